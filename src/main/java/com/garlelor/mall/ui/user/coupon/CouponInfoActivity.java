/*
 * Shows one coupon, passed in the intent as the Parcelable extra "data", without any network call.
 * initFromBundle chooses the background, stamp and button from the coupon's status, formats the
 * face value from its type, and fills in the title, validity period, description and rule. The one
 * button opens MainActivity at index 0 and closes this screen.
 */
package com.garlelor.mall.ui.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.MyCouponEntity;
import com.garlelor.mall.ui.MainActivity;

public class CouponInfoActivity extends BaseActivity {
    @BindView(R.id.item_couponlist_discount)
    TextView itemCouponlistDiscount;
    @BindView(R.id.item_couponlist_rule)
    TextView itemCouponlistRule;
    @BindView(R.id.item_couponlist_title)
    TextView itemCouponlistTitle;
    @BindView(R.id.item_couponlist_time)
    TextView itemCouponlistTime;
    @BindView(R.id.item_couponlist_use)
    FrameLayout itemCouponlistUse;
    @BindView(R.id.item_couponlist_desc)
    TextView itemCouponlistDesc;
    @BindView(R.id.item_couponlist_item)
    LinearLayout itemCouponlistItem;
    @BindView(R.id.item_couponlist_type)
    TextView itemCouponlistType;
    @BindView(R.id.tv_loginout)
    StateTextView tvLoginout;
    @BindView(R.id.item_couponlist_bg)
    ImageView item_couponlist_bg;
    @BindView(R.id.iv_item_coupon)
    ImageView iv_item_coupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_info;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("优惠券详情");
        MyCouponEntity.ListBean bean = getIntent().getParcelableExtra("data");

        // Status 0 gets the coloured background and the button; every other status gets the gray
        // background, the stamp overlay and no button.
        int status = bean.getStatus();
        if (status == 0) {
            item_couponlist_bg.setImageResource(R.mipmap.coupon_bg);
            iv_item_coupon.setVisibility(View.GONE);
            tvLoginout.setVisibility(View.VISIBLE);
        } else {
            item_couponlist_bg.setImageResource(R.mipmap.coupon_bg_gray);
            // Only status 1 sets the used stamp image; other nonzero statuses show the stamp view
            // with whatever image the layout gives it.
            if (status == 1) {
                iv_item_coupon.setImageResource(R.mipmap.yishiyong);
            }
            iv_item_coupon.setVisibility(View.VISIBLE);
            tvLoginout.setVisibility(View.GONE);
        }

        int couponType = bean.getCoupon_type();
        itemCouponlistTitle.setText(bean.getTitle());
        // Type 1 shows the amount with a currency sign; every other type is formatted as a
        // discount rate.
        if (couponType == 1) {//现金券
            itemCouponlistDiscount.setText("¥" + bean.getDiscount());
            itemCouponlistType.setText("现金券");
        } else {//折扣券
            // The rate string is parsed and multiplied by 10; for example, "0.8" gives 8.0, which
            // is shown as "8.0折" because a float is concatenated. A rate that is not numeric makes
            // parseFloat throw.
            float v = Float.parseFloat(bean.getRate());
            itemCouponlistDiscount.setText(v*10f + "折");
            itemCouponlistType.setText("折扣券");
        }
        // Start and end times are joined with a hyphen as they arrive, with no date formatting.
        itemCouponlistTime.setText("可用时间：" + bean.getUse_start_time() + "-" + bean.getUse_end_time());
        itemCouponlistDesc.setText(bean.getDesc());
        itemCouponlistRule.setText(bean.getRule());
    }



    /**
     * Starts MainActivity with index 0 and closes this screen.
     */
    @OnClick(R.id.tv_loginout)
    public void onViewClicked() {


        Intent intent=new Intent(context, MainActivity.class);
        intent.putExtra("index",0);
        startActivityWith(intent);

        closeActivity(context);
    }
}
