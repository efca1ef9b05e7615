/*
 * Binds home-page category entries to a row of fixed-width cells, each showing an icon and a name.
 * A tap goes either to the category listing screen or to an in-app browser, depending on whether
 * the entry has a link. A category whose image is the literal ALL gets a bundled icon instead of a
 * remote image. The listing path hands over its parameters through static fields, which are
 * written just before the activity starts.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.ui.main.FenleiActivity;
import com.garlelor.mall.ui.main.IndexItem2Fragment;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Desciption: 首页分类
 */
public class ClassifyAdapter3 extends CommonAdapter<ClassifyEntity.ListBean> {


    public ClassifyAdapter3(Context context, List<ClassifyEntity.ListBean> list) {
        super(context, R.layout.item_index_sort, list);
    }

    @Override
    protected void convert(ViewHolder holder, ClassifyEntity.ListBean o, int position) {
        bindClassifyItem(holder, o, position);
    }

    protected void bindClassifyItem(ViewHolder holder, final ClassifyEntity.ListBean classifyEntity, final int position) {
        GlideImageView goodImg = holder.getView(R.id.image_item_index_sort);
        TextView textView = holder.getView(R.id.tv_item_index_sort);
        textView.setText(classifyEntity.getName());
        View convertView = holder.getConvertView();
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Each cell takes a fifth of the screen width, so five fit across. On a 1080 px wide
        // screen every cell is 216 px.
        layoutParams.width = screenWidth / 5;

        if ("ALL".equals(classifyEntity.getImage())) {
            goodImg.setImageDrawable(null);
            goodImg.setBackgroundResource(R.mipmap.ic_classify_all);
        } else {
            // Clears any background that a recycled ALL cell left behind before loading the remote
            // image.
            goodImg.setBackgroundResource(0);
            goodImg.loadImage(classifyEntity.getImage());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = classifyEntity.getName();
                String link_url = classifyEntity.getLink_url();//二级页面需要的参数
                if (TextUtils.isEmpty(link_url)) {
                    String name = classifyEntity.getName();
                    // No intent extras are passed here. The category id and title travel through
                    // these static fields, so they have to be written before the activity is
                    // started.
                    IndexItem2Fragment.categoryId = classifyEntity.getId();
                    FenleiActivity.title = name;
                    IntentUtils.startActivity(mContext, FenleiActivity.class);
                } else {
                    BrowserActivity.start(mContext, title, link_url);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
