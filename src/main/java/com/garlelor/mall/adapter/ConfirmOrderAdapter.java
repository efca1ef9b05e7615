/*
 * Renders each shop in the confirm-order list as one row: its goods are inflated into a container,
 * one view per item, followed by the first delivery option's fee, the shop total, the item count,
 * the buyer message and a coupon summary. The message box copies every edit back into the row's
 * ShopsBean. When the shop has coupons, tapping the coupon line opens CouponDialog. A picked
 * coupon is refused if another shop's entry in ConfirmOrderActivity.mAllMessageEntityList already
 * holds the same coupon id; otherwise a new ShopMaiEntity takes this row's slot and event 33 is
 * posted.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.state_view.StateEditText;
import com.garlelor.mall.R;
import com.garlelor.mall.dialog.CouponDialog;
import com.garlelor.mall.entity.ConfirmOrderInfoEntity;
import com.garlelor.mall.entity.GoodDetailEntity;
import com.garlelor.mall.entity.ShopMaiEntity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.util.ToastUtils;

import java.util.List;

/**
 * Binds one shop per row of the confirm-order list: its goods, delivery fee, total, buyer message
 * and coupon choice. The chosen coupon is written into ConfirmOrderActivity.mAllMessageEntityList at this
 * row's position.
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item is cast to ShopsBean, so the data list must hold only that type; any other
        // element throws ClassCastException here.
        final ConfirmOrderInfoEntity.ShopsBean shop = (ConfirmOrderInfoEntity.ShopsBean) item;
        bindShop(holder, shop);
    }

    public ConfirmOrderAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Marks the holder non-recyclable after the base bind, so RecyclerView never hands it to
        // another position, and the TextWatcher and goods views that bindShop adds stay with this
        // shop's row.
        holder.setIsRecyclable(false);
    }

    protected void bindShop(BaseViewHolder holder, final ConfirmOrderInfoEntity.ShopsBean shop) {
        // Captured for the coupon callback, where it indexes mAllMessageEntityList. That list must already
        // hold an entry for every shop, in adapter order.
        final int position = holder.getLayoutPosition();
        LinearLayout mGoodSelBar = (LinearLayout) holder.getView(R.id.tv_confirm_order_sel_bar);
        TextView deliverPrice = holder.getView(R.id.tv_deliver_price);
        TextView mTotalPayBtn = holder.getView(R.id.tv_total_amount);
        TextView mTvCouponPrice = holder.getView(R.id.tv_coupons_price);
        TextView mTvCouponNum = holder.getView(R.id.mTvCouponNum);
        TextView mTvShopName = holder.getView(R.id.shpo_name);
        TextView mTvTotalShopNum = holder.getView(R.id.total_num);
        View yhq_line = holder.getView(R.id.yhq_line);

        StateEditText mEtExplain = holder.getView(R.id.et_confirm_order);
        // The watcher copies each edit into the shop's message, which the coupon callback reads
        // later when it builds the ShopMaiEntity.
        mEtExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String explain = s.toString();
                shop.setMessAge(explain);
            }
        });
        // This runs after the watcher is attached, so restoring the saved message also passes
        // through afterTextChanged and writes the same text back to the shop.
        mEtExplain.setText(shop.getMessAge());
        final int shop_id = shop.getShop_id();

        if (shop.getGoods() != null && !shop.getGoods().isEmpty()) {
            List<ConfirmOrderInfoEntity.ShopsBean.GoodsBean> list = shop.getGoods();
            // The container is emptied first so a rebind does not append a second copy of the
            // goods; when goods is null or empty this whole block is skipped and the container
            // keeps whatever it held.
            mGoodSelBar.removeAllViews();//清除所有view

            for (int i = 0; i < list.size(); i++) {
                // Each good gets its own item_confirm_order view, inflated without a parent and
                // added in list order; a good with buy_num 2, sale_price 9.9 and unit box reads
                // x2, ¥9.9 and /box.
                View barView = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order, null);
                TextView mName = (TextView) barView.findViewById(R.id.tv_confirm_order_single_name);
                TextView mPrice = (TextView) barView.findViewById(R.id.tv_confirm_order_single_money);
                TextView mUnit = (TextView) barView.findViewById(R.id.tv_confirm_order_single_unit);
                TextView mCount = (TextView) barView.findViewById(R.id.tv_confirm_order_single_count);
                TextView mSkuSpec = (TextView) barView.findViewById(R.id.tv_confirm_order_single_sku);
                GlideImageView mImg = (GlideImageView) barView.findViewById(R.id.iv_confirm_order_single);
                mImg.loadImage(list.get(i).getImage());
                mCount.setText("x" + list.get(i).getBuy_num());
                mPrice.setText("¥" + list.get(i).getSale_price());
                mUnit.setText("/" + list.get(i).getUnit());
                mName.setText(list.get(i).getGoods_name());
                mSkuSpec.setText(list.get(i).getSku_spec());
                mGoodSelBar.addView(barView);

            }
        }
        // Only the first delivery option is used, both for the fee shown here and for the delivery
        // type sent with a chosen coupon; an empty deliver list throws at this line.
        final ConfirmOrderInfoEntity.ShopsBean.DeliverBean deliver = (ConfirmOrderInfoEntity.ShopsBean.DeliverBean) shop.getDeliver().get(0);
        deliverPrice.setText("¥" + deliver.getDeliver_money());
        mTotalPayBtn.setText("¥" + shop.getTotal_money());
        String money = shop.getCoupon_money();
        mTvTotalShopNum.setText(shop.getTotal_num() + "件");
        mTvShopName.setText(shop.getShop_name());
        // With coupons available, a coupon_money other than null, empty, "0" or "0.00" counts as
        // already applied, so "5.00" shows ¥5.00 in both views; otherwise the count is shown, e.g.
        // 3 gives 3张可用, and the discount reads ¥0.00.
        if (shop.getConpons_count() != 0) {
            if (money != null && !money.equals("") && !money.equals("0") && !money.equals("0.00")) {
                mTvCouponNum.setText("¥" + money);
                mTvCouponPrice.setText("¥" + money);
            } else {
                mTvCouponNum.setText(shop.getConpons_count() + "张可用");
                mTvCouponPrice.setText("¥0.00");
            }

        } else {
            mTvCouponPrice.setText("¥0.00");
            mTvCouponNum.setText("暂无优惠券");
        }
        // The dialog is wired only when coupons exist; with a zero count the coupon line gets no
        // click listener here.
        if (shop.getConpons_count() != 0) {
            final List<GoodDetailEntity.CouponBean> conpons = shop.getConpons();
            yhq_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponDialog couponDialog = new CouponDialog(mContext);
                    couponDialog.setCoupons(conpons, 1);
                    couponDialog.setOnCouponSelectListener(new CouponDialog.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(GoodDetailEntity.CouponBean coupon) {
                            int type = deliver.getDeliver_type();
                            int coupon_id = coupon.getCoupon_id();
                            // This entity is built before the duplicate check and carries the shop
                            // id, the current message, the first delivery type and both coupon ids
                            // as strings.
                            ShopMaiEntity shopModel = new ShopMaiEntity(shop_id, shop.getMessAge(), type, coupon.getUser_coupon_id() + "", coupon_id + "");
                            // Coupon ids are compared as strings. A match held by a different shop
                            // shows a toast and returns with the list unchanged, while a match on
                            // this same shop passes, so choosing again only replaces its own
                            // entry. Null entries are skipped. Example: shop 7 picks coupon 12
                            // while shop 9's entry holds "12", so the pick is refused.
                            for (int i = 0; i < ConfirmOrderActivity.mAllMessageEntityList.size(); i++) {
                                ShopMaiEntity shopMaiEntity = ConfirmOrderActivity.mAllMessageEntityList.get(i);
                                if(shopMaiEntity!=null){
                                    String coupon_id1 = shopMaiEntity.getCoupon_id();
                                    int shop_id1 = shopMaiEntity.getShop_id();

                                    if(coupon_id1.equals(coupon_id + "")){
                                        if(shop_id1 !=shop_id){
                                            ToastUtils.showToastText("已选择的优惠券不可重复选择");
                                            return;
                                        }
                                    }
                                }

                            }
                            // set replaces an existing slot, so position must be within
                            // mAllMessageEntityList.
                            ConfirmOrderActivity.mAllMessageEntityList.set(position, shopModel);

                            // Posted only after mAllMessageEntityList is updated, so subscribers to event
                            // 33 read the new choice.
                            EventBusUtil.post(new EventMessage(33));
                        }
                    });
                    couponDialog.show();
                }
            });
        }

    }
}
