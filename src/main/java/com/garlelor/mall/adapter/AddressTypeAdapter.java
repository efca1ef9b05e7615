/*
 * Drives a RecyclerView of address-type labels, one text per row, where at most one row is drawn
 * as selected. Each bind compares its position with the stored selection and paints the label in
 * the theme colour or in grey on white. setSelectedPosition moves the highlight.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.graphics.Color;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressTypeAdapter extends CommonAdapter {

    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public AddressTypeAdapter(Context context, List list) {
        super(context, R.layout.item_address_type, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (String) item, position);
    }

    protected void bindItem(ViewHolder holder, String item, int position) {
        StateTextView textView = holder.getView(R.id.tv_item_address_type);
        textView.setText(item);
        // Both branches set text colour, fill and stroke, so a recycled row never keeps the look
        // of its previous position.
        if (selectedPosition == position) {
            textView.setTextColor(Color.WHITE);
            textView.getHelper().setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
            textView.getHelper().setStrokeColor( mContext.getResources().getColor(R.color.theme_color) );
        } else {
            textView.setTextColor(0xff999999);
            textView.getHelper().setBackgroundColor(Color.parseColor("#ffffff") );
            textView.getHelper().setStrokeColor( Color.parseColor("#999999"));
        }

    }


    /**
     * Refreshes the previously selected row before storing the new index, then refreshes the new
     * row, so only those two rows rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }
}
