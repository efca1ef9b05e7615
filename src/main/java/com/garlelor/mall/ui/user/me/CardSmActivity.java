/*
 * Static card description screen: sets the title and inflates its layout, with no data loading or
 * click handling.
 */
package com.garlelor.mall.ui.user.me;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 卡片说明页
 */

public class CardSmActivity extends BaseActivity {

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("卡片说明");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_sm;
    }
}
