/*
 * Shows one team member row: convert casts each item to MyTeamEntity.ListBean, and renderTeamItem
 * copies the recommended user's username and mobile number plus the record's create time into
 * three text views.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.MyTeamEntity;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter {

    //item布局样式
    public MyTeamAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyTeamEntity.ListBean itemBean = (MyTeamEntity.ListBean) item;
        renderTeamItem(helper, itemBean);
    }

    protected void renderTeamItem(BaseViewHolder helper, MyTeamEntity.ListBean bean) {

        // getRecommemd_user must not return null, since its getters are called without a check.
        // The username, mobile number and create time fill the name, time and content views, in
        // that order.
        MyTeamEntity.ListBean.RecommemdUserBean recommemdUserBean = bean.getRecommemd_user();

        String username = recommemdUserBean.getUsername();
        String mobile = recommemdUserBean.getMobile();
        String create_time = bean.getCreate_time();

        helper.setText(R.id.item_my_evaluate_name, username);
        helper.setText(R.id.item_my_evaluate_time, mobile);
        helper.setText(R.id.item_my_evaluate_content, create_time);
    }
}
