/*
 * Lists the records fetched from LOTTERY_WIN_RECORD_URL in a vertical RecyclerView, with a
 * LoadDataLayout above it showing the loading, content, empty or error state. initFromBundle wires
 * the adapter and the reload listener, then starts the first request. onReload calls loadData
 * again. Each request first sets the loading state, and its callback then sets one of the other
 * three.
 */
package com.garlelor.mall.ui.index;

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
import com.garlelor.mall.adapter.ZjRecordAdapter;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.ZjRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class ZjRecordActivity extends BaseActivity implements LoadDataLayout.OnReloadListener  {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout loadDataLayout;
    /**
     * This list is handed to the adapter when the adapter is built. Later responses reach the
     * adapter through setNewData, not through this field.
     */
    private ArrayList<ZjRecordEntity.ListBean> listItems = new ArrayList<>();
    private ZjRecordAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zj_record;
    }
    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("中奖记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ZjRecordAdapter(R.layout.item_zj_record,listItems);
        recyclerView.setAdapter(adapter);
        loadDataLayout.setOnReloadListener(this);
        loadData();
    }

    @Override
    public void onReload(View view, int type) {
        loadData();
    }
    private void loadData() {
        // status codes: 10 loading, 11 success, 12 empty, 13 error
        loadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.LOTTERY_WIN_RECORD_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ZjRecordEntity>>() {
            @Override
            public void onData(ResponseBean<ZjRecordEntity> response) {
                // The list goes to the adapter before the null or empty check, so the adapter
                // receives even a null or empty list, and only then is the empty state (12) shown.
                List<ZjRecordEntity.ListBean> listz = response.data.getList();
                adapter.setNewData(listz);
                if (listz == null || listz.size() == 0) {
                    loadDataLayout.setStatus(12);
                }else{
                    loadDataLayout.setStatus(11);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ZjRecordEntity>> response) {
                super.onError(response);
                // Any request failure switches to the error state (13). onReload can then run
                // loadData again.
                loadDataLayout.setStatus(13);
            }
        });
    }
}
