/*
 * Screen where the user asks to cancel the account and types a reason. A text watcher shows the
 * typed length against 100 after each edit and switches the confirm button between a gray
 * background when the box is empty and a normal one otherwise. Pressing confirm opens a tips
 * dialog with a message and two button labels.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.TipsDialog;

public class CancelAccoutActivity extends BaseActivity {

    @BindView(R.id.cancel_accout_et)
    EditText cancelAccoutEt;
    @BindView(R.id.cancel_accout_t)
    TextView cancelAccoutT;
    @BindView(R.id.cancel_accout_cancel)
    StateTextView cancelAccoutCancel;
    @BindView(R.id.cancel_accout_ok)
    StateTextView cancelAccoutOk;

    /**
     * Length of the whole current text, updated after every edit.
     */
    private int inputLength;

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        setTitle("注销账号");

        // The button starts gray because the box starts empty; from then on the watcher keeps it
        // in step.
        cancelAccoutOk.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
        cancelAccoutEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the chars of the whole text, e.g. "abc" gives 3 and the label "3/100";
                // the 100 is shown only and not enforced here.
                inputLength = editable.toString().length();
                cancelAccoutT.setText(inputLength + "/100");
                // Only an empty box gets the gray background; any non-empty text gets button_1.
                if (inputLength == 0) {
                    cancelAccoutOk.setBackgroundResource(R.drawable.shape_bg_gray_fillet);
                } else {
                    cancelAccoutOk.setBackgroundResource(R.drawable.button_1);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_accout;
    }

    @OnClick({R.id.cancel_accout_cancel, R.id.cancel_accout_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_accout_cancel:
                break;
            case R.id.cancel_accout_ok:
                //注销
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setListener(new TipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
                // The message comes first, followed by the two button labels.
                tipsDialog.showMessageWithButtons("您的申请已收到，我们会尽快处理！",
                        "撤销", "知道了");
                break;
        }
    }
}
