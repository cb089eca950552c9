/*
 * Fetches the shop types and builds a tabbed pager. The first tab, "全部", holds a
 * StrongholdFragment with no arguments, and each following tab holds one whose "shopType" argument
 * is a type's record id. The title bar switches between a title with a search icon and a search
 * field with a cancel button; changing page returns it to the title state and clears the query.
 * Submitting the search field asks the current page's fragment to search. The fragment list stays
 * null until the type request succeeds.
 */
package com.evlavik.haimi.ui.activity.home;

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
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.home.StrongholdFragment;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class StrongholdActivity extends BaseActivity {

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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_stronghold;
    }

    @Override
    protected void initViewsAndEvents() {
        requestShopType();
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text here, unlike cancel, means a newly selected page never starts
                // with the previous page's query.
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
        //搜索
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Until requestShopType succeeds, fragments is null and the action is consumed
                // without doing anything; returning true always consumes it.
                if(fragments!=null&&fragments.size()>0){
                    // The pager's adapter was built from this same list, so the current item index
                    // selects the visible tab's fragment.
                    StrongholdFragment item = (StrongholdFragment) fragments.get(contentPager.getCurrentItem());
                    item.search();
                }
                return true;
            }
        });
    }

    @OnClick({R.id.actionbar_back, R.id.as_cancel_tv, R.id.as_search_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.as_cancel_tv: //取消搜索
                // Cancel only hides the field; the typed text stays and reappears when the search
                // icon is tapped.
                searchEt.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
                break;
            case R.id.as_search_img:
                titleTv.setVisibility(View.GONE);
                searchImg.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Assigned only in a successful shop-type response; the search handler checks for null before
     * using it.
     */
    private List<Fragment> fragments;
    private void requestShopType() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/haimi_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                fragments = new ArrayList<>();
                fragments.add(new StrongholdFragment());
                String[] titles;
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    // One extra slot is reserved for "全部". For example, 3 shop types give 4
                    // titles, with type i at index i + 1 to match its fragment.
                    titles = new String[resp.getRecordList().size() + 1];
                    for (int i = 0; i < resp.getRecordList().size(); i++) {
                        StrongholdFragment item = new StrongholdFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopType", resp.getRecordList().get(i).getRecordId());
                        item.setArguments(bundle);
                        fragments.add(item);
                        titles[i + 1] = resp.getRecordList().get(i).getName();
                    }
                } else {
                    titles = new String[1];
                }
                titles[0] = "全部";
                TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager());
                contentPager.setAdapter(adapter);
                // A limit equal to the page count keeps every tab's fragment alive instead of
                // destroying distant ones.
                contentPager.setOffscreenPageLimit(fragments.size());
                typeLyt.setupWithViewPager(contentPager);
            }

            @Override
            public void onError(String message) {
                // On failure only a toast is shown; the pager stays without an adapter and
                // fragments stays null.
                showToast(message);
            }
        });
    }
}
