/*
 * Shows the user's coupons in three fixed tabs (unused, used, expired), each backed by a
 * CouponListFragment whose status is its tab position. The tab labels show counts taken from the
 * intent extras. When both the used and unused counts are 0, loadCouponCount asks the statistics
 * endpoint for fresh counts and rewrites the first two labels.
 */
package com.garlelor.mall.ui.user.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.CouponNumEntity;
import com.garlelor.mall.http.HttpUtils;

/**
 * 我的优惠券
 */

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();

        // getInt returns 0 for any count missing from the extras, which feeds the fallback check
        // below.
        int useNum = extras.getInt("use_coupon_count");// 已使用
        int unUseNum = extras.getInt("unuse_coupon_count");// 未使用
        int overdueNum = extras.getInt("over_coupon_count");// 已过期

        setTitle("我的优惠券");

        FragmentPagerAdapter adapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment with the status equal to its position: 0 for
                // unused, 1 for used, 2 for expired, matching the label order.
                CouponListFragment couponListFragment = new CouponListFragment();
                couponListFragment.setStatus(position);
                return couponListFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        viewpager.setAdapter(adapter);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the adapter's count of 3, so getTabAt(0..2) is
        // valid only after this call.
        tablayout.setupWithViewPager(viewpager);


        tablayout.getTabAt(0).setText("未使用" + "(" + unUseNum + ")");
        tablayout.getTabAt(1).setText("已使用" + "(" + useNum + ")");
        tablayout.getTabAt(2).setText("已过期" + "(" + overdueNum + ")");

        // The fetch runs only when both used and unused are 0, for example when no counts were
        // passed; the expired count does not take part in the check.
        if (useNum==0&&unUseNum==0){
            loadCouponCount();
        }
    }

    /**
     * 加载优惠券数量
     */
    private void loadCouponCount() {

        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.UserApi.USER_STATISTICS_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CouponNumEntity>>() {
            @Override
            public void onData(ResponseBean<CouponNumEntity> data) {
                CouponNumEntity bean = data.data;

                int unUseNum = bean.getUnuse_coupon_count();// 未使用
                int useNum = bean.getUse_coupon_count();// 已使用

                // Only the first two labels are refreshed; the expired tab keeps the count from
                // the extras.
                tablayout.getTabAt(0).setText("未使用" + "(" + unUseNum + ")");
                tablayout.getTabAt(1).setText("已使用" + "(" + useNum + ")");
            }

            @Override
            public void onError(Response<ResponseBean<CouponNumEntity>> response) {
                // A failed fetch leaves the labels showing the counts from the extras.
                super.onError(response);

            }
        });
    }
}
