/*
 * Shows the outcome of a paid order from a ResultEntity passed in the Intent under "data". It
 * displays a payment-method label chosen from the pay_way code and two amounts prefixed with ¥.
 * One button opens the order list and finishes this screen; the other opens MainActivity.
 */
package com.garlelor.mall.ui.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.ResultEntity;
import com.garlelor.mall.ui.MainActivity;

public class OrderOk2Activity extends BaseActivity {
    @BindView(R.id.order_ok2_fs)
    TextView orderOk2Fs;
    @BindView(R.id.order_ok2_qian)
    TextView orderOk2Qian;
    @BindView(R.id.order_ok2_qian1)
    TextView orderOk2Qian1;
    @BindView(R.id.my_order_info_message_cancel)
    TextView myOrderInfoMessageCancel;
    @BindView(R.id.my_order_info_message_change)
    TextView myOrderInfoMessageChange;
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ok2;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("下单成功");
        // Precondition: the extra is present, since the result is used without a null check.
        ResultEntity result = (ResultEntity) getIntent().getSerializableExtra("data");
        orderId = result.getOrder_id();
        String pay_way = result.getPay_way();
        String real_money = result.getReal_money();
        String back_money = result.getBack_money();
        // pay_way must be non-null. "wxpay" and "alipay" get their own labels, and every other
        // code falls through to the balance label.
        if (pay_way.equals("wxpay")) {
            orderOk2Fs.setText("支付方式：微信");
        } else if (pay_way.equals("alipay")) {
            orderOk2Fs.setText("支付方式：支付宝");
        } else {
            orderOk2Fs.setText("支付方式：余额");
        }
        // The amounts are shown exactly as the strings arrive, with no formatting or rounding; for
        // example "12.50" displays as ¥12.50.
        orderOk2Qian.setText("¥" + real_money);
        orderOk2Qian1.setText("¥" + back_money);
    }

    @OnClick({R.id.my_order_info_message_cancel, R.id.my_order_info_message_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_info_message_cancel:
                // Finishing here keeps Back from returning to this result screen. The MainActivity
                // branch below does not finish.
                MyOrderActivity.start(context, 0);
                finish();
                break;
            case R.id.my_order_info_message_change:
                startActivityOf(MainActivity.class);
                break;
        }
    }
}
