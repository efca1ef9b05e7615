/*
 * Shows a group order's result with how many more people are needed, and lets the user share an
 * invitation link to a WeChat chat or the WeChat circle through ShareHelper. initFromBundle reads
 * a ResultEntity from the Intent extra "data". It pads the participant list with one blank entry
 * per missing person, so the five-column grid also shows empty slots, and it keeps the share info
 * for the click handler. The activity is its own ShareCallback: it turns the result, cancel and
 * error callbacks into toasts, and the start callback does nothing.
 */
package com.garlelor.mall.ui.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.OrderOkAdapter;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.ResultEntity;
import com.garlelor.mall.util.ShareHelper;
import com.garlelor.mall.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼单成功邀请好友拼团
 */
public class OrderOkActivity extends BaseActivity implements ShareHelper.ShareCallback {
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.wechatcircle_iv)
    ImageView wechatcircleIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.order_ok_t1)
    TextView orderOkT1;
    private OrderOkAdapter adapter;
    private List<ResultEntity.GrouponInfoBean.ParticipateUserBean> participateUsers = new ArrayList<>();
    private ResultEntity.ShareInfoBean shareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ok;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        Intent intent = getIntent();
        ResultEntity result = (ResultEntity) intent.getSerializableExtra("data");
        ResultEntity.GrouponInfoBean groupon_info = result.getGroupon_info();
        // left_count drives both the prompt text and the number of placeholder entries added
        // below.
        int left_count = groupon_info.getLeft_count();
        orderOkT1.setText("还差" + left_count + "人，赶快邀请好友来拼单吧");
        participateUsers = groupon_info.getParticipate_user();
        // Adds one placeholder per missing person. For example, 2 participants with left_count 3
        // give 5 items, one full grid row. A left_count of zero or less adds nothing.
        for (int i = 0; i < left_count; i++) {
            ResultEntity.GrouponInfoBean.ParticipateUserBean participateUserBean = new ResultEntity.GrouponInfoBean.ParticipateUserBean(0, "", "", 0, "");
            participateUsers.add(participateUserBean);
        }
        // Both share handlers read shareInfo without a check, so the result must carry share info.
        shareInfo = result.getShare_info();
        setTitle("下单成功");
        RecyclerViewUtils.setGridLayoutManager(context, recyclerView, 5);
        adapter = new OrderOkAdapter(R.layout.item_dialog_order_ok, participateUsers);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Nothing is shown when sharing starts; only the outcome callbacks report to the user.
     */
    @Override
    public void onStart2() {
    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        ToastUtils.showToastText("分享成功");
    }

    @Override
    public void onCancel2() {
        ToastUtils.showToastText("分享取消");
    }

    @Override
    public void onError2() {
        ToastUtils.showToastText("分享失败");
    }

    @OnClick({R.id.wechat_iv, R.id.wechatcircle_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_iv:
                // The chat share passes the title and description separately. The circle share
                // below calls shareWebLink without the title, passing the description, link and
                // picture. The cast requires context to be an Activity.
                ShareHelper.getInstance().shareWebLinkWithDesc((Activity) context, SHARE_MEDIA.WEIXIN, shareInfo.getShare_title(), shareInfo.getShare_desc(), shareInfo.getShare_url(), shareInfo.getShare_pic(), this);
                break;
            case R.id.wechatcircle_iv:
                ShareHelper.getInstance().shareWebLink((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo.getShare_desc(), shareInfo.getShare_url(), shareInfo.getShare_pic(), this);
                break;
        }
    }
}
