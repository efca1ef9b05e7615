/*
 * Adapts a list of plain strings to RecyclerView rows. Each row inflates item_search and shows the
 * item as the text of its single TextView.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchAdapter extends CommonAdapter{
    public SearchAdapter(Context context, List dataList) {
        super(context, R.layout.item_search, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Each item is cast to String, so a list holding anything else fails with
        // ClassCastException while binding.
        bindSearchItem(holder,(String)item,position);
    }

    protected void bindSearchItem(final ViewHolder holder,
                                  final String str, int position) {
        TextView tvSearch = (TextView) holder.getView(R.id.tv_item_search);
        tvSearch.setText(str);
    }
}
