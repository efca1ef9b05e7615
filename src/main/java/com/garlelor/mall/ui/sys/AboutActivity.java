/*
 * Shows a page titled 关于我们 with the app's version name taken from BuildConfig.
 */
package com.garlelor.mall.ui.sys;

import android.os.Bundle;
import android.widget.TextView;

import com.garlelor.mall.BuildConfig;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 关于我们：应用名称和当前版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("关于我们");
        TextView versionView = findViewById(R.id.tv_about_version);
        // VERSION_NAME is fixed when the app is built, so this label changes only with a new
        // build.
        versionView.setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
