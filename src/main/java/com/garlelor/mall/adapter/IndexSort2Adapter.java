/*
 * Binds group-buy goods into cells a third of the screen wide, showing image, name and "¥" price.
 * Tapping a cell opens GoodDetailActivity for that goods id. It is used as the inner adapter of
 * IndexSort3Adapter's pages.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.view.View;

import com.caltezo.util.ImageLoader;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.IndexDataEntity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.widget.SquareImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndexSort2Adapter extends CommonAdapter {
    public IndexSort2Adapter(Context context, List list) {
        super(context, R.layout.item_index_sort2, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (IndexDataEntity.GrouponInfoBean.ListBeanX) item, position);
    }

    protected void bindItem(ViewHolder holder, IndexDataEntity.GrouponInfoBean.ListBeanX item, int position) {
        SquareImageView imageView = holder.getView(R.id.img1);

        // Copied into a final local so the click listener below can capture it.
        final IndexDataEntity.GrouponInfoBean.ListBeanX bean = item;
        View convertView = holder.getConvertView();
        // Setting a third of the screen width per cell gives three cells across in the parent
        // grid.
        convertView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / 3;

        String img1 = bean.getImage();
        String t1 = bean.getName();
        String t2 = bean.getSale_price();

        // The image goes through the shared ImageLoader helper with the integer argument 5 as
        // passed here.
        ImageLoader.loadImage(mContext, img1, imageView, 5);
        holder.setText(R.id.t1, t1);
        holder.setText(R.id.t2, "¥" + t2);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailActivity.start(mContext, bean.getGoods_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
