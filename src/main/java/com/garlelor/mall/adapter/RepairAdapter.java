/*
 * Shows one after-sales request row: convert casts each item to OrderOutEntity.ListBean.
 * renderRecordItem's counterpart here, renderRepairItem, writes the refund number and application
 * time, turns the status code into a label, shows the goods concerned and names the request type.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.OrderOutEntity;

import java.util.List;

public class RepairAdapter extends BaseQuickAdapter {

    //item布局样式
    public RepairAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderOutEntity.ListBean bean = (OrderOutEntity.ListBean) item;
        renderRepairItem(helper, bean);
    }

    protected void renderRepairItem(BaseViewHolder helper, OrderOutEntity.ListBean bean) {

        helper.setText(R.id.item_my_repair_sno, "售后单号：" + bean.getRefund_sno());
        helper.setText(R.id.item_my_repair_time, "申请时间：" + bean.getCreate_time());

        int status = bean.getStatus();

        // Status codes map to labels: -2 awaiting review, 0 agreed, 1 done, 2 closed, 4
        // processing, 5 sending back, 6 buyer shipped, 7 seller shipped. Any other code, such as 3
        // or -1, shows "已拒绝".
        if (status == -2) {

            helper.setText(R.id.item_my_repair_state, "待审核");

        } else if (status == 0) {

            helper.setText(R.id.item_my_repair_state, "已同意");

        } else if (status == 1) {

            helper.setText(R.id.item_my_repair_state, "已完成");

        } else if (status == 2) {

            helper.setText(R.id.item_my_repair_state, "已关闭");

        } else if (status == 4) {

            helper.setText(R.id.item_my_repair_state, "处理中");

        } else if (status == 5) {

            helper.setText(R.id.item_my_repair_state, "寄回中");
        } else if (status == 6) {

            helper.setText(R.id.item_my_repair_state, "买家发货");
        } else if (status == 7) {

            helper.setText(R.id.item_my_repair_state, "卖家发货");
        } else {

            helper.setText(R.id.item_my_repair_state, "已拒绝");
        }

        // getOrder_goods must not return null, since its getters are called directly. Price gets a
        // "¥" prefix and quantity an "x", so a price of "20.00" and a quantity of 2 display as
        // "¥20.00" and "x2".
        OrderOutEntity.ListBean.OrderGoodsBean orderGoodsBean = bean.getOrder_goods();


        ImageView imageView = helper.getView(R.id.my_order_info_item_image);

        ImageLoader.loadImage(mContext, orderGoodsBean.getImage(), imageView);

        helper.setText(R.id.my_order_info_item_goods_name, orderGoodsBean.getGoods_name());
        helper.setText(R.id.my_order_info_item_price, "¥" + orderGoodsBean.getPrice());
        helper.setText(R.id.my_order_info_item_quantity, "x" + orderGoodsBean.getQuantity());

        int process_type = bean.getType();

        // Type 1 is refund only and type 2 is refund with return; every other value, including 0,
        // is labelled as an exchange.
        if (process_type == 1) {
            helper.setText(R.id.item_my_repair_type, "仅退款");
        } else if (process_type == 2) {
            helper.setText(R.id.item_my_repair_type, "退款退货");
        } else {
            helper.setText(R.id.item_my_repair_type, "换货");
        }
    }
}
