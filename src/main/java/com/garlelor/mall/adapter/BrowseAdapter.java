/*
 * Renders browsing-history entries as product cards and reads every field from each entry's
 * browsetable record. Each bind hides the unit and short-description views and rebuilds the tag
 * strip with a fresh list and tag adapter. It then fills in the name, image and both prices.
 * Finally it wires the cart icon to add one unit of that product through the ShopCartManager
 * singleton.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.BrowseEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.DeleteTextView;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends BaseQuickAdapter<BrowseEntity.ListBean, BaseViewHolder> {

    private int layoutType;

    public BrowseAdapter(@LayoutRes int layoutResId, @Nullable List<BrowseEntity.ListBean> data, int layoutType) {
        super(layoutResId, data);
        this.layoutType = layoutType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseEntity.ListBean item) {
        bindBrowse(helper, item);
    }

    protected void bindBrowse(BaseViewHolder helper, BrowseEntity.ListBean item) {
        final BrowseEntity.ListBean.BrowsetableBean browseTable = item.getBrowsetable();

        helper.setText(R.id.tv_shop_good_title, browseTable.getName());
        // The same name also goes into a second title view in the layout.
        helper.setText(R.id.item_index_shop_name2, browseTable.getName());
        GlideImageView iv = (GlideImageView) helper.getView(R.id.iv_shop_good);
        TextView tv_title = (TextView) helper.getView(R.id.tv_shop_good_title);
        TextView tv_new_money = (TextView) helper.getView(R.id.tv_shop_good_new_money);
        DeleteTextView tv_old_money = (DeleteTextView) helper.getView(R.id.tv_shop_good_old_money);

        TextView tv_unit = (TextView) helper.getView(R.id.tv_shop_good_unit);
        // The unit and description are hidden here, but their text is still set below, so showing
        // them again needs no other change.
        tv_unit.setVisibility(View.GONE);
        TextView tv_goods_lable = (TextView) helper.getView(R.id.tv_goods_lable);
        RecyclerView tagsList = (RecyclerView) helper.getView(R.id.recyclerView);
        final ImageView iv_shop_good_car = (ImageView) helper.getView(R.id.iv_shop_good_car);
        TextView desc = (TextView) helper.getView(R.id.tv_shop_good_desc);
        desc.setVisibility(View.GONE);
        browseTable.getLeft_stock();
        // A new list and a new adapter are made on every bind, so a recycled row's tag
        // RecyclerView never keeps the previous product's tags. The list is filled after
        // setAdapter, which is why notifyDataSetChanged follows.
        ArrayList<BrowseEntity.ListBean.BrowsetableBean.TagsBean> tagList = new ArrayList<>();
        final BrowseTagAdapter browseTagAdapter = new BrowseTagAdapter(mContext, tagList);
        RecyclerViewUtils.initRecyclerView(tagsList);
        tagsList.setAdapter(browseTagAdapter);
        // With null tags the strip keeps its empty list and shows nothing.
        if (browseTable.getTags() != null) {
            tagList.clear();
            tagList.addAll(browseTable.getTags());
            browseTagAdapter.notifyDataSetChanged();
        }

        tv_unit.setText("/" + browseTable.getUnit());
        iv.loadImage(browseTable.getImage());
        tv_title.setText(browseTable.getName());
        tv_new_money.setText("¥ " + browseTable.getSale_price());
        // The market price goes through DeleteTextView.setDeleteText, so the old price uses that
        // widget's own display.
        tv_old_money.setDeleteText("¥ " + browseTable.getMarket_price());
        desc.setText(browseTable.getShot_desc());
        // The listener is replaced on each bind and captures this row's record, so a tap adds the
        // product the row shows now. mContext must be an Activity or the cast throws
        // ClassCastException. The quantity is fixed at 1 and no callback is passed.
        iv_shop_good_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopCartManager.getInstance().addToCart(((Activity) mContext), browseTable.getGoods_id(), 1, null);
            }
        });
    }
}
