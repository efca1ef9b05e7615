/*
 * Binds flash-sale goods rows whose look and button behavior depend on one status value, shared by
 * all rows and set through setStatus before binding. Status 1 shows stock progress and an
 * add-to-cart button, or a sold-out image once no stock is left. Status 2 shows the limited
 * quantity and a button that sets or cancels a reminder through the registered listener. Status 3
 * hides the button and the stock views. Every row also gets an image, name, prices, short
 * description and up to three tags.
 */
package com.garlelor.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.LimitedTimeEntity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.DeleteTextView;
import com.garlelor.mall.widget.FlickerProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desciption: 限时抢购包含子item
 */
public class LimitedTimeAdapter extends CommonAdapter<LimitedTimeEntity.ListBean> {

    /**
     * Sale phase used for every row. The default of 0 matches no case, so the status-specific
     * views stay as the layout or a recycled row left them.
     */
    private int status;
    /**
     * Receives reminder taps from status 2 rows. While it is null, those taps do nothing.
     */
    private LimitedTimeRemindListener remindListener;

    public LimitedTimeAdapter(Context context, List<LimitedTimeEntity.ListBean> list) {
        super(context, R.layout.item_limit_time, list);
    }

    @Override
    protected void convert(ViewHolder holder, LimitedTimeEntity.ListBean o, int position) {
        bindLimitedTimeItem(holder, o, position);
    }

    protected void bindLimitedTimeItem(ViewHolder holder, final LimitedTimeEntity.ListBean item, final int position) {
        FlickerProgressBar bar = holder.getView(R.id.progress_bar);

        GlideImageView goodImg = holder.getView(R.id.iv_limit_time);
        TextView titleTv = holder.getView(R.id.tv_limit_time_title);
        TextView newMoneyTv = holder.getView(R.id.tv_limit_time_new_money);
        DeleteTextView oldMoneyTv = holder.getView(R.id.tv_limit_time_old_money);
        final ImageView remindTv = holder.getView(R.id.tv_limit_time_buy);

        TextView tv_item_limited_time_left = holder.getView(R.id.tv_item_limited_time_left);
        TextView tv_item_limit_time_left = holder.getView(R.id.tv_item_limit_time_left);
        TextView tv_item_limit_time_desc = holder.getView(R.id.tv_item_limit_time_desc);
        RecyclerView rv_label = holder.getView(R.id.rv_label);
        LinearLayout ll_item_limited_time_progress = holder.getView(R.id.ll_item_limited_time_progress);

        //标签
        List<GoodEntity.ListBean.TagsBean> tags = new ArrayList<>();
        // A fresh tag adapter is made on each bind, and GoodTagAdapter caps it at three tags.
        RecyclerViewUtils.setHorizontalLayout(rv_label);
        GoodTagAdapter tagAdapter = new GoodTagAdapter(mContext, tags);
        rv_label.setAdapter(tagAdapter);
        if (item.getTags() != null) {
            tags.clear();
            tags.addAll(item.getTags());
        }
        // This runs even when the item has no tags, which leaves the nested list empty.
        tagAdapter.notifyDataSetChanged();
        tv_item_limit_time_desc.setText(item.getShot_desc());

        switch (this.status) {
            case 1:
                tv_item_limit_time_left.setVisibility(View.GONE);
                ll_item_limited_time_progress.setVisibility(View.VISIBLE);
                remindTv.setVisibility(View.VISIBLE);
                // The stock views appear only while left_stock is positive. Zero or below shows
                // the sold-out image instead.
                if (item.getLeft_stock() > 0) {
                    bar.setVisibility(View.VISIBLE);
                    tv_item_limited_time_left.setVisibility(View.VISIBLE);
                    // Progress is the remaining stock and the maximum is the total stock. For
                    // example, 30 left of 100 gives progress 30 with a maximum of 100.
                    bar.setProgress(item.getLeft_stock());
                    bar.setMaxProgress(item.getCount_stock());
                    // The remaining stock and the unit are joined with no space, so 30 and a unit
                    // of kg give 剩余30kg.
                    tv_item_limited_time_left.setText("剩余"+item.getLeft_stock()+item.getUnit());
                    remindTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_limited_buy));
                    remindTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Adds one unit of the goods to the cart. mContext must be an
                            // Activity, or the cast throws.
                            ShopCartManager.getInstance().addToCart((Activity)mContext,item.getGoods_id(),1,null);

                        }
                    });
                } else {
                    bar.setVisibility(View.INVISIBLE);
                    tv_item_limited_time_left.setVisibility(View.INVISIBLE);
                    remindTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_limited_sale_over));
                    // An empty listener replaces any add-to-cart listener a recycled view still
                    // carries, so tapping the sold-out image does nothing.
                    remindTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
                break;
            case 2: //未开抢
                tv_item_limit_time_left.setVisibility(View.VISIBLE);
                tv_item_limit_time_left.setText("限量" + item.getCount_stock() + item.getUnit());
                ll_item_limited_time_progress.setVisibility(View.GONE);
                remindTv.setVisibility(View.VISIBLE);
                // A nonzero remind_message_id marks an existing reminder, which the click below
                // cancels.
                if (0 != item.getRemind_message_id()) {//设置提醒
                    remindTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_limited_remind_not));
                } else {
                    remindTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_limited_remind));
                }
                remindTv.setOnClickListener(new View.OnClickListener() {//点击去提醒
                    @Override
                    public void onClick(View view) {
                        if(remindListener!=null){
                            // A zero id sends the activity_goods_id to set a reminder; otherwise
                            // the reminder id is sent to cancel it. Both ids go out as strings,
                            // together with the row position.
                            if (0 == item.getRemind_message_id()) {//设置提醒
                                remindListener.onRemindSet(item.getActivity_goods_id()+"",position);
                            } else {
                                //取消提醒
                                remindListener.onRemindCancel(item.getRemind_message_id()+"",position);
                            }
                        }
                    }
                });
                break;
            case 3://已经抢完
                tv_item_limit_time_left.setVisibility(View.GONE);
                remindTv.setVisibility(View.GONE);
                ll_item_limited_time_progress.setVisibility(View.GONE);
                break;
        }

        goodImg.loadImage(item.getImage());

        titleTv.setText(item.getName());
        // The sale price and the market price both get a ¥ prefix, so 12.5 shows as ¥ 12.5.
        newMoneyTv.setText("¥ " + item.getSale_price());
        oldMoneyTv.setDeleteText("¥ " + item.getMarket_price());
    }

    /**
     * The new status applies only when rows are rebound, because this method does not notify the
     * adapter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemindListener(LimitedTimeRemindListener remindListener) {
        this.remindListener = remindListener;
    }

    /**
     * Callbacks for reminder taps on status 2 rows. onRemindSet receives the activity goods id and
     * onRemindCancel the reminder message id, each as a string along with the row position.
     */
    public interface LimitedTimeRemindListener{
        void onRemindSet(String id,int position);
        void onRemindCancel(String id,int position);
    }
}
