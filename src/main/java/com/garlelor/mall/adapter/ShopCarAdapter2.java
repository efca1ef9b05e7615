/*
 * Binds the items of an ordinary shopping cart, each with quantity buttons, a selection checkbox,
 * a delete action and a cover for unusable goods. Quantity changes and deletions go to
 * ShopCartManager first. Local data changes only in the success callbacks, which then post
 * EventMessage(14) or remove the item from the adapter's list. The hosting screen learns about
 * removals and selection changes through ShopCarChangeListener. mContext must be an Activity,
 * since every server call casts it.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.util.event.EventMessage;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.widget.SwipeMenuLayout;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.DeleteTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description: 普通购物车
 */
public class ShopCarAdapter2 extends CommonAdapter<ShopCarEntity.ValidListBean.GoodsBean> {

    /**
     * Optional host callback, checked for null before every use.
     */
    private ShopCarChangeListener changeListener;

    public ShopCarAdapter2(Context context, List<ShopCarEntity.ValidListBean.GoodsBean> list) {
        super(context, R.layout.item_shopcar_include_item, list);
    }


    @Override
    protected void convert(ViewHolder holder, ShopCarEntity.ValidListBean.GoodsBean o, int position) {
        bindCartItem(holder, o, position);
    }

    protected void bindCartItem(ViewHolder holder, final ShopCarEntity.ValidListBean.GoodsBean goodsBean, final int position) {
        final CheckBox cb_item_shopcar = holder.getView(R.id.cb_item_shopcar);
        TextView tv_invalid = holder.getView(R.id.tv_invalid);
        GlideImageView iv_item_shopcar = holder.getView(R.id.iv_item_shopcar);
        ImageView iv_item_shopcar_up = holder.getView(R.id.iv_item_shopcar_up);
        ImageView iv_item_shopcar_decr = holder.getView(R.id.iv_item_shopcar_decr);
        View view_item_shopcar_cover = holder.getView(R.id.view_item_shopcar_cover);
        TextView tv_item_shopcar_num = holder.getView(R.id.tv_item_shopcar_num);
        SwipeMenuLayout swipemenulayout = holder.getView(R.id.swipemenulayout);
        TextView tv_item_shopcar_price = holder.getView(R.id.tv_item_shopcar_price);
        TextView tv_item_shopcar_unit = holder.getView(R.id.tv_item_shopcar_unit);
        TextView tv_item_shopcar_name = holder.getView(R.id.tv_item_shopcar_name);
        DeleteTextView tv_item_shopcar_orgin_price = holder.getView(R.id.tv_item_shopcar_orgin_price);
        TextView tv_item_shopcar_delete = holder.getView(R.id.tv_item_shopcar_delete);
        TextView tv_item_shopcar_spec = holder.getView(R.id.tv_item_shopcar_spec);

        tv_item_shopcar_spec.setText(goodsBean.getSku_spec());

        // Giving the cover a click listener makes it clickable. Taps on an unusable item are
        // therefore consumed by the cover instead of reaching the controls beneath it.
        view_item_shopcar_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        iv_item_shopcar_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests buy_num + 1 from the server. The local count changes only after
                // success, so 2 becomes 3 once the call succeeds, and nothing changes on failure.
                ShopCartManager.getInstance().updateCartNum((Activity) mContext, goodsBean.getCart_id(), goodsBean.getBuy_num() + 1, new ShopCartManager.CartCountCallback() {
                    @Override
                    public void onSuccess() {
                        int count = goodsBean.getBuy_num() + 1;
                        goodsBean.setBuy_num(count);
                        // broadcast the changed buy count
                        EventBusUtil.post(new EventMessage(14));
                        // Redraws the whole list so the new count appears.
                        ShopCarAdapter2.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
        iv_item_shopcar_decr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At a count of 1, decrementing deletes the cart entry rather than setting it to
                // 0.
                if (goodsBean.getBuy_num() == 1) {
                    ShopCartManager.getInstance().clearCart((Activity) mContext, goodsBean.getCart_id() + "", false, new ShopCartManager.ClearCartCallback() {
                        @Override
                        public void onSuccess() {
                            // Removes the captured bean itself rather than removing by position.
                            // onItemRemoved then fires before onCartChanged.
                            ShopCarAdapter2.this.mDatas.remove(goodsBean);
                            ShopCarAdapter2.this.notifyDataSetChanged();
                            if (ShopCarAdapter2.this.changeListener != null) {
                                changeListener.onItemRemoved();
                            }
                            if (ShopCarAdapter2.this.changeListener != null) {
                                ShopCarAdapter2.this.changeListener.onCartChanged();
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else {
                    // Otherwise asks for buy_num - 1 and applies it only after success, so 3
                    // becomes 2.
                    ShopCartManager.getInstance().updateCartNum((Activity) mContext, goodsBean.getCart_id(), goodsBean.getBuy_num() - 1, new ShopCartManager.CartCountCallback() {
                        @Override
                        public void onSuccess() {
                            int count = goodsBean.getBuy_num() - 1;
                            goodsBean.setBuy_num(count);
                            // broadcast the changed buy count
                            EventBusUtil.post(new EventMessage(14));
                            ShopCarAdapter2.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        });
        //设置商品的状态
        if (0 == goodsBean.getIs_useable()) {//商品已经失效
            // Unusable items (is_useable 0) cannot be swiped. They show the cover and the invalid
            // label, and their checkbox is hidden.
            swipemenulayout.setSwipeEnable(false);
            view_item_shopcar_cover.setVisibility(View.VISIBLE);
            tv_invalid.setVisibility(View.VISIBLE);
            cb_item_shopcar.setVisibility(View.GONE);
        } else {//商品有效
            swipemenulayout.setSwipeEnable(true);
            view_item_shopcar_cover.setVisibility(View.GONE);
            tv_invalid.setVisibility(View.GONE);
            cb_item_shopcar.setVisibility(View.VISIBLE);
        }

        // Reads back the visibility just set, so only usable items get their checkbox state and
        // listener bound.
        boolean showSelStatus = cb_item_shopcar.getVisibility() == View.VISIBLE;
        if (cb_item_shopcar != null && showSelStatus) {
            //设置checkbox 选中
            cb_item_shopcar.setOnCheckedChangeListener(null);
            // The listener was detached just above so that this setChecked cannot fire a listener
            // bound to another item or call onCartChanged during binding. It restores the item's
            // state on a possibly recycled view: is_check 1 is checked, and anything else is
            // unchecked.
            cb_item_shopcar.setChecked(goodsBean.getIs_check() == 1);//选中
            cb_item_shopcar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        goodsBean.setIs_check(1);//选中
                    } else {
                        goodsBean.setIs_check(0);//去选中
                    }
                    // Each toggle writes is_check locally, with no server call here, and then
                    // notifies the host.
                    if (ShopCarAdapter2.this.changeListener != null) {
                        ShopCarAdapter2.this.changeListener.onCartChanged();
                    }
                }
            });
        }
        // Display fields are bound on every pass, for usable and unusable items alike.
        tv_item_shopcar_num.setText(goodsBean.getBuy_num() + "");
        tv_item_shopcar_price.setText("¥" + goodsBean.getSale_price());
        tv_item_shopcar_orgin_price.setDeleteText("¥" + goodsBean.getMarket_price());
        // The unit follows the price after a slash, so a row shows ¥9.9 and /kg.
        tv_item_shopcar_unit.setText("/" + goodsBean.getUnit());
        tv_item_shopcar_name.setText(goodsBean.getGoods_name());
        iv_item_shopcar.loadImage(goodsBean.getImage());

        tv_item_shopcar_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting through the menu follows the same path as decrementing from 1: the
                // server delete comes first, then the local removal and both host callbacks.
                ShopCartManager.getInstance().clearCart((Activity) mContext, goodsBean.getCart_id() + "", false, new ShopCartManager.ClearCartCallback() {
                    @Override
                    public void onSuccess() {
                        ShopCarAdapter2.this.mDatas.remove(goodsBean);
                        ShopCarAdapter2.this.notifyDataSetChanged();
                        if (ShopCarAdapter2.this.changeListener != null) {
                            changeListener.onItemRemoved();
                        }
                        if (ShopCarAdapter2.this.changeListener != null) {
                            ShopCarAdapter2.this.changeListener.onCartChanged();
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }

    /**
     * Set this before the list is shown to receive removal and selection callbacks. Events that
     * happen while it is null are skipped.
     */
    public void setChangeListener(ShopCarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * onItemRemoved is called after an item leaves the list. onCartChanged is called after a
     * removal or a checkbox toggle.
     */
    public interface ShopCarChangeListener {

        void onItemRemoved();

        void onCartChanged();
    }
}
