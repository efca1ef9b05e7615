/*
 * Shows a dialog listing the open group-buy orders of one product, each row with the starter's
 * avatar, name, how many people are still needed and a live countdown. setGoods must supply the
 * product before setUiBeforShow builds the rows from its groupon list. onCreateView creates the
 * countdown runnable, onStart posts it on barLayout and onStop removes it. The runnable and
 * setUiBeforShow share leftTimes, timeViews and elapsed, so each row's remaining time is its
 * starting value minus the seconds counted since the rows were built. Tapping a row opens
 * GrouponJoinDialog when that order accepts joining.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltezo.util.ImageLoader;
import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssembleDialog extends BaseDialog<AssembleDialog> {

    /**
     * Seconds counted by the countdown since setUiBeforShow last reset it to 0; subtracted from
     * every entry of leftTimes.
     */
    private int elapsed;//经过时间
    private LinearLayout barLayout;//拼单模块
    private Runnable countdown;
    private TextView countText;//正在拼单的人数
    private ArrayList<String> avatarUrls = new ArrayList<>();//所有拼单用户的头像
    private GoodsInfoEntity goods;
    private OnGrouponItemListener listener;

    //时间
    private List<Integer> leftTimes = new ArrayList<>();
    /**
     * Parallel to leftTimes: entry i is the time label of row i, filled and cleared together with
     * it so both lists keep the same size.
     */
    private List<TextView> timeViews = new ArrayList<>();

    public AssembleDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        avatarUrls.add(null);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_assemble, null);
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        barLayout = inflate.findViewById(R.id.dialog_assemble_bar);
        countText = inflate.findViewById(R.id.dialog_assemble_count);

        // Runs when the dialog shows (onStart) and then re-posts itself every 1000 ms for as long as barLayout is
        // non-null. Each tick adds 1 to elapsed, and every row shows its own left time minus
        // elapsed.
        countdown = new Runnable() {
            @Override
            public void run() {
                if (leftTimes != null && leftTimes.size() > 0) {
                    elapsed++;
                    for (int i = 0; i < leftTimes.size(); i++) {
                        // Floors at 0 so an expired order shows 00:00:00 instead of a negative
                        // time; e.g. a left time of 5 after 7 ticks gives max(0, -2) = 0.
                        int now = Math.max(0, leftTimes.get(i) - elapsed);
                        timeViews.get(i).setText(formatTime(now));
                    }
                }
                if (barLayout != null) {
                    barLayout.postDelayed(this, 1000);//一直执行
                }
            }
        };
        return inflate;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing before posting keeps a single pending countdown if the dialog starts again
        // without a stop in between; two copies would each add 1 to elapsed per second.
        barLayout.removeCallbacks(countdown);
        barLayout.post(countdown);
    }

    @Override
    protected void onStop() {
        // Without this the runnable would keep reposting itself on barLayout after the dialog is
        // hidden.
        barLayout.removeCallbacks(countdown);
        super.onStop();
    }

    @Override
    public void setUiBeforShow() {
        // Clears rows, times and elapsed first so a repeated call rebuilds from scratch instead of
        // appending to the old rows and keeping the old count.
        barLayout.removeAllViews();
        leftTimes.clear();
        timeViews.clear();
        elapsed = 0;
        // Needs goods set through setGoods, with non-null groupon info and list; a null at any
        // step throws here.
        GoodsInfoEntity.GrouponInfoBean groupon_info = goods.getGroupon_info();
        List<GoodsInfoEntity.GrouponInfoBean.GrouponListBean> grouponList = groupon_info.getGroupon_list();
        for (int i = 0; i < grouponList.size(); i++) {
            final int index = i;
            GoodsInfoEntity.GrouponInfoBean.GrouponListBean grouBean = grouponList.get(i);
            GoodsInfoEntity.EvaluateBean.UserBean user = grouBean.getUser();
            String avatar = user.getAvatar();
            String nickName = user.getUsername();
            int leftPerson = grouBean.getLeft_count();
            int leftTime = grouBean.getLeft_time();
            // Only the raw seconds are stored; the row's time label is not written here, the
            // countdown's first run fills it.
            leftTimes.add(leftTime);
            View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_assemble, null);
            ImageView goodsImage = inflate1.findViewById(R.id.fragment_goods_info1_pintuan_item1_img);
            TextView nickNameText = inflate1.findViewById(R.id.fragment_goods_info1_pintuan_item1_name);
            TextView contentText = inflate1.findViewById(R.id.fragment_goods_info1_pintuan_item1_left_num);
            TextView timeText = inflate1.findViewById(R.id.fragment_goods_info1_pintuan_item1_time);
            timeViews.add(timeText);
            ImageLoader.loadImage(mContext, avatar, goodsImage);
            nickNameText.setText(nickName);
            contentText.setText("还差" + leftPerson + "人拼成");
            inflate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the entry up again by index at click time, so it reflects goods as it
                    // is then; a value of 1 opens the join dialog, any other value shows the
                    // own-order toast.
                    if (goods.getGroupon_info().getGroupon_list().get(index).getIs_able_join_groupon() == 1) {
                        GrouponJoinDialog grouponJoinDialog = new GrouponJoinDialog(mContext);
                        grouponJoinDialog.setGoodsAndPosition(goods, index);
                        grouponJoinDialog.show();
                    } else {
                        ToastUtils.showToastText("不能加入自己发起的拼单");
                    }
                }
            });
            barLayout.addView(inflate1);
        }
        // The header count comes from groupon_count, not from the number of rows built above.
        int count = groupon_info.getGroupon_count();
        countText.setText(count + "人正在拼单");
    }

    /**
     * 设置各个拼单用户的头像
     *
     * @param avatarUrls
     */
    public void setAvatars(List<String> avatarUrls) {
        // Copies the given items into the field's own list rather than keeping the caller's
        // reference.
        this.avatarUrls.clear();
        this.avatarUrls.addAll(avatarUrls);
    }

    public GoodsInfoEntity getGoods() {
        return goods;
    }

    /**
     * 设置拼单的商品数据
     *
     * @param data
     */
    public void setGoods(GoodsInfoEntity data) {
        this.goods = data;
    }

    public interface OnGrouponItemListener {
        void onItemAction(int position, int type);
    }

    public void setListener(OnGrouponItemListener listener) {
        this.listener = listener;
    }

    //格式化时间
    private String formatTime(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        // Formats seconds as two-digit hours, minutes and seconds, prefixed with a day count when
        // at least 86400 seconds remain. E.g. 90061 gives day 1, remainder 3661, min 61, h 1, m 1,
        // s 1, so "1天  01:01:01".
        int day = time / (60 * 60 * 24);
        if (day > 0) {
            int remainder = time % (60 * 60 * 24);
            stringBuffer.append(day + "天  ");
            int min = remainder / 60;
            int h = min / 60;
            int m = min % 60;
            int s = remainder % 60;
            if (h < 10) {
                stringBuffer.append("0" + h + ":");
            } else {
                stringBuffer.append(h + ":");
            }

            if (m < 10) {
                stringBuffer.append("0" + m + ":");
            } else {
                stringBuffer.append(m + ":");
            }

            if (s < 10) {
                stringBuffer.append("0" + s);
            } else {
                stringBuffer.append(s);
            }
        } else {
            // Under one day: e.g. 3725 gives min 62, h 1, m 2, s 5, so "01:02:05"; h stays below
            // 24 on this path.
            int min = time / 60;
            int h = min / 60;
            int m = min % 60;
            int s = time % 60;
            if (h < 10) {
                stringBuffer.append("0" + h + ":");
            } else {
                stringBuffer.append(h + ":");
            }

            if (m < 10) {
                stringBuffer.append("0" + m + ":");
            } else {
                stringBuffer.append(m + ":");
            }

            if (s < 10) {
                stringBuffer.append("0" + s);
            } else {
                stringBuffer.append(s);
            }
        }
        return stringBuffer.toString();
    }
}
