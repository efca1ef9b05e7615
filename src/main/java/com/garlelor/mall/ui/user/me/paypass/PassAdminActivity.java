/*
 * Shows the pay-password menu with two entries. The first opens ChangePayPassActivity in change
 * mode. The second opens ForgetPayPassActivity without a type extra, so that screen runs the
 * forget flow.
 */
package com.garlelor.mall.ui.user.me.paypass;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class PassAdminActivity extends BaseActivity {
    @BindView(R.id.pass_admin_item1)
    LinearLayout passAdminItem1;
    @BindView(R.id.pass_admin_item2)
    LinearLayout passAdminItem2;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("支付密码管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_admin;
    }

    @OnClick({R.id.pass_admin_item1, R.id.pass_admin_item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass_admin_item1:
                // mode must be "0" before launch because ChangePayPassActivity reads this static
                // in initFromBundle. phone and findMode keep whatever earlier screens wrote.
                ChangePayPassActivity.mode = "0";
                startActivityOf(ChangePayPassActivity.class);
                break;
            case R.id.pass_admin_item2:
                startActivityOf(ForgetPayPassActivity.class);
                break;
        }
    }
}
