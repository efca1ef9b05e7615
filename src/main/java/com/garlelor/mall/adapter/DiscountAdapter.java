/*
 * Binds flash-sale goods into rows whose title, price and action button depend on the sale phase
 * passed to the constructor as type. Each bind first sets the remaining-stock percentage, the
 * struck-through market price, the image and the short description. The switch on type then fills
 * the title, the current price and the button's text and colours. The BaseViewHolder setters
 * return the holder, which lets the calls be chained.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.caltezo.util.StringUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.DiscountEntity;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter {

    /**
     * One phase for every row: going by the switch labels, 1 is in progress, 2 is not started and
     * 3 is ended; any other value leaves the title, price and button unset.
     */
    private int type;
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        DiscountEntity.ListBean bean = (DiscountEntity.ListBean) item;
        bindDiscount(holder, bean);
    }

    public DiscountAdapter(@LayoutRes int layoutResId, @Nullable List<DiscountEntity.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    protected void bindDiscount(BaseViewHolder holder, DiscountEntity.ListBean bean) {
        bean.getCount_stock();
        int left_stock = bean.getLeft_stock();
        String left_rate = bean.getLeft_rate();
        // left_rate is a fraction: "0.35" times 100 rounds to 35 and shows 剩余35%. A blank rate
        // leaves the view's text as it was, and a rate that fails to parse is logged and skipped.
        if (!StringUtils.isBlank(left_rate)){
            try {
                float v = Float.parseFloat(left_rate);
                int nums = (int) Math.round(v * 100);
                holder.setText(R.id.tv_shop_good_num, "剩余" + nums + "%");
            } catch (Exception e){
                Log.e("DiscountAdapter", e.getMessage());
            }
        }
        DeleteTextView old_money = (DeleteTextView) holder.getView(R.id.tv_shop_good_old_money);
        TextView desc = (TextView) holder.getView(R.id.tv_shop_good_desc);

        old_money.setDeleteText("￥"+bean.getMarket_price());
        ImageView mImg = (ImageView) holder.getView(R.id.iv_shop_good);
        ImageLoader.loadImage(mContext,bean.getImage(),mImg);
        desc.setText(bean.getShot_desc());

        switch (type) {
            case 1://进行中
                // A sold-out good (left_stock 0) keeps the 立即抢购 label but gets the grey button
                // with white text.
                if(left_stock == 0) {
                    holder
                            .setTextColor(R.id.tv_shop_good_unit, 0xffffffff)
                            .setBackgroundRes(R.id.tv_shop_good_unit, R.drawable.shape_bg_gray_round_3);
                }else{
                    holder
                            .setBackgroundRes(R.id.tv_shop_good_unit, R.drawable.shape_bg_blue_round_3)
                            .setTextColor(R.id.tv_shop_good_unit, 0xff333333);
                }
                holder
                        .setText(R.id.tv_shop_good_title, bean.getName())
                        .setText(R.id.tv_shop_good_new_money, "￥" + bean.getSale_price());
                holder.setText(R.id.tv_shop_good_unit, "立即抢购");

                break;
            case 2://即将开始
                // Before the sale starts, the price is replaced by 敬请期待 and the button shows grey
                // 未开始.
                holder
                        .setText(R.id.tv_shop_good_title, bean.getName())
                        .setText(R.id.tv_shop_good_new_money, "敬请期待");
                holder.setText(R.id.tv_shop_good_unit, "未开始");
                holder
                        .setBackgroundRes(R.id.tv_shop_good_unit, R.drawable.shape_bg_gray_round_3)
                        .setTextColor(R.id.tv_shop_good_unit, 0xffffffff);

                break;
            case 3://已结束
                holder
                        .setText(R.id.tv_shop_good_title, bean.getName())
                        .setText(R.id.tv_shop_good_new_money, "￥" + bean.getSale_price());
                holder.setText(R.id.tv_shop_good_unit, "已结束");
                holder
                        .setBackgroundRes(R.id.tv_shop_good_unit, R.drawable.shape_bg_gray_round_3)
                        .setTextColor(R.id.tv_shop_good_unit, 0xffffffff);
                break;
        }
    }
}
