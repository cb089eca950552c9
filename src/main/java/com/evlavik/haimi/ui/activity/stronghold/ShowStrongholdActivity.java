/*
 * Lists shops by type in a tabbed pager: page 0 is an unfiltered page, and each shop type from the
 * launch bundle adds a page whose fragment gets that type's record id. The fragments list and
 * titles array are parallel, so pager index i maps to titles[i] and fragments.get(i). The title
 * bar shows the current tab's name and swaps with a search field; the keyboard search action calls
 * search() on the current page's fragment, and changing page resets the search bar.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.stronghold.ShowStrongholdFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowStrongholdActivity extends BaseActivity {
    @Bind(R.id.as_type_lyt)
    XTabLayout typeLyt;
    @Bind(R.id.as_content_view)
    ViewPager contentPager;
    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.as_search_img)
    ImageButton searchImg;
    @Bind(R.id.as_search_et)
    public EditText searchEt;
    @Bind(R.id.as_cancel_tv)
    TextView cancelTv;

    private List<Fragment> fragments;

    private String[] titles;

    private List<ShopTypeResponseParam> shopTypes;
    /**
     * An index into shopTypes, so the matching pager page is position+1.
     */
    private int position;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null when the extra is missing; initViewsAndEvents then builds only the unfiltered page.
        shopTypes = (List<ShopTypeResponseParam>) extras.getSerializable("shopType");
        position = extras.getInt("position");


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {

        fragments = new ArrayList<Fragment>();
        // This first fragment has no arguments and backs the unfiltered page.
        fragments.add(new ShowStrongholdFragment());

        if(shopTypes!=null&&shopTypes.size()>0){
            // One extra slot for the unfiltered page: with 3 types titles has length 4, and types
            // fill indexes 1 to 3.
            titles = new String[shopTypes.size()+1];
            for(int i=0;i<shopTypes.size();i++){
                ShowStrongholdFragment fragment = new ShowStrongholdFragment();
                Bundle argument = new Bundle();
                argument.putString("shopType",shopTypes.get(i).getRecordId());
                fragment.setArguments(argument);
                fragments.add(fragment);
                titles[i+1] = shopTypes.get(i).getName();
            }
        }else{
            titles = new String[1];
        }
        // Set after both branches so index 0 is always filled.
        titles[0] = "全部";

        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps every fragment alive while the user swipes.
        contentPager.setOffscreenPageLimit(fragments.size());


//        引入ViewPager组件
        typeLyt.setupWithViewPager(contentPager);

        // With no types there is only one page, so a request for item 1 is clamped by ViewPager to
        // page 0.
        contentPager.setCurrentItem(position+1);

        // Reading the current item back, instead of using position+1, picks up any clamping.
        titleTv.setText(titles[contentPager.getCurrentItem()]);

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                titleTv.setText(titles[position]);

                // Clearing and hiding the search field on every page change keeps one tab's query
                // from carrying over to the next.
                searchEt.setText("");
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(fragments!=null&&fragments.size()>0){
                    // The cast and index rely on the pager adapter having been built from this
                    // same list in the same order.
                    ShowStrongholdFragment item = (ShowStrongholdFragment) fragments.get(contentPager.getCurrentItem());
                    item.search();
                }
                // Returning true consumes the editor action for every action id.
                return true;
            }
        });
    }



    @OnClick(
            {R.id.actionbar_back,R.id.as_search_img,R.id.as_cancel_tv}
    )
    void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            // Search mode hides the title and button and shows the field with its cancel text.
            case R.id.as_search_img:
                titleTv.setVisibility(View.GONE);
                searchImg.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                break;
            // Cancel restores the title view but leaves the typed text in the field.
            case R.id.as_cancel_tv:
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
                break;
        }
    }
}
