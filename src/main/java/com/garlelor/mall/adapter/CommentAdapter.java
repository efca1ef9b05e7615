/*
 * Renders product comment rows: commenter avatar and name, time, an optional text body, a positive
 * or negative rating badge and an optional picture strip. Image URLs are collected from the entry
 * into a list for PicturesLayout. Tapping a picture opens ImageGalleryActivity at that index.
 * Every optional part is reset on each bind because rows are recycled.
 */
package com.garlelor.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.imageview.PicturesLayout;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.CommentEntity;
import com.garlelor.mall.ui.previewpictures.ImageGalleryActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends CommonAdapter {


    public CommentAdapter(Context context, List list) {
        super(context, R.layout.item_commment, list);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (CommentEntity.ListBean) item, position);
    }

    protected void bindItem(ViewHolder holder, CommentEntity.ListBean item, int position) {

        PicturesLayout piturelayout = holder.getView(R.id.picturelayout);
        GlideImageView avatar = holder.getView(R.id.iv_avatar);
        TextView name = holder.getView(R.id.tv_comment_list_name);
        TextView time = holder.getView(R.id.tv_comment_time);
        TextView status = holder.getView(R.id.tv_comment_list_status);
        TextView content = holder.getView(R.id.tv_comment_content);

        // A null or empty image list hides the whole picture strip instead of showing an empty
        // one.
        if (item.getImages() == null || item.getImages().size() == 0) {
            piturelayout.setVisibility(View.GONE);
        } else {
            // The URLs are copied out of the image beans because PicturesLayout takes plain
            // strings. For three images it receives three URLs in the same order.
            ArrayList<String> pics = new ArrayList<>();
            pics.clear();
            for (CommentEntity.ListBean.ImagesBean images : item.getImages()) {
                pics.add(images.getUrl());
            }

            piturelayout.setVisibility(View.VISIBLE);
            // The listener passes the tapped index and the whole array, so the gallery can open on
            // that picture and page through the others.
            piturelayout.setOnImageItemClickListener(new PicturesLayout.OnImageItemClickListener() {
                @Override
                public void onImageItemClick(Context context, String[] images, int index) {
                    ImageGalleryActivity.start(context, images, index);
                }
            });
            piturelayout.setImage(pics);
        }

        // Status 1 shows the good badge in red and status 2 the bad badge in grey. Any other value
        // clears the text and icon so a recycled row keeps no old badge.
        if (item.getEvaluate_status() == 1) {
            status.setText("好评");
            status.setTextColor(0xffE7462E);
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_comment_good, 0, 0, 0);
        } else if (item.getEvaluate_status() == 2) {
            status.setText("差评");
            status.setTextColor(0xff55625D);
            status.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_comment_bad, 0, 0, 0);
        } else {
            status.setText("");
            status.setTextColor(0xff55625D);
            status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        time.setText(item.getCreate_time());
        // An empty or null body collapses the content view, so an image-only comment leaves no
        // blank gap.
        if (TextUtils.isEmpty(item.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getContent());
        }


        // Without a user object the avatar and name are overwritten with empty strings, which
        // replaces values left over from a recycled row.
        if (item.getUser() != null) {
            avatar.loadAvatar(item.getUser().getAvatar());
            name.setText(item.getUser().getUsername());
        } else {
            avatar.loadAvatar("");
            name.setText("");
        }


    }
}
