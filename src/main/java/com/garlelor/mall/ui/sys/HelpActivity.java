/*
 * Shows a list of help questions fetched from the server, and opens a question's title and content
 * in WebDataViewActivity when its row is tapped. initFromBundle wires the RecyclerView to a
 * HelpAdapter backed by helpList, registers the activity as the LoadDataLayout reload listener,
 * and then calls loadData. A reload from that layout calls loadData again. loadData sets the
 * layout status before each request and again from the request callback, so the status shown
 * always follows the latest request.
 */
package com.garlelor.mall.ui.sys;

import android.os.Bundle;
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
import com.garlelor.mall.adapter.HelpAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.HelpEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 *
 */

public class HelpActivity extends BaseActivity implements LoadDataLayout.OnReloadListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout loadDataLayout;
    private HelpAdapter helpAdapter;

    /**
     * The adapter is built on this list, but later loads swap in the server list through
     * setNewData. For that reason the click handler reads rows from helpAdapter.getData() and not
     * from this field.
     */
    private ArrayList<HelpEntity.ListBean> helpList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }


    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        helpAdapter = new HelpAdapter(R.layout.item_help, helpList);
        helpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position indexes the adapter's current data, which after a load is the list
               // passed to setNewData.
               HelpEntity.ListBean listBean =  helpAdapter.getData().get(position);
                String content = listBean.getQuestion_content();
                String title = listBean.getQuestion_title();
                WebDataViewActivity.start(context,title,"111",content);
            }
        });
        recyclerView.setAdapter(helpAdapter);
        loadDataLayout.setOnReloadListener(this);

        loadData();
    }

    @Override
    public void onReload(View v, int type) {
        loadData();
    }

    private void loadData() {
        // Status 10 is set before every request, including reloads. The callbacks below then move
        // it to 11, 12 or 13.
        loadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.NORMAL_QUESTION_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<HelpEntity>>() {
            @Override
            public void onData(ResponseBean<HelpEntity> data) {
                List<HelpEntity.ListBean> lists = data.data.getList();

                helpAdapter.setNewData(lists);
                // The adapter gets the list before the check, so an empty or null result also
                // replaces any earlier rows. An empty result is marked 12 and a non-empty one 11.
                if (lists == null || lists.size() == 0) {
                    loadDataLayout.setStatus(12);
                } else {
                    loadDataLayout.setStatus(11);
                }

            }

            @Override
            public void onError(Response<ResponseBean<HelpEntity>> response) {
                super.onError(response);
                // A failed request ends in status 13, which leaves the reload listener able to
                // start loadData again. The super call keeps the callback's default error
                // handling.
                loadDataLayout.setStatus(13);
            }
        });
    }

}
