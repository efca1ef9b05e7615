/*
 * Lists one level of the user's team in pages of 20, with swipe-to-refresh, load-more and reload.
 * The level comes from the intent's "type" extra and is stored in spreadLevel. The page number is
 * shared state: onRefresh resets it to 1 and onLoadMoreRequested increments it, then each calls
 * loadTeamList. That method's callback uses page to either replace or append rows and to decide
 * whether more pages remain. A failed request rolls page back, so the next load retries the same
 * page.
 */
package com.garlelor.mall.ui.user.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyTeamAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.MyTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class MyTeamNextActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    private MyTeamAdapter adapter;//适配器
    private ArrayList<MyTeamEntity.ListBean> records = new ArrayList<MyTeamEntity.ListBean>();
    /**
     * 1-based page index, sent with each request.
     */
    private int page = 1;
    /**
     * Static, so every instance of this activity shares it; it is reassigned each time one is
     * initialised.
     */
    public static int spreadLevel;

    @Override
    public void initFromBundle(Bundle extras) {
        // Defaults to 0 when the extra is missing, which takes the else branch for the title and
        // is sent as type 0.
        spreadLevel = getIntent().getIntExtra("type", 0);


        if (spreadLevel == 1) {
            setTitle("一级推荐");
        } else {
            setTitle("二级推荐");

        }
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyTeamAdapter(R.layout.item_my_team, records);
        // Passing the RecyclerView lets the adapter request the next page when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(MyTeamNextActivity.this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        loadTeamList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadTeamList();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadTeamList();
    }

    @Override
    public void onReload(View v, int id) {
        // A reload from the status layout restarts from page 1.
        onRefresh();
    }

    private void loadTeamList() {
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();

        params.put("type", spreadLevel);
        params.put("page", page);
        // The page size of 20 must match the full-page check in onData.
        params.put("page_size", "20");

        HttpUtils.get(context, ApiEndpoints.Urls.USER_SPREAD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<MyTeamEntity>>() {
            @Override
            public void onData(ResponseBean<MyTeamEntity> response) {
                MyTeamEntity data = response.data;
                List<MyTeamEntity.ListBean> list = data.getList();

                // Page 1 replaces the rows, so a refresh drops earlier pages; any later page is
                // appended.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // A full page means more rows may exist, so load-more stays enabled. For example,
                // 20 rows on page 3 keep it on, while 7 rows reach the last branch and end it.
                if (list != null && list.size() == 20) {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreComplete();
                } else if (page == 1 && (list == null || list.size() == 0)) {//没有数据
                    mLoadDataLayout.setStatus(12);
                } else {
                    mLoadDataLayout.setStatus(11);
                    adapter.loadMoreEnd();
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MyTeamEntity>> response) {
                super.onError(response);
                // Example: loading page 3 fails, so page goes back to 2 and the next load-more
                // asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
                // With no rows in the adapter, status 13 replaces the list; otherwise the rows
                // already loaded stay visible.
                mLoadDataLayout.setStatus(adapter.getData().isEmpty() ? 13 : 11);
                refreshview.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_next;
    }
}
