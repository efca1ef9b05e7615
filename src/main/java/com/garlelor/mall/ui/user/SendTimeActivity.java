/*
 * Shows the delivery-time instructions: on start it posts a config request of type
 * "distribute_time_instruction", renders the returned value as HTML into the bound TextView, and
 * toasts the server message if the request fails.
 */
package com.garlelor.mall.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.entity.SendTimeEntity;

public class SendTimeActivity extends BaseActivity
{
    @BindView(R.id.send_time_content)
    TextView sendTimeContent;
    @Override
    public void initFromBundle(Bundle savedInstanceState)
    {
        setTitle("配送时间");
        loadSendTimeInstruction();
    }

    /**
     * The waiting indicator shown here is hidden in both callbacks, so it stays up until the
     * request ends either way.
     */
    private void loadSendTimeInstruction(){
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("type","distribute_time_instruction");
        HttpUtils.post(context, ApiEndpoints.UserApi.CONFIG_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<SendTimeEntity>>() {
            @Override
            public void onData(ResponseBean<SendTimeEntity> responseBean) {
                hideLoading();
                // Html.fromHtml turns the tags in the value into styled spans; responseBean.data
                // must be non-null on success.
                Spanned span = Html.fromHtml(responseBean.data.getValue());
                sendTimeContent.setText(span);
            }

            @Override
            public void onError(Response<ResponseBean<SendTimeEntity>> response) {
                super.onError(response);
                hideLoading();
                // A null body gets no toast here.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
    @Override protected int getLayoutId() {
        return R.layout.activity_send_time;
    }

}
