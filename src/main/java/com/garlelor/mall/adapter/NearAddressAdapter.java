/*
 * Lists nearby points of interest from the AMap search library, showing each place's title and a
 * one-line address.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.garlelor.mall.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NearAddressAdapter extends CommonAdapter<PoiItem> {
    public NearAddressAdapter(Context context, List<PoiItem> list) {
        super(context, R.layout.item_near_address, list);
    }

    @Override
    protected void convert(ViewHolder holder, PoiItem o, int position) {
        bindPoiItem(holder, o, position);
    }

    protected void bindPoiItem(ViewHolder holder, PoiItem item, int position) {
        TextView tv_title = holder.getView(R.id.tv_build);
        TextView tv_address = holder.getView(R.id.tv_address);
        tv_title.setText(item.getTitle());
        // The address joins the province, city, administrative area name and snippet in that
        // order, with no separators.
        tv_address.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
    }

    public void onPositionSelected(int position) {
        
    }
}
