/*
 * Adapter for a plain list of strings over a layout the caller picks. convert forwards each row to
 * the protected bindItem, which sets no views, so rows show the layout as inflated unless a
 * subclass overrides bindItem.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectionItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CollectionItemAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {

    }

}
