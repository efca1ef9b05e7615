/*
 * Binds a review row from CommentEntity.ListBean: the reviewer's avatar and name, the time, the
 * content, a rating label, and up to six photo thumbnails laid out in two rows of three. Each bind
 * hides every thumbnail slot and both rows, then shows one slot per image in order, so a recycled
 * row never shows photos from an earlier review.
 */
package com.garlelor.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.util.ImageLoader;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.CommentEntity;

import java.util.List;

public class MyEvaluateAdapter extends BaseQuickAdapter<CommentEntity.ListBean, BaseViewHolder> {

    public MyEvaluateAdapter(@LayoutRes int layoutResId, @Nullable List<CommentEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity.ListBean item) {
        bindCommentItem(helper, item);
    }

    /**
     * Six fixed thumbnail slots; image i of a review always goes to imageIds[i].
     */
    private int[] imageIds = new int[]{
            R.id.item_my_evaluate_img1,
            R.id.item_my_evaluate_img2,
            R.id.item_my_evaluate_img3,
            R.id.item_my_evaluate_img4,
            R.id.item_my_evaluate_img5,
            R.id.item_my_evaluate_img6
    };

    protected void bindCommentItem(BaseViewHolder helper, CommentEntity.ListBean item) {
        CommentEntity.ListBean.UserBean user = item.getUser();
        String avatar = user.getAvatar();
        String username = user.getUsername();
        //好评 中评 差评
        int stat = item.getEvaluate_status();
        String content = item.getContent();
        String time = item.getCreate_time();
        List<CommentEntity.ListBean.ImagesBean> images = item.getImages();


        // Status 1 shows 好评 and status 2 shows 中评, both in blue; any other value falls to 差评 in
        // orange.
        if (stat == 1) {
            helper.setText(R.id.item_my_evaluate_pj, "好评");
            helper.setTextColor(R.id.item_my_evaluate_pj, mContext.getResources().getColor(R.color.text_color_blue));
        } else if (stat == 2) {
            helper.setText(R.id.item_my_evaluate_pj, "中评");
            helper.setTextColor(R.id.item_my_evaluate_pj, mContext.getResources().getColor(R.color.text_color_blue));
        } else {
            helper.setText(R.id.item_my_evaluate_pj, "差评");
            helper.setTextColor(R.id.item_my_evaluate_pj, mContext.getResources().getColor(R.color.text_color_orange));
        }

        helper.setText(R.id.item_my_evaluate_name, username);
        helper.setText(R.id.item_my_evaluate_time, time);
        helper.setText(R.id.item_my_evaluate_content, content);

        GlideImageView glideImageView = helper.getView(R.id.item_my_evaluate_img);
        glideImageView.loadAvatar(avatar);

        helper.setGone(R.id.item_my_evaluate_item1, false);
        helper.setGone(R.id.item_my_evaluate_item2, false);

        // Click listeners are added on all six slots, hidden ones included, so the host screen
        // tells the slots apart by view id.
        for (int i = 0; i < 6; i++) {
            int viewId = imageIds[i];
            helper.setVisible(viewId, false);
            helper.addOnClickListener(viewId);
        }

        // images must be non-null and hold at most six entries, because index i reads imageIds[i].
        // The first image reveals row one and the fourth reveals row two; for example, four images
        // show slots 1 to 4 and both rows, while slots 5 and 6 stay invisible.
        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i).getUrl();

            ImageView imageView = helper.getView(imageIds[i]);
            ImageLoader.loadImage(mContext,image,imageView);
            helper.setVisible(imageIds[i], true);
            if (i == 0) {
                helper.setGone(R.id.item_my_evaluate_item1, true);
            }
            if (i == 3) {
                helper.setGone(R.id.item_my_evaluate_item2, true);
            }
        }
    }
}
