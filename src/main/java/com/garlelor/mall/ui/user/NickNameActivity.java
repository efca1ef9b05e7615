/*
 * Screen for editing the user's nickname. start opens it with the current name in an extra, and
 * initFromBundle prefills the field from that extra. The title bar's right action and the OK
 * button both reject an empty name with a toast and otherwise call submitNickName. On success,
 * submitNickName posts the name through EventBusUtil with code 8 and closes the screen. On failure
 * it shows the server's msg when a response body exists.
 */
package com.garlelor.mall.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.IntentUtils;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.util.ToastUtils;

/**
 * @描述 修改昵称界面
 */
public class NickNameActivity extends BaseActivity {
    @BindView(R.id.nick_name_et)
    ClearEditText nickNameEt;
    @BindView(R.id.nick_name_ok)
    StateTextView nickNameOk;

    /**
     * Extra key shared by start, which writes it, and initFromBundle, which reads it.
     */
    private static final String EXTRA_NICK_NAME="nick_name";
    /**
     * Overwritten in initFromBundle and may become null when the extra is absent.
     * TextUtils.isEmpty handles that case.
     */
    private String nickName="";

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("修改昵称");
        // Images on both sides of the title bar. The right image acts as a confirm action through
        // onRightClick.
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_IMG);
        titleBar.setRightDrawable(R.mipmap.bar_ok);
        titleBar.setLeftDrawable(R.mipmap.back_x);

        nickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        if(!TextUtils.isEmpty(nickName)){
            nickNameEt.setText(nickName);
            // Puts the cursor after the prefilled text. For example, "Tom" puts it at position 3.
            nickNameEt.setSelection(nickName.length());
        }
    }

    /**
     * Entry point for this screen. A null or empty nickName just leaves the field blank.
     */
    public static void start(Context context,String nickName) {
        final Intent intent = new Intent(context, NickNameActivity.class);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void onRightClick() {
        // The superclass handler runs first, then the same empty check as the OK button.
        super.onRightClick();
        String nickName = nickNameEt.getText().toString();
        if (TextUtils.isEmpty(nickName)){
            ToastUtils.showToastText("请输入昵称");
            return;
        }
        submitNickName(nickName);
    }

    @OnClick(R.id.nick_name_ok)
    public void onViewClicked() {
        String nickName = nickNameEt.getText().toString();
        if (TextUtils.isEmpty(nickName)){
            ToastUtils.showToastText("请输入昵称");
            return;
        }
        submitNickName(nickName);
    }

    private void submitNickName(final String nickName){
        showWaiting();
        HttpParams params = new HttpParams();
        // Both callers already reject an empty name, so the username key is always added when this
        // is reached from them.
        if (!TextUtils.isEmpty(nickName)) {
            params.put("username", nickName);
        }
        HttpUtils.post(context, ApiEndpoints.AuthApi.UPDATE_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                hideLoading();
                ToastUtils.showToastText("保存成功");
                // nickName is final so this callback can read it. The posted value is the text
                // that was sent, not anything read from the response.
                EventBusUtil.post(new EventMessage(8, nickName));
                closeActivity(NickNameActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen. It must contain nick_name_et and nick_name_ok.
        return R.layout.activity_nick_name;
    }
}
