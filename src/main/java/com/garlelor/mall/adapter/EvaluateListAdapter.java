/*
 * Lists the goods of one order for review, each with its name, quantity, price and image. The
 * button reads 已评价 when is_comment is 1 and 去评价 for any other value. It is registered as a child
 * click, so taps on it go to the host's item-child click listener.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.OrderInfoEntity;

import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        final OrderInfoEntity.OrderGoodsBean bean = (OrderInfoEntity.OrderGoodsBean) item;
        bindEvaluate(holder, bean);
    }

    public EvaluateListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindEvaluate(BaseViewHolder holder, OrderInfoEntity.OrderGoodsBean bean) {
        String title = bean.getGoods_name();
        String img = bean.getImage();
        // Quantity and price are only prefixed for display, so quantity 2 and price "9.90" read x2
        // and ¥9.90.
        int num = bean.getQuantity();
        String money = bean.getPrice();
        holder.setText(R.id.item_evaluate_list_t1,title);
        holder.setText(R.id.item_evaluate_list_t2,"x"+num);
        holder.setText(R.id.item_evaluate_list_t3,"¥"+money);
        GlideImageView mImg = holder.getView(R.id.item_evaluate_list_img);
        mImg.loadImage(img);
        if(bean.getIs_comment()==1) {
            holder.setText(R.id.item_evaluate_list_btn,"已评价");
        }else{
            holder.setText(R.id.item_evaluate_list_btn,"去评价");
        }
        holder.addOnClickListener(R.id.item_evaluate_list_btn);
    }
}
