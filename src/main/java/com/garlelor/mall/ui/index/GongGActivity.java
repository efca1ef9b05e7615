/*
 * Shows a paged list of notices fetched 20 at a time from the notice endpoint and opens a tapped
 * notice in a web view. Setup connects the list, the adapter, pull-to-refresh and the reload
 * listener, then fetches page 1. Refresh and reload reset the page to 1, while load-more advances
 * it. Each of these triggers calls loadNotices, whose callback replaces the list on page 1 and
 * appends on later pages. A full page keeps load-more open, an empty first page shows the empty
 * state, and any other result ends paging.
 */
package com.garlelor.mall.ui.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.GongGAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.GongGEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.sys.WebDataViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of notices; tapping one opens it in a web view.
 */
public class GongGActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    private ArrayList<GongGEntity.ListBean> notices = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;

    private static final String typeKey = "type";
    private static final String goodsIdKey = "goods_id";
    /**
     * The page number is 1-based and shared by refresh, load-more and the response callback. The
     * callback reads it when the reply arrives to choose between replacing and appending.
     */
    private int page = 1;


    private GongGAdapter adapter;
    private int type;
    private String goodsId;

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("公告列表");
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GongGAdapter(R.layout.item_gongg, notices);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click callback's adapter parameter hides the outer field, so the item is
                // looked up through GongGActivity.this.adapter.
                GongGEntity.ListBean listBean = GongGActivity.this.adapter.getData().get(position);
                listBean.getContent();
                String title = listBean.getTitle();
                int notice_id = listBean.getNotice_id();
                // The notice id is passed as a string, with "gongg" as the view type.
                WebDataViewActivity.start(context, title, "gongg", notice_id + "");
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadNotices();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gong_g;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMoreRequested() {
        // From page 1 this asks for page 2, which is items 21 to 40 at a page size of 20.
        page++;
        loadNotices();
    }

    @Override
    public void onReload(View v, int status) {
        onRefresh();
    }

    private void loadNotices() {
        // status codes: 10 loading, 11 success, 12 empty, 13 error
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("page_size", "20");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.NOTICE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GongGEntity>>() {
            @Override
            public void onData(ResponseBean<GongGEntity> result) {
                List<GongGEntity.ListBean> list = result.data.getList();
                // Page 1 comes from a refresh or the first load, so it replaces the old rows
                // instead of adding duplicates.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Exactly 20 rows means more may follow, so load-more stays open. With 7 rows, for
                // example, the else branch calls loadMoreEnd.
                if (list != null && list.size() == 20){
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                }else if(page == 1 &&(list == null || list.size() == 0)){
                    mLoadDataLayout.setStatus(12);
                }else{
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                // The refresh spinner is stopped on every success path.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<GongGEntity>> response) {
                super.onError(response);
                // Marking load-more as failed lets it be retried from the footer. Status 13 shows
                // the reload view, and its listener restarts from page 1 through onRefresh.
                adapter.loadMoreFail();
                mLoadDataLayout.setStatus(13);
                refreshview.setRefreshing(false);
            }
        });
    }
}
