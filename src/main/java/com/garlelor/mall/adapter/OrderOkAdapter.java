/*
 * Shows one group-buy participant: convert casts each item to
 * ResultEntity.GrouponInfoBean.ParticipateUserBean, and renderParticipantItem loads the avatar and
 * marks the person who started the group.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ResultEntity;

import java.util.List;

public class OrderOkAdapter extends BaseQuickAdapter {

    //item布局样式
    public OrderOkAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ResultEntity.GrouponInfoBean.ParticipateUserBean bean = (ResultEntity.GrouponInfoBean.ParticipateUserBean) item;
        renderParticipantItem(helper, bean);
    }

    protected void renderParticipantItem(BaseViewHolder helper, ResultEntity.GrouponInfoBean.ParticipateUserBean bean) {

        String image = bean.getAvatar();

        ImageView imageView = helper.getView(R.id.item_dialog_order_ok_img);

        ImageLoader.loadAvatar(mContext, image, imageView);

        // The starter badge shows only when is_master is 1. It is hidden otherwise, which also
        // clears the badge on a reused row that last showed the starter.
        if (1 == bean.getIs_master()) {//开团人
            helper.setGone(R.id.item_dialog_order_ok_t, true);
        } else {//参团人
            helper.setGone(R.id.item_dialog_order_ok_t, false);
        }
    }
}
