/*
 * Shows a recharge-success confirmation built from the payway and money string extras, and closes
 * when the submit button is tapped.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

/**
 * 充值成功
 */
public class WalletOkActivity extends BaseActivity {

    @BindView(R.id.activity_wallet_ok_t1)
    TextView activityWalletOkT1;
    @BindView(R.id.activity_wallet_ok_t2)
    TextView activityWalletOkT2;
    @BindView(R.id.tv_submit)
    StateTextView tvSubmit;

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("充值成功");
        Intent intent = getIntent();
        // Both extras are shown as given; a missing extra comes back as null, which string
        // concatenation prints as "null".
        String myPayWay = intent.getStringExtra("payway");
        String myMoney = intent.getStringExtra("money");
        activityWalletOkT1.setText("充值方式：" + myPayWay);
        activityWalletOkT2.setText("¥" + myMoney);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_ok;
    }

    /**
     * Tapping submit only closes this screen and returns to whatever launched it.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        finish();
    }
}
