/*
 * Lists sub-category names in a left-side menu, with one selected row in white text on the theme
 * colour and the rest dark grey on white. The selection is kept here and read back by callers
 * through getSelectedPosition.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SortLeftAdapter extends CommonAdapter {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition;

    public SortLeftAdapter(Context context, List list) {
        super(context, R.layout.item_sort_left, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ClassifyEntity.ListBean.ChildlistBean) item, position);
    }

    protected void bindItem(ViewHolder holder, ClassifyEntity.ListBean.ChildlistBean item, int position) {
        TextView textView = holder.getView(R.id.tv_item_szort_left);
        textView.setText(item.getName());
        // Both branches set background and text colour so recycled rows never keep stale
        // highlighting.
        if (selectedPosition != position) {
            textView.setBackgroundColor(0xffffffff);
            textView.setTextColor(0xff333333);
        } else {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
        }


    }

    /**
     * Rebinds the whole list, which redraws both the old and the new highlighted row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
