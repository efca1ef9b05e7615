/*
 * Shows the flash-sale time slots as a header strip, each cell with a time label and a status
 * text, and highlights the selected slot. The selection is an index kept here; setSelectedIndex
 * moves it and refreshes only the old and new cells.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.LimitedTimeConfigEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Desciption: 限时抢购最开始的标题适配器
 */
public class LimitedTimeConfigAdapter extends CommonAdapter<LimitedTimeConfigEntity.ListBean> {

    /**
     * Starts at 0, so the first slot stays highlighted until another index is set.
     */
    private int selectedIndex;
    /**
     * Read once at construction and used to size every cell.
     */
    private int screenWidth;

    public LimitedTimeConfigAdapter(Context context, List<LimitedTimeConfigEntity.ListBean> list) {
        super(context, R.layout.item_head_limited_time, list);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    protected void convert(ViewHolder holder, LimitedTimeConfigEntity.ListBean o, int position) {
        bindConfigItem(holder, o, position);
    }

    protected void bindConfigItem(ViewHolder holder, LimitedTimeConfigEntity.ListBean item, int position) {
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // Up to five slots share the width evenly, while more than five get a fifth each and so
        // extend past the screen width. Three slots on a 1080 px screen get 360 px each, and eight
        // get 216 px each. getItemCount is at least 1 here, since a row is being bound.
        if (getItemCount() > 5) {
            layoutParams.width = screenWidth / 5;
        } else {
            layoutParams.width = screenWidth / getItemCount();
        }

        View convertView = holder.getConvertView();
        TextView tv_item_head_limit_time = holder.getView(R.id.tv_item_head_limit_time);
        TextView tv_item_head_limit_status = holder.getView(R.id.tv_item_head_limit_status);

        tv_item_head_limit_time.setText(item.getConfig());

        if (selectedIndex == position) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
            tv_item_head_limit_time.setTextColor(0xFF392E14);
            tv_item_head_limit_status.setTextColor(0xFF392E14);
        } else {
            convertView.setBackgroundColor(0xFF000000);
            tv_item_head_limit_time.setTextColor(0xFFAAAAAA);
            tv_item_head_limit_status.setTextColor(0xFFAAAAAA);
        }
        // Status 0, and any value outside 1 to 3, sets no status text.
        switch (item.getStatus()) {
            case 1:
                tv_item_head_limit_status.setText("进行中");
                break;
            case 2:
                tv_item_head_limit_status.setText("还未开抢");
                break;
            case 3:
                tv_item_head_limit_status.setText("已经抢完");
                break;
            case 0:
                break;
        }
    }

    public void setSelectedIndex(int index) {
        // Notifies the old index before changing it and the new index after, so both cells rebind.
        // Moving from 0 to 2, for example, refreshes cells 0 and 2.
        notifyItemChanged(this.selectedIndex);
        this.selectedIndex = index;
        notifyItemChanged(this.selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
