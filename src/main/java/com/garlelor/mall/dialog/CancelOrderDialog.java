/*
 * Shows a bottom sheet listing cancellation reasons in a RecyclerView and reports the chosen one's
 * text. Tapping a row records its index in the adapter's selectedPosition and redraws the list;
 * the confirm button reads the reason at that index, hands its content to the listener if one is
 * set, and dismisses. setReasons must run before onCreateView, since the adapter is built over
 * whatever list the field holds at that point.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.YfAdapter;
import com.garlelor.mall.entity.OrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单原因选择
 */
public class CancelOrderDialog extends BottomBaseDialog<CancelOrderDialog> {

    private RecyclerView recyclerView;
    private ArrayList<OrderInfoEntity.CancelOrderReasonOptionBean> reasons = new ArrayList<>();
    private YfAdapter adapter;

    public OnReasonConfirmListener listener;

    public CancelOrderDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_cancel_order, null);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection straight from the adapter's data, so selectedPosition must
                // index an existing reason when confirm is tapped.
                String content = ((OrderInfoEntity.CancelOrderReasonOptionBean) adapter.getData().get(adapter.selectedPosition)).getContent();
                if (listener != null) {
                    listener.onReasonConfirm(content);
                }
                dismiss();
            }
        });
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new YfAdapter(R.layout.item_yf_dialog, reasons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer adapter field rather than the callback's parameter; a full
                // notifyDataSetChanged lets every row redraw its selected or unselected state.
                CancelOrderDialog.this.adapter.selectedPosition = position;
                CancelOrderDialog.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        return inflate;
    }

    /**
     * 设置点击事件
     *
     * @param listener1
     */
    public void setOnConfirmListener(OnReasonConfirmListener listener1) {
        this.listener = listener1;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * 设置数据
     *
     * @param reasons
     */
    public void setReasons(List<OrderInfoEntity.CancelOrderReasonOptionBean> reasons) {
        // Keeps the caller's list itself; the cast means the argument must be an ArrayList or a
        // ClassCastException is thrown.
        this.reasons = (ArrayList<OrderInfoEntity.CancelOrderReasonOptionBean>) reasons;
    }

    public interface OnReasonConfirmListener {
        /**
         * 回调
         *
         * @param text
         */
        void onReasonConfirm(String text);
    }
}
