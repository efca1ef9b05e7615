/*
 * Hosts a four-tab withdrawal screen: the pager adapter creates a ToWalletFragment for each tab
 * and passes the tab index, 0 to 3, as its withdraw type, and the tab titles are set in the same
 * index order.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class ToWalletActivity extends BaseActivity {
	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	/**
	 * Set by MyWalletActivity just before this screen starts.
	 */
	public static String withdrawableAmount;

	@Override
	public void initFromBundle(Bundle bundle) {
		setTitle("提现");
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when no fragment exists yet for the
				// position.
				ToWalletFragment lendRecordFragment = new ToWalletFragment();
				lendRecordFragment.setWithdrawType(position);
				return lendRecordFragment;
			}
			@Override
			public int getCount() {
				return 4;
			}
		};
		viewpager.setAdapter(adapter);
		tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tablayout.setupWithViewPager(viewpager);
		// Tabs exist only after setupWithViewPager has created them from getCount, so titles must
		// be set after it.
		tablayout.getTabAt(0).setText("转出到银行卡");
		tablayout.getTabAt(1).setText("转出到支付宝");
		tablayout.getTabAt(2).setText("转出到微信");
		tablayout.getTabAt(3).setText("转出到余额");


	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_to_wallet;
	}

}
