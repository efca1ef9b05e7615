/*
 * Shows one group-buy order of a product so the user can join it: the starter's avatar and name,
 * people still needed, joined count, other participants' avatars and a countdown of the remaining
 * time. setGoodsAndPosition must supply the product and the order's index before setUiBeforShow
 * reads that entry. onStart posts a once-a-second countdown on titleText and onStop removes it;
 * the runnable decrements leftTime until it reaches 0. The confirm button hands goods, index and
 * order id to a GrouponConfirmDialog and closes this one.
 */
package com.garlelor.mall.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.util.ImageLoader;
import com.flyco.dialog.widget.base.BaseDialog;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodsInfoEntity;
import com.garlelor.mall.widget.PersonLayout;

import java.util.ArrayList;
import java.util.List;

public class GrouponJoinDialog extends BaseDialog<GrouponJoinDialog> implements View.OnClickListener {
    /**
     * Remaining seconds of the shown order; loaded in setUiBeforShow and decremented by the
     * countdown, never below 0.
     */
    private int leftTime;
    /**
     * Index into the product's groupon list, set by setGoodsAndPosition.
     */
    private int position;
    /**
     * Id of the shown order, read in setUiBeforShow and passed on to GrouponConfirmDialog.
     */
    private int grouponId;
    private ArrayList<String> avatars = new ArrayList<>();
    private GoodsInfoEntity goods;
    private TextView nameText;
    private TextView titleText;
    private TextView countText;
    private TextView timeText;
    public OnCompleteListener callback;
    private ImageView avatarImage;
    private PersonLayout personLayout;
    private TextView joinedText;
    private Runnable countdown;

    public GrouponJoinDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate2 = getLayoutInflater().inflate(R.layout.dialog_assemble_next, null);
        titleText = inflate2.findViewById(R.id.dialog_assemble_next_t1);
        timeText = inflate2.findViewById(R.id.dialog_assemble_next_t3);
        countText = inflate2.findViewById(R.id.dialog_assemble_next_t2);
        nameText = inflate2.findViewById(R.id.dialog_assemble_next_t4);
        joinedText = inflate2.findViewById(R.id.dialog_assemble_next_t5);
        personLayout = inflate2.findViewById(R.id.dialog_assemble_next_person);
        avatarImage = inflate2.findViewById(R.id.dialog_assemble_next_img);
        inflate2.findViewById(R.id.dialog_get_coupon_ok).setOnClickListener(this);
        // Runs when the dialog shows (onStart) and then every 1000 ms while titleText is non-null and time is left. Each
        // run takes one second off leftTime and redraws it.
        countdown = new Runnable() {
            @Override
            public void run() {
                // The guard holds leftTime at 0 once reached. E.g. starting at 2: the first run
                // shows 00:00:01 and reposts, the second shows 00:00:00 and does not repost.
                if (leftTime > 0) {
                    leftTime--;
                }
                timeText.setText(formatTime(leftTime));
                if (titleText != null && leftTime > 0) {
                    titleText.postDelayed(this, 1000);
                }
            }
        };
        return inflate2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both fields are null until onCreateView runs, so the guard skips posting then; removing
        // first keeps only one pending countdown, which would otherwise tick twice per second.
        if (titleText != null && countdown != null) {
            titleText.removeCallbacks(countdown);
            titleText.post(countdown);
        }
    }

    @Override
    protected void onStop() {
        if (titleText != null && countdown != null) {
            titleText.removeCallbacks(countdown);
        }
        super.onStop();
    }

    @Override
    public void setUiBeforShow() {
        // Needs setGoodsAndPosition first: a null goods or an index outside the groupon list
        // throws here.
        GoodsInfoEntity.GrouponInfoBean.GrouponListBean grouponListBean = goods.getGroupon_info().getGroupon_list().get(position);
        leftTime = grouponListBean.getLeft_time();
        int left_count = grouponListBean.getLeft_count();
        grouponId = grouponListBean.getIdX();
        GoodsInfoEntity.EvaluateBean.UserBean user = grouponListBean.getUser();
        String username = user.getUsername();
        String avatar = user.getAvatar();
        ImageLoader.loadCircleImage(mContext, avatar, avatarImage);
        titleText.setText("参与" + username + "的拼团");
        countText.setText(left_count + "");
        // Shows the raw seconds as plain digits until the countdown's first run replaces them with
        // formatted time.
        timeText.setText(leftTime + "");
        nameText.setText(username);
        List<GoodsInfoEntity.GrouponInfoBean.GrouponListBean.ParticipateUserBean> participateUserBeans = grouponListBean.getParticipate_user();
        for (int i = 0; i < participateUserBeans.size(); i++) {
            GoodsInfoEntity.GrouponInfoBean.GrouponListBean.ParticipateUserBean participateUserBean = participateUserBeans.get(i);
            // Leaves out the participant whose is_master is 1; only the others go into the avatar
            // strip.
            if (participateUserBean.getIs_master() != 1) {
                String avatar1 = participateUserBean.getAvatar();
                avatars.add(avatar1);
            }
        }
        personLayout.setData(avatars);
        int size = participateUserBeans.size();
        // Counts every participant, including the one left out of the avatar strip.
        joinedText.setText("已拼" + size + "人");
    }

    public void setCallback(OnCompleteListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_get_coupon_ok) {
            // Passes the current product, index and order id; this dialog then dismisses itself,
            // leaving the confirm dialog on screen.
            GrouponConfirmDialog grouponConfirmDialog = new GrouponConfirmDialog(mContext, goods, position, grouponId);
            grouponConfirmDialog.setListener(new GrouponConfirmDialog.SpecConfirmListener() {
                @Override
                public void onConfirm(int position, int grouponId) {
                }
            });
            grouponConfirmDialog.show();
            dismiss();
        }
    }

    public GoodsInfoEntity getGoods() {
        return goods;
    }

    public void setGoodsAndPosition(GoodsInfoEntity goods, int position) {
        this.goods = goods;
        this.position = position;
    }

    //格式化时间
    private String formatTime(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        // Same conversion as in AssembleDialog: e.g. 86400 seconds gives day 1, remainder 0, so
        // "1天  00:00:00"; 59 gives "00:00:59".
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

    public interface OnCompleteListener {
        void onComplete();
    }

}
