/*
 * Fills a horizontal strip of goods on the home page. Each cell is a quarter of the screen wide
 * and shows image, name, price and unit. A buy icon adds one unit of that good to the cart through
 * the shared ShopCartManager. When the list is built with showMore, only the last cell shows a
 * "more" panel.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexChildAdapter extends CommonAdapter {

    /**
     * Computed once per adapter. Field initialisers run after the superclass constructor, which
     * has already stored mContext.
     */
    private int itemWidth = ScreenUtils.getScreenWidth(mContext);
    private boolean showMore;

    public IndexChildAdapter(Context context, List<GoodEntity.ListBean> list, boolean showMore) {
        super(context, R.layout.item_index_child, list);
        this.showMore = showMore;
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (GoodEntity.ListBean) item, position);
    }

    protected void bindItem(ViewHolder holder, final GoodEntity.ListBean item, int position) {

        // Fixing the width to a quarter of the screen puts four cells across whatever the item
        // layout declares.
        holder.getConvertView().getLayoutParams().width = itemWidth / 4;
        ImageView buy = holder.getView(R.id.image_item_index_buy);
        GlideImageView image = holder.getView(R.id.image_item_index);
        TextView name = holder.getView(R.id.tv_item_index_name);
        TextView money = holder.getView(R.id.tv_item_index_money);
        TextView unit = holder.getView(R.id.tv_item_index_unit);
        LinearLayout ll_more = holder.getView(R.id.ll_item_index_child_more);

        image.loadImage(item.getImage());
        name.setText(item.getName());
        // Price and unit are shown as "¥price" and "/unit", for example "¥12.5" and "/kg".
        money.setText("¥" + item.getSale_price());
        unit.setText("/" + item.getUnit());

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this adapter has to be created with an
                // Activity context. The final null is passed straight to addToCart.
                ShopCartManager.getInstance().addToCart((Activity) mContext, item.getGoods_id(), 1, null);
            }
        });
        // With showMore false the panel's visibility is never touched and stays as the layout
        // defines it.
        if (showMore) {
            if (position == getItemCount() - 1) {
                ll_more.setVisibility(View.VISIBLE);
            } else {
                ll_more.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
