/*
 * Renders the selectable labels inside one filter group as toggle chips and flips a label's
 * selection when it is tapped. The selection lives on the label objects themselves, so any code
 * holding the same objects sees the change.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodLabelFilterEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodLabelChildAdapter extends CommonAdapter<GoodLabelFilterEntity.ListBeanX.ListBean> {

    public GoodLabelChildAdapter(Context context, List<GoodLabelFilterEntity.ListBeanX.ListBean> list) {
        super(context, R.layout.item_child_dialog_label_sel, list);
    }

    @Override
    protected void convert(ViewHolder holder, GoodLabelFilterEntity.ListBeanX.ListBean o, int position) {
        bindLabelChild(holder,o,position);
    }

    protected void bindLabelChild(ViewHolder holder, final GoodLabelFilterEntity.ListBeanX.ListBean item, int position){
        // Sets the base text color, which the selection branch below then overrides.
        holder.setTextColor(R.id.tv_child_dialog_label_sel, 0xFF333333);
        holder.setText(R.id.tv_child_dialog_label_sel,item.getName());

        if (item.isSel()){
            holder.setBackgroundRes(R.id.tv_child_dialog_label_sel, R.drawable.shape_bk_blue_fillet_solid);
            holder.setTextColor(R.id.tv_child_dialog_label_sel, 0xFF333333);
        }else{
            holder.setTextColor(R.id.tv_child_dialog_label_sel, 0xFF999999);
            holder.setBackgroundRes(R.id.tv_child_dialog_label_sel, R.drawable.shape_bk_gray_fillet_solid);
        }

        holder.setOnClickListener(R.id.tv_child_dialog_label_sel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous state is saved before flipping so that a caller can compare the
                // two. For example, an unselected chip ends up with lastSel false and sel true.
                item.setLastSel(item.isSel());
                item.setSel(!item.isSel());

                // Redraws every chip so the tapped one picks up its new background and text color.
                GoodLabelChildAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
