/*
 * Favorites screen with a tab strip over a view pager whose pages come from an inline
 * FragmentPagerAdapter.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class CollectionActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * It is not assigned in this class, so it keeps its default 0 and the pager opens on the first
     * page.
     */
    private int currentPosition ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("我的收藏");
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the goods favorites list and any other position is the shop
                // favorites list; the pager only asks for positions below getCount.
                if (position == 0) {
                    return new CollectionFragment();
                } else {
                    return new Collection1Fragment();
                }
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        viewpager.setAdapter(adapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpager);
        // setupWithViewPager has made one tab per page, so tab 0 exists here. Its text is set
        // after setup because setup takes titles from the adapter, which supplies none.
        tablayout.getTabAt(0).setText("商品");
        viewpager.setCurrentItem(currentPosition);
    }
}
