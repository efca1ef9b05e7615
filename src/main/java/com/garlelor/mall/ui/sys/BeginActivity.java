/*
 * Shows a full-screen welcome page with the title bar hidden. Tapping the begin button starts
 * MainActivity and then passes this page to closeActivity.
 */
package com.garlelor.mall.ui.sys;

import android.os.Bundle;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.ui.MainActivity;

/**
 * 开始页：全屏的欢迎页（与启动页一样透明状态栏），点击"开始"进入首页
 */
public class BeginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_begin;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitleBarVisible(false);
        findViewById(R.id.btn_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityOf(MainActivity.class);
                // Called after the start request so that the main page is already on its way when
                // this one is dismissed.
                closeActivity(BeginActivity.this);
            }
        });
    }
}
