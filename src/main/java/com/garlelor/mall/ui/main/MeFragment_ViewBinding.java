/*
 * Connects a MeFragment to the views inside its layout root. The constructor looks up each view by
 * resource id and stores it in the fragment's matching field. For the clickable views it also
 * installs a debouncing listener that forwards the click to target.onViewClick with the clicked
 * view, and keeps the view in a field of this object so unbind can later remove the listener. The
 * constructor runs on the UI thread with a source view that holds every listed id. unbind may run
 * only once; afterwards the fragment's bound fields are null.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.garlelor.mall.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MeFragment target;

  /**
   * This field and the view* fields below each hold a view that received a click listener, so
   * unbind can clear that listener; views bound only as fragment fields, such as the avatar or the
   * count labels, have no entry here.
   */
  private View viewWaitPay;

  private View viewWaitSend;

  private View viewWaitCheck;

  private View viewEvaluate;

  private View viewMyOrder;

  private View viewLayoutUser;

  private View viewAddress;

  private View viewCoupon;

  private View viewCollection;

  private View viewFeedback;

  private View viewDaili;

  private View viewService;

  private View viewIntegral;

  private View viewCard;

  private View viewWallet;

  private View viewTeam;

  private View viewShare;

  private View viewMyEvaluate;

  private View viewAbout;

  private View viewPhone;

  private View viewKf;

  private View viewSetting;

  /**
   * Looks up every view under source; each required lookup throws if the id is absent, so a layout
   * missing any listed id fails here rather than later inside the fragment.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast for the
    // fragment field, saved to its view* field and given a listener.
    View view;
    // findRequiredViewAsType combines lookup and cast; the avatar must be a GlideImageView or the
    // cast fails.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", GlideImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvNickName'", TextView.class);
    // The description string names both the field and the click method, so a failure message
    // identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClick'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", LinearLayout.class);
    viewWaitPay = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its pending re-enable has
    // run, so a rapid double tap yields one onViewClick call; the anonymous class captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share onViewClick, and the view passed in is the only hint of which
        // one was clicked.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send, "field 'tvWaitSend' and method 'onViewClick'");
    target.tvWaitSend = Utils.castView(view, R.id.tv_wait_send, "field 'tvWaitSend'", LinearLayout.class);
    viewWaitSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_check, "field 'tvWaitCheck' and method 'onViewClick'");
    target.tvWaitCheck = Utils.castView(view, R.id.tv_wait_check, "field 'tvWaitCheck'", LinearLayout.class);
    viewWaitCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", LinearLayout.class);
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myOrder, "field 'tvMyOrder' and method 'onViewClick'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_myOrder, "field 'tvMyOrder'", LinearLayout.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onViewClick'");
    target.layoutUser = Utils.castView(view, R.id.layout_user, "field 'layoutUser'", LinearLayout.class);
    viewLayoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The coupon count label is display-only, so it gets no listener and no view* field.
    target.meCouponNum = Utils.findRequiredViewAsType(source, R.id.me_coupon_num, "field 'meCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClick'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", LinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The toolbar is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.meToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'meToolbar'");
    // These labels are display-only text fields and get no listener.
    target.tvWaitSendT = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_t, "field 'tvWaitSendT'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvPendingPayment = Utils.findRequiredViewAsType(source, R.id.tv_pending_payment, "field 'tvPendingPayment'", TextView.class);
    target.tvSendOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_send_order_count, "field 'tvSendOrderCount'", TextView.class);
    target.tvUncommentOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_uncomment_order_count, "field 'tvUncommentOrderCount'", TextView.class);
    target.tvRefundOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_count, "field 'tvRefundOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_daili, "field 'meDaili' and method 'onViewClick'");
    // Unlike most rows, this clickable view is cast to TextView, so the element under me_daili
    // must be a TextView.
    target.meDaili = Utils.castView(view, R.id.me_daili, "field 'meDaili'", TextView.class);
    viewDaili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", LinearLayout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClick'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", LinearLayout.class);
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClick'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", LinearLayout.class);
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClick'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", LinearLayout.class);
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_team, "field 'meTeam' and method 'onViewClick'");
    target.meTeam = Utils.castView(view, R.id.me_team, "field 'meTeam'", LinearLayout.class);
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_share, "field 'meShare' and method 'onViewClick'");
    target.meShare = Utils.castView(view, R.id.me_share, "field 'meShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_evaluate, "field 'tvMyEvaluate' and method 'onViewClick'");
    target.tvMyEvaluate = Utils.castView(view, R.id.tv_my_evaluate, "field 'tvMyEvaluate'", LinearLayout.class);
    viewMyEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", LinearLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClick'");
    // The phone entry is cast to ImageView rather than LinearLayout.
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", ImageView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onViewClick'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", LinearLayout.class);
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The settings view has no fragment field; it is bound only for its click, so the message
    // mentions just the method and unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Releases the bindings in two passes: the fragment's fields first, then the listeners on the
   * saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work so the object counts as unbound, while the local copy is
    // still used below.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views; tv_setting is absent
    // here because it never had a field.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.tvWaitPay = null;
    target.tvWaitSend = null;
    target.tvWaitCheck = null;
    target.tvEvaluate = null;
    target.tvMyOrder = null;
    target.layoutUser = null;
    target.tvAddress = null;
    target.meCouponNum = null;
    target.tvCoupon = null;
    target.tvCollection = null;
    target.tvFeedback = null;
    target.meToolbar = null;
    target.tvWaitSendT = null;
    target.tvUserPhone = null;
    target.tvPendingPayment = null;
    target.tvSendOrderCount = null;
    target.tvUncommentOrderCount = null;
    target.tvRefundOrderCount = null;
    target.meDaili = null;
    target.tvService = null;
    target.tvIntegral = null;
    target.tvCard = null;
    target.tvWallet = null;
    target.meTeam = null;
    target.meShare = null;
    target.tvMyEvaluate = null;
    target.tvAbout = null;
    target.tvPhone = null;
    target.tvKf = null;

    // Removing each listener breaks the chain from the view through the anonymous listener to the
    // fragment; each view* field is then nulled as well.
    viewWaitPay.setOnClickListener(null);
    viewWaitPay = null;
    viewWaitSend.setOnClickListener(null);
    viewWaitSend = null;
    viewWaitCheck.setOnClickListener(null);
    viewWaitCheck = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewLayoutUser.setOnClickListener(null);
    viewLayoutUser = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewDaili.setOnClickListener(null);
    viewDaili = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMyEvaluate.setOnClickListener(null);
    viewMyEvaluate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
