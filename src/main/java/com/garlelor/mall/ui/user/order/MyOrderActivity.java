/*
 * Hosts a five-tab pager of order lists, each page a fresh MyOrderFragment given its tab index as
 * order type, and opens on the tab index passed to start.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caltezo.util.IntentUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity {
  @BindView(R.id.tablayout) TabLayout tablayout;
  @BindView(R.id.viewpager) ViewPager viewpager;
  private static final String KEY_POS = "POS";
  private int position;

  /**
   * i is the tab to open, 0 to 4 in the order of the labels set below.
   */
  public static void start(Context context, int i) {
    Intent intent = new Intent(context, MyOrderActivity.class);
    intent.putExtra(KEY_POS, i);
    IntentUtils.startActivity(context, intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_order;
  }

  @Override
  public void initFromBundle(Bundle bundle) {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras, position stays 0, the first tab.
      position = extras.getInt(KEY_POS);
    }
    setTitle("我的订单");
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls getItem when no fragment is stored for that position, so
        // each page's order type is set once.
        MyOrderFragment mMyOrderFragment = new MyOrderFragment();
        mMyOrderFragment.setOrderType(position);
        return mMyOrderFragment;
      }

      @Override
      public int getCount() {
        return 5;
      }
    };
    viewpager.setAdapter(adapter);
    tablayout.setTabMode(TabLayout.MODE_FIXED);
    tablayout.setupWithViewPager(viewpager);

    // Labels are set after setupWithViewPager, which builds the tabs from the adapter; the adapter
    // gives no titles, so these five texts are the only labels.
    tablayout.getTabAt(0).setText("全部");
    tablayout.getTabAt(1).setText("待付款");
    tablayout.getTabAt(2).setText("待发货");
    tablayout.getTabAt(3).setText("待收货");
    tablayout.getTabAt(4).setText("待评价");
    viewpager.setCurrentItem(position);
  }
}
