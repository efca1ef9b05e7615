/*
 * Bottom tab bar with four NavigationButtons, each tied to an icon, a label and a fragment class;
 * it shows one tab's fragment at a time in a container of the host's layout. The host calls setup
 * after this fragment's views are bound, passing the FragmentManager and the container id. setup
 * clears leftover fragments and selects the first tab. Clicks and selectTab both go through
 * selectButton, which detaches the old tab's fragment and attaches or lazily creates the new one;
 * choosing the tab that is already selected instead notifies the listener.
 */
package com.garlelor.mall.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.widget.NavigationButton;

import java.util.List;

/**
 * NavFragment，作用：导航fragment，添加所有子fragment，控制子fragment显示与隐藏
 */
public class NavFragment extends BaseFragment {

    @BindView(R.id.nav_item_index)
    NavigationButton mNavIndex;
    @BindView(R.id.nav_item_circle)
    NavigationButton mNavCircle;
    @BindView(R.id.nav_item_dig)
    NavigationButton mNavDig;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;

    private Context context2;
    private int containerId;//fragment 容器ID
    private FragmentManager fragmentManager;
    private OnTabSelectedListener tabListener;

    /**
     * The tab whose fragment is currently attached; null until setup selects the first tab.
     */
    private NavigationButton selectedButton;

    @Override
    protected void initViews(View view) {
        // Each button records the fragment class it will instantiate the first time it is
        // selected.
        mNavIndex.init(R.drawable.tab_icon_new, R.string.main_tab_name_index, IndexFragment.class);
        mNavCircle.init(R.drawable.tab_icon_tweet, R.string.main_tab_name_classify, ClassifyFragment.class);
        mNavDig.init(R.drawable.tab_icon_explore, R.string.main_tab_name_carts, ShopCartsFragment.class);
        mNavMe.init(R.drawable.tab_icon_me, R.string.main_tab_name_me, MeFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @OnClick({R.id.nav_item_index, R.id.nav_item_circle, R.id.nav_item_dig, R.id.nav_item_me
    })
    public void onClickView(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.nav_item_index:
            case R.id.nav_item_circle:
            case R.id.nav_item_dig:
            case R.id.nav_item_me:
                // The instanceof guard means a view with one of these ids but another type is
                // ignored.
                if (view instanceof NavigationButton) {
                    selectButton((NavigationButton) view);
                }
                break;

        }

    }

    /**
     * 设置fragment
     *
     * @param context         上下文
     * @param fragmentManager 管理器
     * @param containerId     容器ID
     * @param listener        TAB 监听。
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnTabSelectedListener listener) {
        this.context2 = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.tabListener = listener;
        // Runs before the first selection so only the newly added tab fragment fills the
        // container; mNavIndex must already be bound or selectButton dereferences null.
        removeOtherFragments();
        selectButton(mNavIndex);
    }

    /**
     * Maps positions 0 to 3 to the four tabs in bar order; other values do nothing, and the null
     * checks turn calls made before view binding into no-ops.
     */
    public void selectTab(int tabImPosition) {
        switch (tabImPosition) {
            default:
                break;
            case 0:
                if (mNavIndex != null) {
                    selectButton(mNavIndex);
                }
                break;
            case 1:
                if (mNavCircle != null) {
                    selectButton(mNavCircle);
                }
                break;
            case 2:
                if (mNavDig != null) {
                    selectButton(mNavDig);

                }
                break;
            case 3:
                if (mNavMe != null) {
                    selectButton(mNavMe);
                }
                break;
        }
    }




    /**
     * 清空除自身外的其他Fragment
     */
    private void removeOtherFragments() {
        // The transaction is begun before the empty check; on the early return it is left
        // uncommitted.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> userFragment = fragmentManager.getFragments();
        if (transaction == null || userFragment == null || userFragment.size() == 0) {
            return;
        }
        boolean doCommit = false;
        // Example: a manager holding this fragment and a restored index fragment removes only the
        // latter and commits; if only this fragment is present, nothing is committed.
        for (Fragment f : userFragment) {
            if (f != this && f != null) {
                transaction.remove(f);
                doCommit = true;
            }
        }
        if (doCommit) {
            // commitNow applies the removals synchronously, so the add issued by the following
            // selectButton starts from an empty container.
            transaction.commitNow();
        }
    }

    private void selectButton(NavigationButton button) {

        NavigationButton oldButton = null;
        if (this.selectedButton != null) {
            oldButton = this.selectedButton;
            // Reselecting the current tab skips the switch; the listener hears only about such
            // repeats, not about ordinary tab changes.
            if (oldButton == button) {
                // 点击的TAB是已经选择的，通知监听者
                notifyTabSelected(oldButton);
                return;
            }
            oldButton.setSelected(false);
        }
        button.setSelected(true);
        switchFragment(oldButton, button);
        this.selectedButton = button;
    }

    /**
     * 切换Fragment，将所需的Fragment显示，旧的设置为detach、
     *
     * @param oldTab    old tab
     * @param newButton newButton
     */
    private void switchFragment(NavigationButton oldTab, NavigationButton newButton) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (oldTab != null) {
            // Detaching keeps the fragment instance cached on the button, so returning to the tab
            // reattaches it instead of creating a new one.
            Fragment oldFragment = oldTab.getFragment();
            if (oldFragment != null) {
                transaction.detach(oldFragment);
            }
        }
        if (newButton != null) {
            Fragment newFragment = newButton.getFragment();
            if (newFragment == null) {
                // On first visit the fragment is built from the button's class with no arguments,
                // added under the button's tag, then cached on the button.
                newFragment = Fragment.instantiate(context2, newButton.getClx().getName(), null);
                transaction.add(containerId, newFragment, newButton.getTag());
                newButton.setFragment(newFragment);
            } else {
                transaction.attach(newFragment);
            }
        }
        // A plain commit is asynchronous; the swap is applied on a later main-thread pass.
        transaction.commit();
    }

    /**
     * 通知监听的tab事件
     *
     * @param button button
     */
    private void notifyTabSelected(NavigationButton button) {
        if (this.tabListener != null) {
            this.tabListener.onTabSelected(button);
        }
    }

    /**
     * TAB选择切换监听
     */
    public interface OnTabSelectedListener {
        /**
         * Receives the button that was selected again while it was already current.
         */
        void onTabSelected(NavigationButton selectButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Forwards the count to the button bound to ShopCartsFragment; mNavDig is not null-checked, so
     * views must already be bound.
     */
    public void setDigCount(int count) {
        mNavDig.setCount(count);
    }
}
