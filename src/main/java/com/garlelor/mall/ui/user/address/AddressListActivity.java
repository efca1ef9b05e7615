/*
 * Shows the user's saved addresses in a list that the adapter reads straight from mList, which
 * loadAddressList refills from a GET request. initFromBundle reads the launch type, registers with
 * the event bus, wires up the list, the reload listener and the empty state, then starts the first
 * load; onDestroy undoes the registration. Editing or adding an address opens AddAddressActivity,
 * and an incoming event with code 17 reloads the list. When launched with type 2 the screen works
 * as a picker: tapping a row posts that address as event code 19 and closes the screen.
 */
package com.garlelor.mall.ui.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.AddressListAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.AddressEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.map.SearchLocateActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.widget.DividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 地址管理列表
 */
public class AddressListActivity extends BaseActivity implements LoadDataLayout.OnReloadListener {

    /**
     * Intent extra key written by start and read by initFromBundle; if the extra is missing, the
     * type defaults to 0.
     */
    private static final String EXTRA_TYPE = "TYPE";

    /**
     * Launch type from the intent; only the value 2 changes behaviour here, hiding the empty hint
     * and the map entry and turning row taps into a selection.
     */
    private int mType;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.tv_choose_from_map)
    TextView tvChooseFromMap;
    @BindView(R.id.tv_address_list_nothing)
    TextView tvAddressListNothing;
    @BindView(R.id.footer_addresslist_bt)
    StateTextView footerAddresslistBt;

    /**
     * 描述：地址管理适配器
     */
    private AddressListAdapter mAdapter;

    /**
     * The adapter is built on this instance, so loadAddressList clears and refills it in place
     * instead of assigning a new list.
     */
    private ArrayList<AddressEntity.ListBean> mList = new ArrayList<>();

    /**
     * Puts the type into the intent so that initFromBundle can read it back, then starts the
     * screen through IntentUtils.
     */
    public static void start(Context from, int type) {
        Intent intent = new Intent(from, AddressListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        IntentUtils.startActivity(from, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }


    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);

        // In picker mode the empty-list hint and the choose-from-map entry are hidden.
        if (mType == 2) {
            tvAddressListNothing.setVisibility(View.GONE);
            tvChooseFromMap.setVisibility(View.GONE);
        }
        // Registering here and unregistering in onDestroy bounds the period in which onEventThread
        // can receive messages.
        EventBusUtil.register(this);

        setTitle("地址管理");

        mRv.setHasFixedSize(false);
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 2));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new AddressListAdapter(R.layout.item_addresslist, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is the same list as mList.
                final AddressEntity.ListBean address = (AddressEntity.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_addresslist_item://条目点击
                        // Row taps only act in picker mode; with any other type the row click does
                        // nothing.
                        if (mType == 2) {
                            EventMessage message = new EventMessage(19);
                            message.setData(mAdapter.getData().get(position));
                            EventBusUtil.post(message);
                            // The message is posted before the screen closes, so the posted
                            // address is sent even though this screen then finishes.
                            closeActivity(context);
                        }
                        break;
                    case R.id.tv_edit_address://编辑地址
                        // The default flag goes to AddAddressActivity through a static field set
                        // before start, as a string; for example, 1 becomes "1".
                        AddAddressActivity.isDefault = "" + address.getIs_default();
                        AddAddressActivity.start(context, address);
                        break;
                }
            }

        });
        mRv.setAdapter(mAdapter);
        // The layout calls onReload from its retry view, which runs the same load again.
        mLoadDataLayout.setOnReloadListener(this);
        mLoadDataLayout.setEmptyImage(R.mipmap.receiving_address_empty);
        mLoadDataLayout.setEmptyText("您的收货地址为空");//设置空布局View显示的文字
        mLoadDataLayout.setEmptyBackgroundColor(R.color.transparent);//设置空布局显示的背景颜色

        loadAddressList();
    }


    @OnClick({R.id.footer_addresslist_bt, R.id.tv_choose_from_map})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.footer_addresslist_bt://添加地址
                AddAddressActivity.startNew(context);
                break;
            case R.id.tv_choose_from_map:
                SearchLocateActivity.start(context, 0, 0, "", 0);
                closeActivity(context);
                break;
        }
    }

    /**
     * 获取地址列表
     */
    private void loadAddressList() {
        // Status 10 shows the loading state until a callback switches it to 11, 12 or 13.
        mLoadDataLayout.setStatus(10);//加载中
        HttpParams httpParams = new HttpParams();
        // The request is tagged with context.hashCode(), the same tag the delete request uses.
        HttpUtils.get(context, ApiEndpoints.AddressApi.ADDRESS_DEFAULT_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<AddressEntity>>() {
            @Override
            public void onData(ResponseBean<AddressEntity> data) {
                hideLoading();
                // A null or empty list shows the empty state and leaves mList and the rows
                // unchanged.
                if (data.data.getList() != null && data.data.getList().size() > 0) {
                    mLoadDataLayout.setStatus(11);//有数据
                    // Clearing before adding replaces the old rows instead of appending; for
                    // example, after a delete the 3 old rows become the 2 returned.
                    mList.clear();
                    mList.addAll(data.data.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mLoadDataLayout.setStatus(12);//空数据
                }
            }

            @Override
            public void onError(Response<ResponseBean<AddressEntity>> response) {
                super.onError(response);
                // On failure the error state is shown, and the server's message is shown as a
                // toast only when a response body exists.
                mLoadDataLayout.setStatus(13);//加载失败
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }


 /**
     * 删除地址
     *
     * @param addressId 地址id
     */
    private void deleteAddress(final int addressId) {
        // Shows a blocking loading indicator; on success the whole list is fetched again instead
        // of the row being removed locally, so the rows follow the server's data.
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("address_id", addressId);
        HttpUtils.delete(context, ApiEndpoints.AddressApi.ADDRESS_LIST_URL, context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> data) {
                hideLoading();
                ToastUtils.showToastText("删除成功");
                loadAddressList();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    @Subscribe
    public void onEventThread(EventMessage msg) {
        // Only code 17 is handled; messages with any other code are ignored.
        switch (msg.getCode()) {
            case 17://刷新数据
                loadAddressList();
                break;
        }
    }

    @Override
    public void onReload(View view, int status) {
        // Any retry from the empty or error view reloads the list; the status argument is not
        // checked.
        loadAddressList();
    }
}
