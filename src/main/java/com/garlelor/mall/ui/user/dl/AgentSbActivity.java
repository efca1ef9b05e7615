/*
 * Shows why an agent request was rejected and lets the user continue to the next step. On start it
 * sets the title and fetches agent info, putting only the refusal reason on screen. The submit
 * button picks the next screen from static fields on MeFragment and then closes this one.
 */
package com.garlelor.mall.ui.user.dl;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.AgentDataEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.main.MeFragment;

/**
 * 拒绝说明
 */
public class AgentSbActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    StateTextView tvSubmit;
    @BindView(R.id.tv_agent_requse_quit_reason)
    TextView tvAgentRequseQuitReason;

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("审核失败");
        loadRefuseReason();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_sb;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Status 6 leads to the quit screen; otherwise type 3 leads to AgentSq1Activity and any
        // other type to AgentSqActivity. The values read are whatever MeFragment holds at click
        // time.
        if (MeFragment.agentStatus == 6) {
            startActivityOf(AgentOutActivity.class);
        } else {
            if (MeFragment.agentType == 3) {
                startActivityOf(AgentSq1Activity.class);
            } else {
                startActivityOf(AgentSqActivity.class);
            }
        }
        // Finishing means Back from the next screen skips this page.
        finish();
    }

    /**
     * 拒绝理由
     */
    private void loadRefuseReason() {
        HttpParams params = new HttpParams();
        // No parameters are added, so the request carries only what HttpUtils adds itself.
        HttpUtils.get(context, ApiEndpoints.AgentApi.AGENT_INFO_URL, context.hashCode(), params,
                new ResponseCallback<ResponseBean<AgentDataEntity>>() {
                    @Override
                    public void onData(ResponseBean<AgentDataEntity> response) {
                        AgentDataEntity entity = response.data;
                        // Of the returned agent info, only the refusal reason is used.
                        tvAgentRequseQuitReason.setText(entity.getRefuse_reason());
                    }

                    @Override
                    public void onError(Response<ResponseBean<AgentDataEntity>> res) {
                        // Errors get only the base callback's handling, so the reason view keeps
                        // its layout text.
                        super.onError(res);
                    }
                });
    }
}
