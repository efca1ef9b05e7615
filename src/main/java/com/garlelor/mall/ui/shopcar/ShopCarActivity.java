/*
 * Shopping-cart screen whose content is a single ShopCartsFragment placed into R.id.container. The
 * base title bar is hidden.
 */
package com.garlelor.mall.ui.shopcar;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.ui.main.ShopCartsFragment;

/**
 * 购物车界面
 */

public class ShopCarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        // A new ShopCartsFragment is added into R.id.container only when none is there yet.
        if (this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // When the activity is recreated, the fragment manager restores the earlier fragment
            // into the container, so adding a new one unconditionally would stack a second copy.
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            ShopCartsFragment fragment=new ShopCartsFragment();
            fragmentTransaction.add(R.id.container,fragment);
            fragmentTransaction.commit();
        }
    }
}
