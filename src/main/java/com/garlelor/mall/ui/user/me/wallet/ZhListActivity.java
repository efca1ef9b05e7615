/*
 * Lists the user's bound payout accounts, filtered by the static type, and lets the user pick,
 * edit or add one. Picking posts an event with code 29 carrying the account's id, type and bank
 * fields, then closes the screen. Edit opens AddZhActivity with the account as the data extra, and
 * the footer button opens it with no extra. The screen is on the event bus from initFromBundle
 * until onDestroy, and it reloads the whole list on an event with code 28 or on pull-to-refresh.
 * Before each launch it sets the static flag AddZhActivity.isEditMode.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ZhListAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.EventZhEntity;
import com.garlelor.mall.entity.ZhListEntity;
import com.garlelor.mall.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定账号列表
 */
public class ZhListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.footer_addresslist_bt)
    StateTextView footerAddresslistBt;
    private ZhListAdapter adapter;

    /**
     * Static and never assigned here, so it keeps its default of 0 unless set from outside; every
     * load and the footer button read it.
     */
    public static int type; //账号类型，为0时不按类型筛选
    private ArrayList<ZhListEntity.ListBean> accounts = new ArrayList<>();

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("绑定账号列表");
        // Stays registered until onDestroy, so events with code 28 reach onEventMainThread only
        // while this screen exists.
        EventBusUtil.register(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ZhListAdapter(R.layout.item_zh_list,accounts);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two ids below act; clicks on any other child view of an item fall
                // through the switch.
                switch (view.getId()) {
                    case R.id.item_zh_list_item://选中账号，通知上一页并关闭
                        // Reads the tapped row from the adapter's current data, so position
                        // indexes the list as shown now.
                        ZhListEntity.ListBean accountEntity = (ZhListEntity.ListBean) ZhListActivity.this.adapter.getData().get(position);
                        int id = accountEntity.getId();
                        int type = accountEntity.getType();
                        String bank_name = accountEntity.getBank_name();
                        String bank_person = accountEntity.getBank_person();
                        String bank_code = accountEntity.getBank_code();
                        EventZhEntity eventEntity = new EventZhEntity(id, type, bank_name, bank_person, bank_code);
                        // The event holds copies of the row's fields, not the row itself, and is
                        // posted before finish so the previous screen receives it.
                        EventBusUtil.sendEvent(new EventMessage(29, eventEntity));
                        finish();
                        break;
                    case R.id.tv_edit://编辑
                        // Set before the launch, because AddZhActivity keeps this flag in a static
                        // field; the tapped row goes along as the data extra.
                        AddZhActivity.isEditMode = true;
                        ZhListEntity.ListBean accountEntity1 = (ZhListEntity.ListBean) ZhListActivity.this.adapter.getData().get(position);
                        Intent intent = new Intent(context, AddZhActivity.class);
                        intent.putExtra("data", accountEntity1);
                        startActivity(intent);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadAccounts();
    }

    private void loadAccounts() {
        HttpParams params = new HttpParams();
        // Type 0 sends an empty type parameter rather than leaving it out; any other value is sent
        // as the filter.
        if (type == 0) {
            params.put("type", "");
        } else {
            params.put("type", type);
        }
        HttpUtils.post(context, ApiEndpoints.UserApi.WALLET_BANKS_URL, context.hashCode(),params, new ResponseCallback<ResponseBean<ZhListEntity>>() {
            @Override
            public void onData(ResponseBean<ZhListEntity> data) {
                List<ZhListEntity.ListBean> list = data.data.getList();
                // The list is fetched without pages, so each reply replaces every row.
                adapter.setNewData(list);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<ZhListEntity>> response) {
                super.onError(response);
                // On failure the rows already shown stay as they are, and the refresh spinner
                // stops.
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.footer_addresslist_bt)
    public void onViewClicked() {
        // With type 0 the form opens with isEditMode false; with any other type it opens with
        // isEditMode true. In both cases no data extra is passed.
        if (type == 0) {
            AddZhActivity.isEditMode = false;
        } else {
            AddZhActivity.isEditMode = true;
        }
        startActivityOf(AddZhActivity.class);
    }

    @Override
    public void onRefresh() {
        loadAccounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initFromBundle, so no further events reach this screen.
        EventBusUtil.unregister(this);
    }

    /**
     * Runs for every EventMessage posted while the screen is registered; only code 28 causes a
     * reload, and other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        //账号新增后刷新列表
        if (eventMessage.getCode() == 28) {
            loadAccounts();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zh_list;
    }
}
