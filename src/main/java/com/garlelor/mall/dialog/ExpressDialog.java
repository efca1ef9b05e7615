/*
 * Shows a bottom sheet listing delivery options fetched from the server and reports the chosen one
 * through a callback. onCreateView builds the list around the empty expressList, attaches the
 * adapter, starts the request and returns the view, and the response later replaces the adapter's
 * rows. Tapping a row reads its id and name from the adapter's current data, hands them to the
 * listener given to setListener and closes the dialog. Set the listener before the dialog is
 * shown, since a tap calls it without a check.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.Yf1Adapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.entity.YfEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递选择 底部弹窗
 */

public class ExpressDialog extends BottomBaseDialog<ExpressDialog> {

    private RecyclerView recyclerView;
    private Yf1Adapter adapter;
    /**
     * Only the initial backing list for the adapter; rows appear once loadExpressList's response
     * arrives.
     */
    private ArrayList<YfEntity.ListBean> expressList = new ArrayList<>();
    public ExpressSelectListener listener;

    public interface ExpressSelectListener {
        void onExpressSelected(int expressId, String expressName);
    }

    public ExpressDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_yf, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new Yf1Adapter(R.layout.item_yf1_dialog, expressList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter rather than expressList, because setNewData makes the
                // adapter hold the list from the response.
                YfEntity.ListBean item = ExpressDialog.this.adapter.getData().get(position);
                int expressId = item.getExpress_id();
                String expressName = item.getExpress_name();
                listener.onExpressSelected(expressId, expressName);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached so the response always has an adapter to fill.
        loadExpressList();

        return inflate;
    }

    private void loadExpressList() {
        HttpParams params = new HttpParams();
        // Sends no parameters; on success the list inside data.data replaces the rows, and on
        // error the message from the response body is shown as a toast.
        HttpUtils.get(mContext, ApiEndpoints.OrderApi.ORDER_EXPRESS_URL, mContext.hashCode(), params, new ResponseCallback<ResponseBean<YfEntity>>() {
            @Override
            public void onData(ResponseBean<YfEntity> data) {
                List<YfEntity.ListBean> list = data.data.getList();
                adapter.setNewData(list);
            }

            @Override
            public void onError(Response<ResponseBean<YfEntity>> response) {
                super.onError(response);
                ToastUtils.showToastText(response.body().msg);
            }
        });
    }

    public void setListener(ExpressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {

    }
}
