/*
 * Fills one product row per entry with the name, the sale price after a yuan sign, the cash-back
 * amount after a label, the shop name, and the image loaded through the shared ImageLoader.
 * convert delegates to the protected bindAssemble, so a subclass can change the binding.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.AssembleEntity;

import java.util.List;

public class AssembleAdapter extends BaseQuickAdapter<AssembleEntity.ListBean, BaseViewHolder> {

    public AssembleAdapter(@LayoutRes int layoutResId, @Nullable List<AssembleEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssembleEntity.ListBean item) {
        bindAssemble(helper, item);
    }

    protected void bindAssemble(BaseViewHolder helper, AssembleEntity.ListBean item) {
        helper.setText(R.id.item_assemble_t1, item.getName());
        // The value is appended right after the sign, so a sale price of 12.5 shows as ¥12.5.
        helper.setText(R.id.item_assemble_t2, "¥" + item.getSale_price());
        helper.setText(R.id.item_assemble_t3, "返现:" + item.getCash_back());
        helper.setText(R.id.item_assemble_name, item.getShop_name());
        String url = item.getImage();
        ImageView imageView = (ImageView) helper.getView(R.id.item_assemble_img);
        // mContext is the context held by the base adapter.
        ImageLoader.displayImage(mContext, url, imageView);

    }

}
