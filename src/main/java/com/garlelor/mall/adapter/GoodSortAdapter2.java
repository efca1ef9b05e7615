/*
 * Binds the left-hand category list of ClassifyEntity.ListBean names, coloring the row at
 * selectedPosition with text_color_blue and every other row with a fixed ARGB color.
 * setSelectedPosition stores the index and calls notifyDataSetChanged, so every visible row is
 * rebound and the previous highlight is cleared. selectedPosition starts at 0, so the first row is
 * highlighted until another is chosen.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;

import java.util.List;

public class GoodSortAdapter2 extends BaseQuickAdapter<ClassifyEntity.ListBean, BaseViewHolder> {
    public int selectedPosition;

    public GoodSortAdapter2(@Nullable List<ClassifyEntity.ListBean> data) {
        super(R.layout.item_sort_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity.ListBean item) {
        bindSortItem(helper, item);
    }

    protected void bindSortItem(BaseViewHolder helper, ClassifyEntity.ListBean item) {
        TextView textView = helper.getView(R.id.tv_item_szort_left);
        textView.setText(item.getName());
        // The comparison uses the adapter position, so callers must pass setSelectedPosition an
        // index in the same indexing that getAdapterPosition returns.
        int position = helper.getAdapterPosition();
        if (selectedPosition != position) {
            textView.setTextColor(0xff333333);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_blue));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
