/*
 * Builds the account tab: it shows the signed-in user's profile, order-status badges and coupon
 * count, and sends taps on each entry to the matching screen. Data comes from two GET requests, a
 * profile request and a statistics request. onResume fires both while the user is logged in, and
 * EventBus messages fire them again, clear the header, or patch single fields. The profile
 * callback writes the static agentStatus, agentType and payPasswordState fields, and the agent
 * entry's click handler reads the first two to pick a screen. The phone entry goes through
 * EasyPermissions, which calls back into onPermissionsGranted or onPermissionsDenied after
 * onRequestPermissionsResult forwards the system result.
 */
package com.garlelor.mall.ui.main;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.dialog.ServiceDialog;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.MediaUtil;
import com.garlelor.mall.util.StatusBarUtils;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.CouponNumEntity;
import com.garlelor.mall.entity.UserEntity;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.sys.FeedBackActivity;
import com.garlelor.mall.ui.user.CollectionActivity;
import com.garlelor.mall.ui.user.LoginActivity;
import com.garlelor.mall.ui.user.PersonalInfoActivity;
import com.garlelor.mall.ui.user.SettingActivity;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.ui.user.coupon.CouponListActivity;
import com.garlelor.mall.ui.user.dl.AgentActivity;
import com.garlelor.mall.ui.user.dl.AgentData1Activity;
import com.garlelor.mall.ui.user.dl.AgentDataActivity;
import com.garlelor.mall.ui.user.dl.AgentSbActivity;
import com.garlelor.mall.ui.user.dl.AgentShActivity;
import com.garlelor.mall.ui.user.dl.AgentSq1Activity;
import com.garlelor.mall.ui.user.dl.AgentSqActivity;
import com.garlelor.mall.ui.user.me.BrowseActivity;
import com.garlelor.mall.ui.user.me.MyCardActivity;
import com.garlelor.mall.ui.user.me.MyTeamActivity;
import com.garlelor.mall.ui.user.me.ShareActivity;
import com.garlelor.mall.ui.user.me.jifen.MyJfActivity;
import com.garlelor.mall.ui.user.me.wallet.MyWalletActivity;
import com.garlelor.mall.ui.user.order.MyEvaluateActivity;
import com.garlelor.mall.ui.user.order.MyOrderActivity;
import com.garlelor.mall.ui.user.order.RepairActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Public static, so it is shared by every instance. It is written only from the profile
     * response's agent_type. The agent click branch reads it only when agentStatus is 0 or 2,
     * where 3 selects the shop-type screens and any other value selects the personal/enterprise
     * ones.
     */
    public static int agentType;//代理商类型 0个人 1企业 3小店

    /**
     * Public static. It is filled from the profile's is_pay_password and forced to 1 when an event
     * with code 13 arrives. This fragment only writes it, so any reader lives elsewhere.
     */
    public static int payPasswordState;

    Unbinder unbinder;

    @BindView(R.id.layout_user)
    LinearLayout layoutUser;//个人资料
    @BindView(R.id.iv_avatar)
    GlideImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvNickName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_my_evaluate)
    LinearLayout tvMyEvaluate;
    @BindView(R.id.tv_phone)
    ImageView tvPhone;
    @BindView(R.id.tv_pending_payment)
    TextView tvPendingPayment;//待付款订单
    @BindView(R.id.tv_wait_pay)
    LinearLayout tvWaitPay;
    @BindView(R.id.tv_wait_send_t)
    TextView tvWaitSendT;//待发货订单
    @BindView(R.id.tv_wait_send)
    LinearLayout tvWaitSend;
    @BindView(R.id.tv_send_order_count)
    TextView tvSendOrderCount;//待收货订单
    @BindView(R.id.tv_wait_check)
    LinearLayout tvWaitCheck;
    @BindView(R.id.tv_uncomment_order_count)
    TextView tvUncommentOrderCount;//待评价订单
    @BindView(R.id.tv_evaluate)
    LinearLayout tvEvaluate;
    @BindView(R.id.tv_refund_order_count)
    TextView tvRefundOrderCount;
    @BindView(R.id.tv_wallet)
    LinearLayout tvWallet;//我的钱包
    @BindView(R.id.tv_integral)
    LinearLayout tvIntegral;//我的积分
    @BindView(R.id.me_coupon_num)
    TextView meCouponNum;
    @BindView(R.id.tv_coupon)
    LinearLayout tvCoupon;//我的优惠券
    @BindView(R.id.tv_myOrder)
    LinearLayout tvMyOrder;//我的订单
    @BindView(R.id.tv_collection)
    LinearLayout tvCollection;//我的收藏
    @BindView(R.id.tv_address)
    LinearLayout tvAddress;//收货地址
    @BindView(R.id.tv_card)
    LinearLayout tvCard;//代金卡管理
    @BindView(R.id.tv_kf)
    LinearLayout tvKf;//客服
    @BindView(R.id.me_daili)
    TextView meDaili;//申请代理
    @BindView(R.id.tv_service)
    LinearLayout tvService;//售后服务
    @BindView(R.id.tv_feedback)
    LinearLayout tvFeedback;//帮助与反馈
    @BindView(R.id.tv_about)
    LinearLayout tvAbout;//关于
    @BindView(R.id.me_share)
    LinearLayout meShare;//分享下载赚钱
    @BindView(R.id.me_team)
    LinearLayout meTeam;//我的团队
    @BindView(R.id.me_toolbar)
    View meToolbar;//toolbar 沉浸式

    private static final int tabCount = 3;


    /**
     * The starting value -2 matches no branch in the agent click handler, so tapping that entry
     * opens nothing until loadUserInfo has stored the server's status.
     */
    public static int agentStatus = -2;// 申请代理    -1未申请  0申请中 1审核中 2审核失败  3代理中  4升级审核中  5升级失败 6升级代理

    /**
     * The EventBus registration here is paired with the unregister in onDestroy, so events can
     * reach this fragment from view setup until it is destroyed.
     */
    @Override
    protected void initViews(View view) {
        initData();
        EventBusUtil.register(this);//注册EventBus
        // Hands the toolbar view to the status bar helper so the immersive header lines up with
        // the status bar.
        StatusBarUtils.applyStatusBarPadding(context, meToolbar);
    }


    /**
     * Every listed id first passes UserUtil.checkLogin. When that returns false, this method does
     * nothing further, whichever view was tapped.
     */
    @OnClick({R.id.layout_user, R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_coupon, R.id.tv_evaluate, R.id.tv_wait_check, R.id.tv_myOrder, R.id.tv_my_evaluate, R.id.tv_kf, R.id.tv_address, R.id.tv_card, R.id.tv_feedback, R.id.tv_about, R.id.me_daili, R.id.tv_service, R.id.me_share, R.id.me_team, R.id.tv_integral, R.id.tv_wallet, R.id.tv_collection, R.id.tv_phone, R.id.tv_setting})
    public void onViewClick(View view) {
        if (UserUtil.checkLogin(context)) {
            switch (view.getId()) {
                case R.id.layout_user://个人资料
                    if (UserUtil.checkLogin(context)) {
                        openActivity(PersonalInfoActivity.class);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;
                case R.id.tv_wait_pay://待付款
                    Bundle bundle = new Bundle();
                    bundle.putInt("POS", 1);//我的订单 0：全部 1：待付款 2：待发货 3：已发货未完成 4：待评论 5：已完成 7：申请售后
                    // The POS key selects the starting tab of the order screen. The other three
                    // order shortcuts below pass 2, 3 and 4 in the same way.
                    openActivity(MyOrderActivity.class, bundle);
                    break;
                case R.id.tv_wait_send://待发货
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("POS", 2);
                    openActivity(MyOrderActivity.class, bundle2);
                    break;
                case R.id.tv_wait_check://待收货
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("POS", 3);
                    openActivity(MyOrderActivity.class, bundle3);
                    break;
                case R.id.tv_evaluate://待评价
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("POS", 4);
                    openActivity(MyOrderActivity.class, bundle4);
                    break;
                case R.id.me_share://分享下载赚钱
                    openActivity(ShareActivity.class);
                    break;
                case R.id.me_team://我的团队
                    openActivity(MyTeamActivity.class);
                    break;
                case R.id.me_daili://申请代理  - 1未申请  0申请中 1审核中 2审核失败  3代理中  4升级审核中  5升级失败 6升级代理
                    // This is a lookup from agentStatus, with agentType deciding two of the cases.
                    // Statuses -1 and 5 both open AgentActivity, 1 and 4 both open
                    // AgentShActivity, and 3 and 6 both open AgentSbActivity. For example, status
                    // 2 with agentType 3 opens AgentData1Activity, while status 2 with agentType 0
                    // or 1 opens AgentDataActivity. Any other value, including the initial -2,
                    // falls through with no screen opened.
                    if (agentStatus == -1) {
                        openActivity(AgentActivity.class);
                    } else if (agentStatus == 0) {//申请中
                        if (agentType == 3) {
                            openActivity(AgentSq1Activity.class);//小店代理申请中
                        } else {
                            openActivity(AgentSqActivity.class);//个人 企业代理申请中
                        }
                    } else if (agentStatus == 1) {//审核中
                        openActivity(AgentShActivity.class);
                    } else if (agentStatus == 2) {//审核失败
                        if (agentType == 3) {
                            openActivity(AgentData1Activity.class);//小店代理审核失败
                        } else {
                            openActivity(AgentDataActivity.class);//个人 企业代理审核失败
                        }
                    } else if (agentStatus == 3) {//代理中 升级申请
                        openActivity(AgentSbActivity.class);
                    } else if (agentStatus == 4) {//升级审核中
                        openActivity(AgentShActivity.class);
                    } else if (agentStatus == 5) {//升级失败
                        openActivity(AgentActivity.class);//申请代理
                    } else if (agentStatus == 6) {//升级代理
                        openActivity(AgentSbActivity.class);//升级代理
                    }
                    break;
                case R.id.tv_service: //售后服务
                    openActivity(RepairActivity.class);
                    break;
                case R.id.tv_card://代金卡管理
                    openActivity(MyCardActivity.class);
                    break;
                case R.id.tv_coupon://我的优惠券
                    Bundle bundle1 = new Bundle();
                    // The three counts are the values from the last successful loadOrderCounts. If
                    // that request has not finished yet, they are still the int default of 0.
                    bundle1.putInt("use_coupon_count", useCouponCount);//已经使用的数量
                    bundle1.putInt("unuse_coupon_count", unuseCouponCount);//未使用的数量
                    bundle1.putInt("over_coupon_count", overCouponCount);
                    openActivity(CouponListActivity.class, bundle1);
                    break;
                case R.id.tv_feedback://帮助与反馈
                    openActivity(FeedBackActivity.class);
                    break;
                case R.id.tv_my_evaluate://我的评价
                    openActivity(MyEvaluateActivity.class);
                    break;
                case R.id.tv_myOrder://我的订单
                    // Opens the order list with no bundle, unlike the status shortcuts above,
                    // which each pass a POS value.
                    openActivity(MyOrderActivity.class);
                    break;
                case R.id.tv_about://关于
                    openActivity(BrowseActivity.class);
                    break;
                case R.id.tv_setting://设置
                    openActivity(SettingActivity.class);
                    break;
                case R.id.tv_address://收货地址
                    AddressListActivity.start(context, 1);
                    break;

                case R.id.tv_kf://客服中心
                    new ServiceDialog(context).show();
                    break;
                case R.id.tv_integral:  //我的积分
                    openActivity(MyJfActivity.class);
                    break;
                case R.id.tv_wallet: //我的钱包
                    openActivity(MyWalletActivity.class);
                    break;
                case R.id.tv_collection://我的收藏
                    openActivity(CollectionActivity.class);
                    break;
                case R.id.tv_phone://客服电话
                    String cellPhone = Manifest.permission.CALL_PHONE;
                    //判断是否获得权限
                    if (EasyPermissions.hasPermissions(context, cellPhone)) {
                        TipsDialog tipsDialog = new TipsDialog(context);
                        tipsDialog.setListener(new TipsDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                MediaUtil.callPhone(context, MainActivity.telephone);
                            }
                        });
                        tipsDialog.showMessage("确定拨打电话" + MainActivity.telephone + "吗");
                    } else {
                        EasyPermissions.requestPermissions(this, "请授予拨打电话权限", 4444, cellPhone);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);//反注册EventBus
        super.onDestroy();
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe
    public void onEventThread(EventMessage event) {
        // Dispatches on the integer code. Code 20 reloads the counts. Codes 5 and 26 show the wait
        // dialog and reload the profile, and loadUserInfo's callbacks call dismissLoadingDialog on
        // both success and error. Code 21 swaps the avatar, 6 resets the header to the logged-out
        // look, 8 and 10 set the name and phone, and 13 marks the pay password state. Any other
        // code is ignored.
        switch (event.getCode()) {
            case 20:
                loadOrderCounts();
                break;
            case 5:
                showWaitDialog();
                loadUserInfo();
                break;
            case 26:
                showWaitDialog();
                loadUserInfo();
                break;
            case 21:
                // The cast needs the event data to be a String. Any other type throws a
                // ClassCastException here, and the same holds for codes 8 and 10.
                String nickImagePath = (String) event.getData();
                mIvAvatar.loadImage(nickImagePath);
                break;
            case 6:
                // Resets everything loadUserInfo and loadOrderCounts put on screen. Name and phone
                // text are replaced, all five order badges are hidden, and the coupon label is
                // blanked.
                mIvAvatar.loadImage("");
                mTvNickName.setText("您还未登录");
                tvUserPhone.setText("");
                tvPendingPayment.setVisibility(View.GONE);
                tvWaitSendT.setVisibility(View.GONE);
                tvSendOrderCount.setVisibility(View.GONE);
                tvUncommentOrderCount.setVisibility(View.GONE);
                tvRefundOrderCount.setVisibility(View.GONE);
                meCouponNum.setText("");
                break;
            case 8:
                String nickName = (String) event.getData();
                // An empty or null nickname is ignored, so the previous text stays on screen. Code
                // 10 treats the phone number the same way.
                if (!TextUtils.isEmpty(nickName)) {
                    mTvNickName.setText(nickName);
                }
                break;
            case 10:
                String phone = (String) event.getData();
                if (!TextUtils.isEmpty(phone)) {
                    tvUserPhone.setText(phone);
                }
                break;
            case 13:
                payPasswordState = 1;
                break;
        }
    }

    /**
     * Runs every time the tab comes back to the foreground. For a logged-in user, both requests go
     * out again so the badges and profile reflect changes made on other screens. A logged-out user
     * only gets the avatar reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.isLoggedIn()) {
            loadUserInfo();
            loadOrderCounts();
        } else {
            mIvAvatar.loadImage("");
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Sends a GET with no parameters, tagged with context.hashCode(). A successful response
        // fills the header, stores the agent status and type used by the agent click branch, and
        // sets payPasswordState.
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.AuthApi.AUTH_USER_INFO_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onData(ResponseBean<UserEntity> bean) {
                dismissLoadingDialog();
                // TextUtils.isEmpty is true for both null and "". After this step getAvatar
                // returns a non-null string, which is then passed to loadImage below.
                if (TextUtils.isEmpty(bean.data.getAvatar())) {
                    bean.data.setAvatar("");
                }
                helper.setMobile(bean.data.getMobile());
                // An empty username leaves whatever name is already on screen.
                if (!TextUtils.isEmpty(bean.data.getUsername())) {
                    mTvNickName.setText(bean.data.getUsername());
                }
                UserEntity.AgentBean agentBean = bean.data.getAgent();
                agentStatus = agentBean.getStatus();//申请代理 0申请中 1审核中 2审核失败  3代理中
                String status_str = agentBean.getStatus_str();
                // The label text is the server's status_str, not anything derived from
                // agentStatus, so the wording comes entirely from the response.
                meDaili.setText(status_str);
                tvUserPhone.setText(bean.data.getMobile());
                mIvAvatar.loadImage(bean.data.getAvatar());

                agentType = agentBean.getAgent_type();
                payPasswordState = bean.data.getIs_pay_password();


            }


            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                dismissLoadingDialog();
                // The server message is shown only when a parsed body came back. With no body, the
                // dialog is dismissed without a toast.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }


    /**
     * These three coupon counts are written by loadOrderCounts and read only when the coupon entry
     * is tapped, which forwards them to CouponListActivity.
     */
    private int overCouponCount;
    private int unuseCouponCount;
    private int useCouponCount;//已经使用的数量

    /**
     * 获取各种数量
     */
    private void loadOrderCounts() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.UserApi.USER_STATISTICS_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CouponNumEntity>>() {
            @Override
            public void onData(ResponseBean<CouponNumEntity> bean) {
                CouponNumEntity numEntity = bean.data;


                overCouponCount = numEntity.getOver_coupon_count();

                unuseCouponCount = numEntity.getUnuse_coupon_count();

                useCouponCount = numEntity.getUse_coupon_count();

                // Only the over count is displayed, with the 张 unit appended. For example, 2 shows
                // "2张", while 0 leaves the label blank instead of showing "0张".
                if (overCouponCount == 0) {
                    meCouponNum.setText("");
                } else {
                    meCouponNum.setText(overCouponCount + "张");
                }

                int unpay_order_count = numEntity.getUnpay_order_count();
                // Each of the five order badges follows the same rule: a count of 0 hides it, and
                // any other value makes it visible with the number as text. For example, 3 unpaid
                // orders shows "3" on the pending-payment badge, and the + "" turns the int into a
                // String for setText.
                if (unpay_order_count == 0) {
                    tvPendingPayment.setVisibility(View.GONE);
                } else {
                    tvPendingPayment.setVisibility(View.VISIBLE);
                    tvPendingPayment.setText(unpay_order_count + "");
                }

                int delivery_order_count = numEntity.getDelivery_order_count();
                if (delivery_order_count == 0) {
                    tvWaitSendT.setVisibility(View.GONE);
                } else {
                    tvWaitSendT.setVisibility(View.VISIBLE);
                    tvWaitSendT.setText(delivery_order_count + "");
                }
                int send_order_count = numEntity.getSend_order_count();
                if (send_order_count == 0) {
                    tvSendOrderCount.setVisibility(View.GONE);
                } else {
                    tvSendOrderCount.setVisibility(View.VISIBLE);
                    tvSendOrderCount.setText(send_order_count + "");
                }
                int uncomment_order_count = numEntity.getUncomment_order_count();
                if (uncomment_order_count == 0) {
                    tvUncommentOrderCount.setVisibility(View.GONE);
                } else {
                    tvUncommentOrderCount.setVisibility(View.VISIBLE);
                    tvUncommentOrderCount.setText(uncomment_order_count + "");
                }
                int refund_order_count = numEntity.getRefund_order_count();
                if (refund_order_count == 0) {
                    tvRefundOrderCount.setVisibility(View.GONE);
                } else {
                    tvRefundOrderCount.setVisibility(View.VISIBLE);
                    tvRefundOrderCount.setText(refund_order_count + "");
                }

            }

            @Override
            public void onError(Response<ResponseBean<CouponNumEntity>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * The requestCode is not checked, so any grant delivered to this fragment opens the call
     * confirmation dialog. That covers both code 4444 from the click handler and code 3 from
     * requestCallPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        TipsDialog tipsDialog = new TipsDialog(context);
        tipsDialog.setListener(new TipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                MediaUtil.callPhone(context, MainActivity.telephone);
            }
        });
        tipsDialog.showMessage("确定拨打电话" + MainActivity.telephone + "吗");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //用户点了 禁止后就会进入该方法
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result must also be handed to EasyPermissions, which then calls
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//不加上不调用接口回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Requests CALL_PHONE with code 3, using a rationale from string resources, and does nothing
     * when the permission is already held.
     */
    private void requestCallPermission() {
        String cellPhone = Manifest.permission.CALL_PHONE;
        if (!EasyPermissions.hasPermissions(context, cellPhone)) {//检查是否有拨打电话的权限
            EasyPermissions.requestPermissions(this, getString(R.string.cell_phone), 3, cellPhone);
        }
    }


}
