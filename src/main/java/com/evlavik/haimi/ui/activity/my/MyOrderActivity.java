/*
 * Shows the user's orders under four tabs, each one a MyOrderFragment placed into ao_content_lyt.
 * The all-orders fragment is created and shown at start-up. The other three are created the first
 * time their radio button is checked and are then reused, and each carries its own "state" string
 * in its arguments. Every tab switch begins a fresh transaction from the shared fragmentManager
 * and replaces the current content.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.me.MyOrderFragment;

public class MyOrderActivity extends BaseActivity {


    private FragmentManager fragmentManager;
    /**
     * Holds only the latest transaction. A transaction can be committed once, so each tab switch
     * begins a new one instead of reusing this one.
     */
    private FragmentTransaction fragmentTransaction;

    @Bind(R.id.ao_state_rg)
    RadioGroup stateRg;

    /**
     * Apart from allFragment, which initViewsAndEvents fills, these stay null until their tab is
     * first selected.
     */
    private MyOrderFragment allFragment;
    private MyOrderFragment payFragment;
    private MyOrderFragment waitConsumeFragment;
    private MyOrderFragment hasConsumeFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViewsAndEvents() {

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        allFragment = new MyOrderFragment();
        // allFragment is given no arguments, unlike the other three, so it gets no state value.
        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();

        stateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the radio button that was just checked. An id outside the four
                // cases leaves the content as it is.
                switch (i) {
                    case R.id.ao_all_rb:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
                        break;
                    case R.id.ao_wait_pay_rb:
                        // setArguments runs only on a newly built fragment. The null check makes a
                        // returning tab reuse the same instance instead of building another.
                        if (payFragment == null) {
                            payFragment = new MyOrderFragment();
                            Bundle payBundle = new Bundle();
                            // Example: checking ao_wait_pay_rb the first time builds a fragment
                            // with state "0". Checking it again later reuses that fragment without
                            // a new Bundle.
                            payBundle.putString("state", "0");
                            payFragment.setArguments(payBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, payFragment).commit();
                        break;
                    case R.id.ao_wait_consume_rb:
                        if (waitConsumeFragment == null) {
                            waitConsumeFragment = new MyOrderFragment();
                            Bundle waitBundle = new Bundle();
                            waitBundle.putString("state", "1");
                            waitConsumeFragment.setArguments(waitBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, waitConsumeFragment).commit();
                        break;
                    case R.id.ao_has_consume_rb:
                        if (hasConsumeFragment == null) {
                            hasConsumeFragment = new MyOrderFragment();
                            Bundle hasBundle = new Bundle();
                            hasBundle.putString("state", "2");
                            hasConsumeFragment.setArguments(hasBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, hasConsumeFragment).commit();
                        break;
                }
            }
        });


    }
}
