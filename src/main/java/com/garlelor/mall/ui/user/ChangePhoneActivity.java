/*
 * Screen for changing the phone number: it sets the title and binds two input fields, a text view
 * and a state text view, and taps on the last two are delivered to onViewClicked.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.editText1)
    EditText editText1;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_loginout)
    StateTextView tvLoginout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("更换手机号码");
    }


    /**
     * Both ids share this one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.tv_loginout,
            R.id.textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
