/*
 * Lists orders in one container and switches the list by order state through a RadioGroup. The
 * unfiltered fragment is created and shown at start. The three state-filtered fragments are built
 * on first selection with a "state" argument of "0", "1" or "2" and reused afterwards. Each
 * selection swaps the chosen fragment into the container with a replace.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.me.OrderManagerFragment;

public class OrderManagerActivity extends BaseActivity {
    @Bind(R.id.ao_state_rg)
    RadioGroup stateRg;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * One fragment per tab; only allFragment is set at start, and the rest stay null until their
     * tab is first chosen.
     */
    private OrderManagerFragment allFragment;
    private OrderManagerFragment payFragment;
    private OrderManagerFragment waitConsumeFragment;
    private OrderManagerFragment hasConsumeFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        fragmentManager = getSupportFragmentManager();
        // A transaction commits only once, so each later switch begins a new one rather than
        // reusing this one.
        fragmentTransaction = fragmentManager.beginTransaction();
        // This fragment gets no arguments, so it carries no state filter.
        allFragment = new OrderManagerFragment();
        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
        stateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id outside these four cases changes nothing.
                switch (checkedId) {
                    case R.id.ao_all_rb:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
                        break;
                    case R.id.ao_wait_pay_rb:
                        // The null check makes creation and setArguments happen once, so later
                        // selections reuse the same instance and its arguments.
                        if (payFragment == null) {
                            payFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "0");
                            payFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // replace removes whatever fragment the container holds before adding this
                        // one.
                        fragmentTransaction.replace(R.id.ao_content_lyt, payFragment).commit();
                        break;
                    case R.id.ao_wait_consume_rb:
                        if (waitConsumeFragment == null) {
                            waitConsumeFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "1");
                            waitConsumeFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, waitConsumeFragment).commit();
                        break;
                    case R.id.ao_has_consume_rb:
                        if (hasConsumeFragment == null) {
                            hasConsumeFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "2");
                            hasConsumeFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, hasConsumeFragment).commit();
                        break;
                }
            }
        });
    }
}
