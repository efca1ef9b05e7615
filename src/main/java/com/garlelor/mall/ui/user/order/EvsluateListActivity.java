/*
 * Lists the goods of one order and opens the evaluation screen for any item not yet commented on.
 * initFromBundle reads the order id, attaches the adapter and its click handler, registers this
 * screen as the layout's reload listener, and then fetches. loadOrderGoods requests the order
 * detail and replaces the adapter's data with its goods list; a reload from the LoadDataLayout
 * repeats the same fetch.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.garlelor.mall.adapter.EvaluateListAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvsluateListActivity extends BaseActivity implements LoadDataLayout.OnReloadListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_data_layout)
    LoadDataLayout loadDataLayout;
    private EvaluateListAdapter adapter;
    /**
     * Only the adapter's starting data; once loadOrderGoods calls setNewData with the fetched
     * list, the adapter's data should be read through getData rather than this field.
     */
    private ArrayList<OrderInfoEntity.OrderGoodsBean> goodsList = new ArrayList<>();
    private String orderId;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new EvaluateListAdapter(R.layout.item_evaluate_list, goodsList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, because this field is not the list that
                // loadOrderGoods swaps in.
                List<OrderInfoEntity.OrderGoodsBean> goodsList = EvsluateListActivity.this.adapter.getData();
                OrderInfoEntity.OrderGoodsBean orderGoodsBean = goodsList.get(position);
                // Only items whose is_comment is 0 open the evaluation screen; a tap on any other
                // item does nothing.
                if (orderGoodsBean.getIs_comment() == 0) {
                    Intent intent = new Intent(context, EvaluateOrderActivity.class);
                    intent.putExtra("orderid", orderId);
                    // An empty typeid is passed; EvaluateOrderActivity only echoes it back in its
                    // event 15.
                    intent.putExtra("typeid", "");
                    // The goods id is turned into a string because EvaluateOrderActivity reads it
                    // with getStringExtra.
                    intent.putExtra("goods_id", "" + orderGoodsBean.getGoods_id());
                    intent.putExtra("img", orderGoodsBean.getImage());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The load layout calls onReload, which repeats the fetch.
        loadDataLayout.setOnReloadListener(this);
        loadOrderGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evsluate_list;
    }

    @Override
    public void onReload(View view, int customLoadStatus) {
        loadOrderGoods();
    }

    private void loadOrderGoods() {
        HttpParams httpParams = new HttpParams();
        // The order id is appended straight onto the endpoint path, so no query parameters are
        // sent.
        HttpUtils.get(context, ApiEndpoints.OrderApi.ORDER_LIST_URL+""+orderId, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<OrderInfoEntity>>() {
            @Override
            public void onData(ResponseBean<OrderInfoEntity> responseBean) {
                OrderInfoEntity entity = responseBean.data;
                List<OrderInfoEntity.OrderGoodsBean> goodsList = entity.getOrder_goods();
                // Replaces the adapter's list with the order's goods and refreshes the view in one
                // call.
                adapter.setNewData(goodsList);
            }

            @Override
            public void onError(Response<ResponseBean<OrderInfoEntity>> response) {
                super.onError(response);
                // The error body may be null, so a toast is shown only when a message was parsed.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
}
