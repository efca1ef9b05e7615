/*
 * Screen whose title comes from the static field title, read when initFromBundle runs, so it must
 * be set beforehand.
 */
package com.garlelor.mall.ui.main;

import android.os.Bundle;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class FenleiActivity extends BaseActivity {
    public static String title;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle(title);
    }
}
