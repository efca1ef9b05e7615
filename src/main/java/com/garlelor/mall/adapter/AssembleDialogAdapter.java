/*
 * Lists the users taking part in a groupon: each row shows an avatar, a username, and a join time
 * followed by a fixed suffix. convert passes each row to bindParticipant, which reads all three
 * fields first and then writes them into the row. The avatar goes through
 * ImageLoader.displayAvatar, not displayImage.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.OrderInfoEntity;

import java.util.List;

public class AssembleDialogAdapter extends BaseQuickAdapter<OrderInfoEntity.GrouponInfoBean.ParticipateUserBean, BaseViewHolder> {

    public AssembleDialogAdapter(@LayoutRes int layoutResId, @Nullable List<OrderInfoEntity.GrouponInfoBean.ParticipateUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoEntity.GrouponInfoBean.ParticipateUserBean item) {
        bindParticipant(helper, item);
    }

    protected void bindParticipant(BaseViewHolder helper, OrderInfoEntity.GrouponInfoBean.ParticipateUserBean item) {
        String url = item.getAvatar();
        String username = item.getUsername();
        String time = item.getCreate_time();
        helper.setText(R.id.fragment_goods_info1_pintuan_item1_name, username);
        // The suffix is appended directly, so a create_time of 10:30 shows as 10:30拼单 with no
        // space.
        helper.setText(R.id.fragment_goods_info1_pintuan_item1_time, time + "拼单");
        ImageView img = (ImageView) helper.getView(R.id.fragment_goods_info1_pintuan_item1_img);
        ImageLoader.displayAvatar(mContext,url,img);
    }
}
