/*
 * Shows a shopping cart as one row per shop, each row holding a nested list of that shop's goods
 * driven by ShopCarAdapter2. Selection lives in each good's is_check flag on the same bean objects
 * held in mData. The shop checkbox, clicks on nested rows and getCheckedGoods all read or write
 * that flag. When the nested adapter reports a change, the whole cart is rescanned and the result
 * goes to the CartCallback. The clear link only forwards to that callback, and a shop row is
 * dropped once its goods list has been emptied.
 */
package com.garlelor.mall.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ShopCarCheckEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarEntity.ValidListBean, BaseViewHolder> {

    /**
     * Optional receiver of selection and clear events. Every use is null-checked, so events fired
     * before setListener are dropped.
     */
    private CartCallback listener;

    @Override
    protected void convert(BaseViewHolder helper, ShopCarEntity.ValidListBean item) {
        bindShop(helper, item);
    }

    public ShopCarAdapter(List<ShopCarEntity.ValidListBean> datas) {
        super(R.layout.item_shopcar_include, datas);

    }


    /**
     * Scans every shop and collects the usable goods (is_useable == 1) whose is_check is 1. selAll
     * starts true and turns false on the first usable unchecked good; unusable goods affect
     * neither. Example: checked A, unchecked B and unusable C give a list of [A] with selAll
     * false. A cart with no usable goods gives an empty list with selAll still true.
     */
    public ShopCarCheckEntity getCheckedGoods() {
        ShopCarCheckEntity checkedGoods = new ShopCarCheckEntity();
        ArrayList<ShopCarEntity.ValidListBean.GoodsBean> goodslist = new ArrayList<>();
        goodslist.clear();
        checkedGoods.setSelAll(true);
        for (ShopCarEntity.ValidListBean shopsbean : mData) {
            List<ShopCarEntity.ValidListBean.GoodsBean> goodsBeans = shopsbean.getGoods();
            for (int i = 0; i < goodsBeans.size(); i++) {
                ShopCarEntity.ValidListBean.GoodsBean goodsbean = goodsBeans.get(i);
                if (goodsbean.getIs_useable() == 1) {//商品是有效的
                    if (goodsbean.getIs_check() == 1) {
                        goodslist.add(goodsbean);
                    } else {
                        checkedGoods.setSelAll(false);
                    }
                }
            }
        }
        // Clearing first means the entity's list holds only this scan's goods, whatever it started
        // with.
        checkedGoods.getList().clear();
        checkedGoods.getList().addAll(goodslist);
        return checkedGoods;
    }


    protected void bindShop(final BaseViewHolder holder, final ShopCarEntity.ValidListBean shop) {
        final LinearLayout linearLayout = holder.getView(R.id.ll_invalid);
        LinearLayout ll_invalid1 = holder.getView(R.id.ll_invalid1);
        TextView shopName = holder.getView(R.id.item_shopcar_shop_name);
        TextView clearTxt = holder.getView(R.id.tv_item_shopcar_clear);
        final CheckBox select = holder.getView(R.id.cb_item_shopcar);
        // Sets every good of the shop, usable or not, to the box's state. It then rebinds all rows
        // so the nested lists redraw from the changed flags.
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                List<ShopCarEntity.ValidListBean.GoodsBean> goodsBeens = shop.getGoods();
                for (int i = 0; i < goodsBeens.size(); i++) {
                    goodsBeens.get(i).setIs_check(b ? 1 : 0);
                }
                notifyDataSetChanged();
            }
        });

        RecyclerView mCartRecycler = holder.getView(R.id.recyclerView);
        List<ShopCarEntity.ValidListBean.GoodsBean> goodsBeens = shop.getGoods();
        mCartRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mCartRecycler.setItemAnimator(new DefaultItemAnimator());
        final ShopCarAdapter2 cartAdapter = new ShopCarAdapter2(mContext, goodsBeens);
        cartAdapter.setChangeListener(new ShopCarAdapter2.ShopCarChangeListener() {
            @Override
            public void onCartChanged() {
                // Rescans the whole cart, not just this shop, so the callback always receives the
                // selection across all shops.
                if (listener != null) {
                    listener.onSelectionChanged(getCheckedGoods());
                }

            }

            @Override
            public void onItemRemoved() {

                List<ShopCarEntity.ValidListBean.GoodsBean> goodsBeenList = shop.getGoods();
                // Removes the shop row only after its last good is gone; a shop that still holds
                // goods stays.
                if (goodsBeenList == null || goodsBeenList.size() == 0) {
                    mData.remove(shop);
                    notifyDataSetChanged();
                }
            }
        });
        mCartRecycler.setAdapter(cartAdapter);
        cartAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles the clicked good's flag between 0 and 1 and redraws only that nested
                // row.
                if (cartAdapter.getDatas().get(position).getIs_check() == 0) {
                    cartAdapter.getDatas().get(position).setIs_check(1);
                } else {
                    cartAdapter.getDatas().get(position).setIs_check(0);
                }
                cartAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holde, int position) {
                return false;
            }
        });
        // The first good's is_useable decides the layout for the whole group: 0 shows ll_invalid
        // and hides ll_invalid1. The goods list must therefore hold at least one good here.
        if (shop.getGoods().get(0).getIs_useable() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            ll_invalid1.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            ll_invalid1.setVisibility(View.VISIBLE);
        }
        clearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only notifies; removing the data is left to the callback.
                    listener.onClear();
                }
            }
        });
        shopName.setText(shop.getShop_name());
    }

    public void setListener(CartCallback listener) {
        this.listener = listener;
    }

    /**
     * Receives the rescanned checked goods after nested changes, and clicks on the clear link.
     */
    public interface CartCallback {
        void onSelectionChanged(ShopCarCheckEntity selectedProducts);

        void onClear();
    }
}
