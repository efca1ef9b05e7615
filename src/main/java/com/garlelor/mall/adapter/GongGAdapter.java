/*
 * Binds each GongGEntity.ListBean into a three-text row: the title goes to the name view, the
 * create time to the time view and the content to the content view. No child click listeners are
 * registered here, so taps reach the host only through whatever item click handling is set on the
 * adapter.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GongGEntity;

import java.util.List;

public class GongGAdapter extends BaseQuickAdapter<GongGEntity.ListBean, BaseViewHolder> {
    public GongGAdapter(@LayoutRes int layoutResId, @Nullable List<GongGEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GongGEntity.ListBean item) {
        bindEvaluateItem(helper, item);
    }

    protected void bindEvaluateItem(BaseViewHolder helper, GongGEntity.ListBean item) {

        String image = item.getContent();
        String name =item.getTitle();
        String content = item.getCreate_time();

        helper.setText(R.id.item_my_evaluate_name,name);
        helper.setText(R.id.item_my_evaluate_time,content);
        helper.setText(R.id.item_my_evaluate_content,image);
    }
}
