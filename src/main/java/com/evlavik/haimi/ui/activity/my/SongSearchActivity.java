/*
 * Keeps a growing result list for the text in searchEt. refresh empties the list, resets the page
 * to 1 and bumps requestGen; search then fetches the current page, appends its songs and advances
 * the page, and the adapter's load-more hook calls search again for the next page. requestGen lets
 * a new search discard replies still in flight from the previous one. The row buttons flip an
 * item's collection flag only after the server accepts the change. choose remembers which item a
 * launched screen refers to, so onActivityResult can copy the returned flag back onto it.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.haimi.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.SearchSongModel;
import com.evlavik.haimi.model.request.SongRequestObject;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.SearchSongResponseObject;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches songs by the entered text and loads 30 per page. Each row toggles the song in the
 * collection through endpoint c=1053, tapping a row opens SongPlayActivity, and tapping its picture
 * opens SongDetailsActivity.
 */
public class SongSearchActivity extends BaseActivity {

    @Bind(R.id.as_search_et)
    EditText searchEt;
    @Bind(R.id.as_song_list)
    RecyclerView songList;
    @Bind(R.id.as_refresh_lyt)
    XRefreshLayout refreshLyt;
    /**
     * The adapter wraps the songs list itself, so changes to songs show only after a notify call.
     */
    private BaseQuickAdapter<SearchSongModel, BaseViewHolder> mAdapter;
    private List<SearchSongModel> songs;
    /**
     * The item tapped most recently; onActivityResult writes the returned collection flag into it.
     */
    private SearchSongModel choose;
    /**
     * Next page to request, counted from 1. It advances only when a page brings at least one song,
     * so a failed or empty reply retries the same page.
     */
    private int page;
    private HttpUtils httpUtils;
    /** Bumped on every reset so replies to requests sent before it are dropped. */
    private int requestGen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_search;
    }

    @Override
    protected void initViewsAndEvents() {
        page = 1;
        songs = new ArrayList<>();
        // convert runs each time a row is bound, including after every notifyDataSetChanged, so
        // its listeners are replaced with ones that capture the row's current item.
        mAdapter = new BaseQuickAdapter<SearchSongModel, BaseViewHolder>(R.layout.item_song_search, songs) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchSongModel item) {
                TextView submitTv = helper.getView(R.id.is_submit_tv);
                ImageView img = helper.getView(R.id.is_img);
                // A collected row shows the added label in the bordered style; other rows show the
                // add button.
                if (item.isCollection()) {
                    submitTv.setText("已添加");
                    submitTv.setTextColor(getResources().getColor(R.color.colorTime));
                    submitTv.setBackgroundResource(R.drawable.bg_ellipse_border);
                } else {
                    submitTv.setText("添加");
                    submitTv.setTextColor(getResources().getColor(R.color.colorText));
                    submitTv.setBackgroundResource(R.drawable.bg_ellipse_black);
                }
                // Songs with no small picture get the bundled default image.
                if (StringUtils.isEmpty(item.getPic_small())) {
                    GlideUtils.showImg(img, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(img, item.getPic_small());
                }
                helper.setText(R.id.is_title_tv, StringUtils.avoidNull(item.getTitle()));
                helper.setText(R.id.is_info_tv, StringUtils.avoidNull(item.getAuthor()));
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers the item before launching so the result can be applied to it.
                        // 0x30 is the request code that onActivityResult checks.
                        choose = item;
                        Bundle bundle = new Bundle();
                        bundle.putString("songId", item.getSong_id());
                        bundle.putString("songName", item.getTitle());
                        bundle.putString("songInfo", item.getSong_info());
                        bundle.putString("imgUrl", item.getPic_small());
                        bundle.putString("singerName", item.getAuthor());
                        bundle.putBoolean("collection", item.isCollection());
                        goForResult(SongDetailsActivity.class, bundle, 0x30);
                    }
                });
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A collected song is removed by sending type 1 with a one-element id
                        // list. An uncollected song is added with type 0 plus its picture, title,
                        // id, author and info.
                        if (item.isCollection()) {
                            SongRequestObject requestObject = new SongRequestObject();
                            SongRequestParam param = new SongRequestParam();
                            param.setType(1);
                            List<String> ids = new ArrayList<>();
                            ids.add(item.getSong_id());
                            param.setSongIds(ids);
                            requestObject.setParam(param);
                            httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                @Override
                                public void onSuccess(BaseResponseObject resp) {
                                    // RESULT_OK tells the screen that opened this one that the
                                    // collection changed. The local flag flips only on success;
                                    // errors just show the server's message.
                                    setResult(RESULT_OK);
                                    item.setCollection(false);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String message) {
                                    showToast(message);
                                }
                            });
                        } else {
                            SongRequestObject requestObject = new SongRequestObject();
                            SongRequestParam param = new SongRequestParam();
                            param.setType(0);
                            param.setImgUrl(item.getPic_small());
                            param.setSong(item.getTitle());
                            param.setSongId(item.getSong_id());
                            param.setSingerName(item.getAuthor());
                            param.setInfo(item.getSong_info());
                            requestObject.setParam(param);
                            httpTool.post(requestObject, "http://203.0.113.26/haimi_interface/do?c=1053", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                @Override
                                public void onSuccess(BaseResponseObject resp) {
                                    setResult(RESULT_OK);
                                    item.setCollection(true);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String message) {
                                    showToast(message);
                                }
                            });
                        }
                    }
                });
            }
        };
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row to play also sets choose, but SongPlayActivity is started without
                // a result, so no flag comes back from it.
                choose = songs.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("songId", choose.getSong_id());
                go(SongPlayActivity.class, bundle);
            }
        });

        // Load more asks for the page held in page, which the last successful reply advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search();
            }
        }, songList);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // An empty key only hides the keyboard and starts no search. Returning true
                // consumes the editor action either way.
                String key = StringUtils.getEditString(searchEt);
                if (!TextUtils.isEmpty(key)) {
                    showLoading();
                    refresh();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return true;
            }
        });
    }


    /**
     * Resets the list and page, then bumps requestGen so that replies to earlier searches or pages
     * are ignored. A pull-to-refresh repeats the current text from page 1.
     */
    private void refresh() {
        songs.clear();
        page = 1;
        mAdapter.notifyDataSetChanged();
        requestGen++;
        search();
    }

    @OnClick(R.id.as_cancel_tv)
    void cancel() {
        finish();
    }

    private void search() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        String key = StringUtils.getEditString(searchEt);
        RequestParams params = new RequestParams();
        // Uri.encode escapes the key, so "a b" becomes "a%20b". Each page holds up to 30 songs,
        // and page selects which one is fetched.
        String url = String.format("https://musicapi.qianqian.com/v1/restserver/ting?method=baidu.ting.search.merge&isNew=1&query=%s&page_size=30&page_no=%d&type=-1&format=json&from=android&from=android&version=6.0.7", Uri.encode(key), page);
        // The generation at send time, compared with requestGen when the reply arrives.
        final int gen = requestGen;
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A refresh after this request was sent changed requestGen, so this reply belongs
                // to an old list and is dropped.
                if (gen != requestGen) {
                    return;
                }
                // refreshLyt is null after unbind, which keeps replies from touching the views of
                // a closed screen.
                if (refreshLyt != null) {
                    hideLoading();
                    // Ends the swipe spinner whether the search came from a swipe, the keyboard or
                    // load more.
                    if (refreshLyt.isRefreshing()) {
                        refreshLyt.setRefreshing(false);
                    }
                    SearchSongResponseObject result = JSON.parseObject(responseInfo.result, SearchSongResponseObject.class);
                    // Only error_code 22000 counts as success; any other code marks the load-more
                    // as failed.
                    if (result.getError_code() == 22000) {
                        if (result.getResult() != null
                                && result.getResult().getSong_info() != null
                                && result.getResult().getSong_info().getSong_list() != null
                                && result.getResult().getSong_info().getSong_list().size() > 0) {
                            songs.addAll(result.getResult().getSong_info().getSong_list());
                            mAdapter.notifyDataSetChanged();
                            page++;
                        }
                        // Loading continues while fewer songs are held than the reported total.
                        // With a total of 75, pages of 30 give 30 and then 60 (complete), then 75
                        // (end). A missing result or song_info ends loading.
                        if (result.getResult() != null
                                && result.getResult().getSong_info() != null
                                && songs.size() < result.getResult().getSong_info().getTotal()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (gen != requestGen) {
                    return;
                }
                if (refreshLyt != null) {
                    hideLoading();
                    if (refreshLyt.isRefreshing()) {
                        refreshLyt.setRefreshing(false);
                    }
                    // A failure marks load-more as failed and leaves page unchanged, so a retry
                    // asks for the same page.
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 0x30 is applied. The default keeps choose's current
        // flag when the "collection" extra is absent.
        if (resultCode == RESULT_OK && requestCode == 0x30 && choose != null) {
            choose.setCollection(data.getBooleanExtra("collection", choose.isCollection()));
            mAdapter.notifyDataSetChanged();
        }
    }
}
