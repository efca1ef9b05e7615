/*
 * Binds one order row in a list: convert casts each item to OrderListEntity.ListBean and hands it
 * to renderOrderItem. renderOrderItem fills in the order number, goods count and amount paid. It
 * then picks the status text and decides which action buttons show. The choice is made first by
 * whether the order has been reviewed, then by whether it is a group-buy order and what state the
 * group is in, and then by the order status code. Last, it shows the order's single goods entry.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.DateUtils;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.OrderInfoEntity;
import com.garlelor.mall.entity.OrderListEntity;

import java.util.List;

/**
 * Uses the raw BaseQuickAdapter type, so items arrive as Object and must be cast in convert.
 */
public class MyOrderFragmentAdapter extends BaseQuickAdapter {

    //item布局样式
    public MyOrderFragmentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        // The layout passed in must contain every view id that renderOrderItem looks up, because
        // getView results are used without null checks.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // The data list must hold only OrderListEntity.ListBean items; any other type makes this
        // cast throw ClassCastException.
        OrderListEntity.ListBean bean = (OrderListEntity.ListBean) item;

        renderOrderItem(helper, bean);
    }

    /**
     * Every path sets the status text and the visibility of the main and cancel buttons, because
     * RecyclerView reuses rows and a row would otherwise keep values from an earlier order.
     */
    protected void renderOrderItem(BaseViewHolder helper, OrderListEntity.ListBean bean) {

        // Registers the row and its three buttons as child click targets, so taps reach the
        // adapter's item-child click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.item_myorderfragment_item);
        helper.addOnClickListener(R.id.item_myorderfragment_btn);
        helper.addOnClickListener(R.id.item_myorderfragment_btn_cancel);
        helper.addOnClickListener(R.id.item_myorderfragment_btn1);

        // Resets the cancel button to white on gray before any branch runs; only the
        // awaiting-receipt branches switch it to blue, so without this reset a reused row would
        // keep the blue style.
        TextView btn_cancel = (TextView) helper.getView(R.id.item_myorderfragment_btn_cancel);
        btn_cancel.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
        btn_cancel.setBackgroundResource(R.drawable.shape_bg_gray_fillet);

        int is_comment = bean.getIs_comment();//1已评论
        int refund_id = bean.getRefund_id();//退货单id
        int refund_status = bean.getRefund_status();

        String order_sno = bean.getOrder_sno();
        int goods_count = bean.getGoods_count();
        String real_money = bean.getReal_money();

        // For example, goods_count 2 and real_money "59.00" display as "共2件，实付：" and "¥59.00".
        helper.setText(R.id.item_myorderfragment_order_sno, order_sno)
                .setText(R.id.item_myorderfragment_goods_count, "共" + goods_count + "件，实付：")
                .setText(R.id.item_myorderfragment_real_money, "¥" + real_money);

        // btn1 starts hidden on every bind; only the ordinary order awaiting receipt shows it
        // again.
        helper.setGone(R.id.item_myorderfragment_btn1, false);

        // A reviewed order shows "已评价" with both buttons hidden, whatever its group-buy or status
        // values are.
        if (is_comment == 1) {
            helper.setText(R.id.item_myorderfragment_order_status, "已评价");
            helper.setGone(R.id.item_myorderfragment_btn, false);
            helper.setGone(R.id.item_myorderfragment_btn_cancel, false);

        } else {//未评论

            int status = bean.getStatus();//-2待付款 0待发货 1待收货 2待评价

            OrderInfoEntity.GrouponInfoBean groupon_info = bean.getGroupon_info();

            // An order counts as group-buy only when groupon info exists and its id is nonzero; a
            // null value or an id of 0 falls through to the ordinary-order branch.
            if (groupon_info!=null && groupon_info.getId() != 0) {//拼单

                int status_groupon = groupon_info.getStatus();//状态。0：凑团中；1：拼单成功；其他：拼单失败

                // While the group is still gathering, the main button becomes the invite button
                // and the order status code is not consulted.
                if (status_groupon == 0) {
                    helper.setText(R.id.item_myorderfragment_order_status, "待分享");
                    helper.setGone(R.id.item_myorderfragment_btn, true);
                    helper.setText(R.id.item_myorderfragment_btn, "邀请好友拼单");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);

                } else if (status_groupon == 1) {//拼单成功

                    if (status == 0) {//拼单成功，待发货

                        helper.setText(R.id.item_myorderfragment_order_status, "拼单成功,待发货");

                        // A refund id above 0 hides the reminder button; otherwise the button is
                        // shown, subject to the 12-hour check below.
                        if (refund_id > 0) {
                            helper.setGone(R.id.item_myorderfragment_btn, false);
                        } else {
                            helper.setGone(R.id.item_myorderfragment_btn, true);
                        }

                        //支付时间
                        String pay_time = bean.getPay_time();
                        // This check runs after the refund check, so it can only hide the button.
                        // Example: no refund and payment 5 hours ago means the button is first
                        // shown, then hidden here; at 12 or more hours it stays visible.
                        long s = DateUtils.hoursSince(pay_time + ":00");

                        if (s < 12) {//支付不足12小时不显示
                            helper.setGone(R.id.item_myorderfragment_btn, false);
                        }

                        helper.setText(R.id.item_myorderfragment_btn, "提醒发货");
                        helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                    } else if (status == 1) {//拼单成功，待收货

                        helper.setText(R.id.item_myorderfragment_order_status, "拼单成功,待收货");
                        if (refund_id > 0) {
                            helper.setGone(R.id.item_myorderfragment_btn, false);
                        } else {
                            helper.setGone(R.id.item_myorderfragment_btn, true);
                        }
                        helper.setText(R.id.item_myorderfragment_btn, "确认收货");
                        helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                        // Restyles the cancel button in blue, overriding the gray reset made at
                        // the top of the method.
                        btn_cancel.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
                        btn_cancel.setBackgroundResource(R.drawable.shape_bk_blue_fillet);

                    } else if (status == 2) {//拼单成功，待评价

                        helper.setText(R.id.item_myorderfragment_order_status, "拼单成功,待评价");
                        helper.setGone(R.id.item_myorderfragment_btn, true);
                        helper.setText(R.id.item_myorderfragment_btn, "评价");
                        helper.setGone(R.id.item_myorderfragment_btn_cancel, false);

                    } else if (status == -2) {//拼单成功，待付款

                        // For an unpaid order, both the pay button and the "取消订单" cancel button
                        // are shown, and the cancel button keeps its gray style.
                        helper.setText(R.id.item_myorderfragment_order_status, "拼单成功,待付款");
                        helper.setGone(R.id.item_myorderfragment_btn, true);
                        helper.setText(R.id.item_myorderfragment_btn, "立即支付");
                        helper.setGone(R.id.item_myorderfragment_btn_cancel, true);
                        helper.setText(R.id.item_myorderfragment_btn_cancel, "取消订单");

                    } else {//拼单成功，已取消

                        // Any status code other than -2, 0, 1 or 2 is treated as cancelled; the
                        // buy-again label is set but the button stays hidden.
                        helper.setText(R.id.item_myorderfragment_order_status, "拼单成功,已取消");
                        helper.setGone(R.id.item_myorderfragment_btn, false);
                        helper.setText(R.id.item_myorderfragment_btn, "再次购买");
                        helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                    }


                } else {//拼单失败

                    // Any group state other than 0 or 1 counts as failed and refunded; here the
                    // buy-again button is shown.
                    helper.setText(R.id.item_myorderfragment_order_status, "拼单失败，已退款");
                    helper.setGone(R.id.item_myorderfragment_btn, true);
                    helper.setText(R.id.item_myorderfragment_btn, "再次购买");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                }


            } else {//非拼单

                // Ordinary orders use the same status codes and button rules as a successful
                // group-buy, with different status texts.
                if (status == 0) {//待发货

                    helper.setText(R.id.item_myorderfragment_order_status, "卖家未发货");


                    if (refund_id > 0) {
                        helper.setGone(R.id.item_myorderfragment_btn, false);
                    } else {
                        helper.setGone(R.id.item_myorderfragment_btn, true);
                    }

                    //支付时间
                    String pay_time = bean.getPay_time();
                    // Same 12-hour rule as the group-buy branch: after the refund check, fewer
                    // than 12 hours since payment hides the reminder button.
                    long s = DateUtils.hoursSince(pay_time + ":00");

                    if (s < 12) {//支付不足12小时不显示
                        helper.setGone(R.id.item_myorderfragment_btn, false);
                    }

                    helper.setText(R.id.item_myorderfragment_btn, "提醒发货");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);

                } else if (status == 1) {//待收货

                    helper.setText(R.id.item_myorderfragment_order_status, "卖家已发货");

                    if (refund_id > 0) {
                        helper.setGone(R.id.item_myorderfragment_btn, false);
                    } else {
                        helper.setGone(R.id.item_myorderfragment_btn, true);
                    }

                    helper.setText(R.id.item_myorderfragment_btn, "确认收货");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                    // The only branch that shows btn1, which was hidden at the start of the bind.
                    helper.setGone(R.id.item_myorderfragment_btn1, true);
                    btn_cancel.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
                    btn_cancel.setBackgroundResource(R.drawable.shape_bk_blue_fillet);


                } else if (status == 2) {//待评价

                    helper.setText(R.id.item_myorderfragment_order_status, "待评价");
                    helper.setGone(R.id.item_myorderfragment_btn, true);
                    helper.setText(R.id.item_myorderfragment_btn, "评价");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);

                } else if (status == -2) {//待付款

                    helper.setText(R.id.item_myorderfragment_order_status, "待付款");
                    helper.setGone(R.id.item_myorderfragment_btn, true);
                    helper.setText(R.id.item_myorderfragment_btn, "立即支付");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, true);
                    helper.setText(R.id.item_myorderfragment_btn_cancel, "取消订单");

                } else {//已取消

                    // Unknown status codes, such as -1 or 3, show "已关闭" with the buy-again button
                    // hidden.
                    helper.setText(R.id.item_myorderfragment_order_status, "已关闭");
                    helper.setGone(R.id.item_myorderfragment_btn, false);
                    helper.setText(R.id.item_myorderfragment_btn, "再次购买");
                    helper.setGone(R.id.item_myorderfragment_btn_cancel, false);
                }

            }

        }

        // Each row shows only the single goods entry from getOrder_goods. The type1 section is
        // always hidden and type2 is always shown.
        OrderListEntity.ListBean.OrderGoodsBean orderGoodsBean = bean.getOrder_goods();

        helper.setGone(R.id.item_myorderfragment_type1, false);
        helper.setGone(R.id.item_myorderfragment_type2, true);

        String goods_name = orderGoodsBean.getGoods_name();
        String price = orderGoodsBean.getPrice();
        String image = orderGoodsBean.getImage();
        ImageView imageView = helper.getView(R.id.item_myorderfragment_img);

        ImageLoader.loadImage(mContext, image, imageView);

        helper.setText(R.id.item_myorderfragment_goods_name, goods_name)
                .setText(R.id.item_myorderfragment_price, "￥" + price);

        // Quantity gets an "x" prefix, so a quantity of 3 displays as "x3".
        helper.setText(R.id.item_myorderfragment_num, "x" + orderGoodsBean.getQuantity());
    }

}
