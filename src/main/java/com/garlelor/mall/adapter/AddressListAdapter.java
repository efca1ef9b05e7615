/*
 * Binds each address entry to a row of the given layout: contact name, phone, one combined address
 * line and a default marker. The library calls convert for each row, and convert hands off to
 * bindAddress. The edit button and the whole row item are registered as child clicks, so taps
 * reach the host through the adapter's item-child click listener and are not handled here.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.AddressEntity;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressEntity.ListBean, BaseViewHolder> {

    public AddressListAdapter(@LayoutRes int layoutResId, @Nullable List<AddressEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity.ListBean item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressEntity.ListBean item) {
        TextView name = (TextView) helper.getView(R.id.tv_user_name);
        TextView phone = (TextView) helper.getView(R.id.tv_mobile);
        TextView address = (TextView) helper.getView(R.id.tv_address);
        helper.addOnClickListener(R.id.tv_edit_address);
        helper.addOnClickListener(R.id.item_addresslist_item);
        name.setText(item.getUsername());
        phone.setText(item.getMobile());
        // The parts join with no separator, so province A, city B, area C and street D show as
        // ABCD.
        address.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // setGone with true shows the view and false hides it, so only an is_default of exactly 1
        // shows the marker.
        if (item.getIs_default() == 1) {
            helper.setGone(R.id.tv_is_default, true);
        } else {
            helper.setGone(R.id.tv_is_default, false);
        }
    }
}
