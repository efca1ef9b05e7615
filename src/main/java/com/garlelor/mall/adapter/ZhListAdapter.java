/*
 * Lists bank accounts with a masked card number. It registers click targets for the row and its
 * edit button, which BaseQuickAdapter routes to the owner's child-click listener. The edit button
 * is hidden when the static ZhListActivity.type is 1 or 2.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ZhListEntity;
import com.garlelor.mall.ui.user.me.wallet.ZhListActivity;

import java.util.List;

public class ZhListAdapter extends BaseQuickAdapter {

    public ZhListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ZhListEntity.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ZhListEntity.ListBean item) {
        // Reads the activity's static mode on every bind, so the activity must set it before the
        // list binds.
        if (ZhListActivity.type == 1 || ZhListActivity.type == 2) {
            helper.setVisible(R.id.tv_edit, false);
        } else {
            helper.setVisible(R.id.tv_edit, true);
        }
        helper.addOnClickListener(R.id.item_zh_list_item);
        helper.addOnClickListener(R.id.tv_edit);

        helper.setText(R.id.item_zh_list_name, item.getBank_name());

        String code = item.getBank_code();
        // Codes longer than seven characters keep the first and last four. "6222021234567890"
        // becomes "6222 **** **** 7890", while a code of seven or fewer characters is shown whole.
        if (code.length() > 7) {
            helper.setText(R.id.item_zh_list_code, code.substring(0, 4) + " **** **** " + code.substring(code.length() - 4, code.length()));
        } else {
            helper.setText(R.id.item_zh_list_code, code);
        }


    }
}
