/*
 * Shows the user's records as one list with no paging. On init it sets up the RecyclerView and
 * adapter, registers itself as the status layout's reload listener and loads. Each load posts an
 * empty request, replaces the adapter's rows with the reply, and sets the status depending on
 * whether any rows came back. A reload repeats the same request.
 */
package com.garlelor.mall.ui.user.me;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.RecordAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.RecordEntity;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    private RecordAdapter adapter;//适配器
    /**
     * The list given to the adapter at construction; each response replaces it through setNewData.
     */
    private ArrayList<RecordEntity.ListBean> records = new ArrayList<RecordEntity.ListBean>();
    private int page = 1;

    @Override
    public void initFromBundle(Bundle extras) {
        setTitle("兑换记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecordAdapter(R.layout.item_record, records);
        recyclerView.setAdapter(adapter);
        mLoadDataLayout.setOnReloadListener(this);
        loadRecords();
    }

    //刷新
    @Override
    public void onReload(View v, int id) {
        loadRecords();
    }

    private void loadRecords() {
        // Set before each request; onData and onError each set a different status afterwards.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        HttpUtils.post(context, ApiEndpoints.Urls.USER_CHANGE_RECORD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<RecordEntity>>() {
            @Override
            public void onData(ResponseBean<RecordEntity> response) {
                RecordEntity data = response.data;
                List<RecordEntity.ListBean> list = data.getList();
                // Rows are replaced before the status is chosen, so a null or empty reply clears
                // any rows shown earlier.
                adapter.setNewData(list);
                // A null list and an empty list both take the else branch.
                if (list != null && list.size() != 0) {
                    mLoadDataLayout.setStatus(11);
                } else {
                    mLoadDataLayout.setStatus(12);
                }
            }

            @Override
            public void onError(Response<ResponseBean<RecordEntity>> response) {
                super.onError(response);
                adapter.loadMoreFail();
                // Status 13 is set even when rows from an earlier load are still in the adapter.
                mLoadDataLayout.setStatus(13);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }
}
