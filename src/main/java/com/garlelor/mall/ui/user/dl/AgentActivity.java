/*
 * Hosts three AgentFragment pages in a ViewPager under a fixed TabLayout and gives each page an
 * agent type chosen by its position. The tab texts are set once the tabs exist.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class AgentActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("申请代理");
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position.
                // Position 0 gets type 2, position 1 gets type 0, and position 2 gets type 1.
                AgentFragment agentFragment = new AgentFragment();
                if (position == 2) {
                    agentFragment.setAgentType(1);
                }else if (position ==1){
                    agentFragment.setAgentType(0);
                } else {
                    agentFragment.setAgentType(2);
                }
                return agentFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        viewpager.setAdapter(pagerAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpager);
        // setupWithViewPager builds one tab per page, so tabs 0 to 2 exist only because getCount
        // returns 3. The texts must be set after that call.
        tablayout.getTabAt(0).setText("    商户    ");
        tablayout.getTabAt(1).setText("省代理商");
        tablayout.getTabAt(2).setText("市代理商");
    }


}
