/*
 * Connects views found under a root view to the view fields of a MyOrderInfoOtherActivity, and
 * later releases them. The constructor looks up each id, casts the view to the field's declared
 * widget type and stores it on the activity. Nine of those views also get a debounced click
 * listener that passes each click to the activity's single onViewClicked(View) method, which must
 * tell them apart by id. The nine clickable views are also kept in this object's own fields, so
 * that unbind() can detach their listeners after it nulls every activity field. Binding runs on
 * the UI thread after the layout is set, and unbind() may run only once.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.SquareImageView;

public class MyOrderInfoOtherActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private MyOrderInfoOtherActivity target;

  /**
   * Each of these View fields holds one clickable view so that unbind() can remove the listener it
   * was given. That listener captures target, so leaving it attached would keep the activity
   * reachable from the view.
   */
  private View evaluateImg1View;

  private View evaluateImg2View;

  private View evaluateImg3View;

  private View messageCancelView;

  private View messageChangeView;

  private View messageBar2View;

  private View copyView;

  private View chooseView;

  private View wuliuView;

  /**
   * Searches the whole window, because the decor view is the root of the activity's view tree. It
   * must be called after the content view is set, or the required lookups throw.
   */
  @UiThread
  public MyOrderInfoOtherActivity_ViewBinding(MyOrderInfoOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass. The first id that is missing, or whose view has the wrong type,
   * throws an IllegalStateException naming the field from its description string, and the fields
   * after it stay unbound.
   */
  @UiThread
  public MyOrderInfoOtherActivity_ViewBinding(final MyOrderInfoOtherActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast for the
    // activity field, stored for unbind(), then given its listener.
    View view;
    // Views without a click handler are found and cast in one call. The quoted text is used only
    // in the error message when the lookup fails.
    target.myOrderInfoItem = Utils.findRequiredViewAsType(source, R.id.my_order_info_item, "field 'myOrderInfoItem'", LinearLayout.class);
    target.myOrderInfoType = Utils.findRequiredViewAsType(source, R.id.my_order_info_type, "field 'myOrderInfoType'", TextView.class);
    target.myOrderInfoOrderSno = Utils.findRequiredViewAsType(source, R.id.my_order_info_order_sno, "field 'myOrderInfoOrderSno'", TextView.class);
    target.myOrderInfoDeliverMoney = Utils.findRequiredViewAsType(source, R.id.my_order_info_deliver_money, "field 'myOrderInfoDeliverMoney'", TextView.class);
    target.myOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.my_order_info_total_price, "field 'myOrderInfoTotalPrice'", TextView.class);
    target.myOrderInfoMessage = Utils.findRequiredViewAsType(source, R.id.my_order_info_message, "field 'myOrderInfoMessage'", TextView.class);
    target.myOrderInfoTypeMessage = Utils.findRequiredViewAsType(source, R.id.my_order_info_type_message, "field 'myOrderInfoTypeMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_my_evaluate_img1, "field 'itemMyEvaluateImg1' and method 'onViewClicked'");
    // castView checks the found view against SquareImageView, so a mismatch between the layout and
    // the field type fails here with the field's name instead of failing later at a use site.
    target.itemMyEvaluateImg1 = Utils.castView(view, R.id.item_my_evaluate_img1, "field 'itemMyEvaluateImg1'", SquareImageView.class);
    evaluateImg1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view has not yet been handled. A fast double tap therefore runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method with the clicked view, so onViewClicked must
        // switch on v.getId() to know which view fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_evaluate_img2, "field 'itemMyEvaluateImg2' and method 'onViewClicked'");
    target.itemMyEvaluateImg2 = Utils.castView(view, R.id.item_my_evaluate_img2, "field 'itemMyEvaluateImg2'", SquareImageView.class);
    evaluateImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_evaluate_img3, "field 'itemMyEvaluateImg3' and method 'onViewClicked'");
    target.itemMyEvaluateImg3 = Utils.castView(view, R.id.item_my_evaluate_img3, "field 'itemMyEvaluateImg3'", SquareImageView.class);
    evaluateImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel' and method 'onViewClicked'");
    target.myOrderInfoMessageCancel = Utils.castView(view, R.id.my_order_info_message_cancel, "field 'myOrderInfoMessageCancel'", TextView.class);
    messageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_info_message_change, "field 'myOrderInfoMessageChange' and method 'onViewClicked'");
    target.myOrderInfoMessageChange = Utils.castView(view, R.id.my_order_info_message_change, "field 'myOrderInfoMessageChange'", TextView.class);
    messageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is bound without a listener, unlike myOrderInfoMessageBar2 just below, which
    // does receive clicks.
    target.myOrderInfoMessageBar1 = Utils.findRequiredViewAsType(source, R.id.my_order_info_message_bar1, "field 'myOrderInfoMessageBar1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_message_bar2, "field 'myOrderInfoMessageBar2' and method 'onViewClicked'");
    target.myOrderInfoMessageBar2 = Utils.castView(view, R.id.my_order_info_message_bar2, "field 'myOrderInfoMessageBar2'", StateTextView.class);
    messageBar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an EditText, so the layout must declare this id as an EditText or a subclass of it.
    target.myOrderInfoSno = Utils.findRequiredViewAsType(source, R.id.my_order_info_sno, "field 'myOrderInfoSno'", EditText.class);
    target.myOrderInfoGs = Utils.findRequiredViewAsType(source, R.id.my_order_info_gs, "field 'myOrderInfoGs'", TextView.class);
    target.myOrderInfoWl = Utils.findRequiredViewAsType(source, R.id.my_order_info_wl, "field 'myOrderInfoWl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_copy, "field 'myOrderInfoCopy' and method 'onViewClicked'");
    target.myOrderInfoCopy = Utils.castView(view, R.id.my_order_info_copy, "field 'myOrderInfoCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myOrderInfoInto = Utils.findRequiredViewAsType(source, R.id.my_order_info_into, "field 'myOrderInfoInto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_choose, "field 'myOrderInfoChoose' and method 'onViewClicked'");
    target.myOrderInfoChoose = Utils.castView(view, R.id.my_order_info_choose, "field 'myOrderInfoChoose'", LinearLayout.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myOrderInfoPhone = Utils.findRequiredViewAsType(source, R.id.my_order_info_phone, "field 'myOrderInfoPhone'", TextView.class);
    target.myOrderInfoAddress = Utils.findRequiredViewAsType(source, R.id.my_order_info_address, "field 'myOrderInfoAddress'", TextView.class);
    target.myOrderInfoIsAddress = Utils.findRequiredViewAsType(source, R.id.my_order_info_isAddress, "field 'myOrderInfoIsAddress'", LinearLayout.class);
    target.myOrderInfoTotalPriceT = Utils.findRequiredViewAsType(source, R.id.my_order_info_total_price_t, "field 'myOrderInfoTotalPriceT'", TextView.class);
    target.myOrderInfoImgBar = Utils.findRequiredViewAsType(source, R.id.my_order_info_img_bar, "field 'myOrderInfoImgBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order_info_wuliu, "field 'myOrderInfoWuliu' and method 'onViewClicked'");
    target.myOrderInfoWuliu = Utils.castView(view, R.id.my_order_info_wuliu, "field 'myOrderInfoWuliu'", TextView.class);
    wuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderInfoOtherActivity target = this.target;
    // A null target means unbind() has already run, so a second call fails loudly instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so if a later step throws, any further call reports the
    // bindings as already cleared.
    this.target = null;

    // After this, code in the activity that reads these fields sees null, and the activity no
    // longer holds references to the view tree.
    target.myOrderInfoItem = null;
    target.myOrderInfoType = null;
    target.myOrderInfoOrderSno = null;
    target.myOrderInfoDeliverMoney = null;
    target.myOrderInfoTotalPrice = null;
    target.myOrderInfoMessage = null;
    target.myOrderInfoTypeMessage = null;
    target.itemMyEvaluateImg1 = null;
    target.itemMyEvaluateImg2 = null;
    target.itemMyEvaluateImg3 = null;
    target.myOrderInfoMessageCancel = null;
    target.myOrderInfoMessageChange = null;
    target.myOrderInfoMessageBar1 = null;
    target.myOrderInfoMessageBar2 = null;
    target.myOrderInfoSno = null;
    target.myOrderInfoGs = null;
    target.myOrderInfoWl = null;
    target.myOrderInfoCopy = null;
    target.myOrderInfoInto = null;
    target.myOrderInfoChoose = null;
    target.myOrderInfoPhone = null;
    target.myOrderInfoAddress = null;
    target.myOrderInfoIsAddress = null;
    target.myOrderInfoTotalPriceT = null;
    target.myOrderInfoImgBar = null;
    target.myOrderInfoWuliu = null;

    // Each anonymous listener holds target, so it is detached from its stored view before the
    // reference is dropped. This object then keeps no views either.
    evaluateImg1View.setOnClickListener(null);
    evaluateImg1View = null;
    evaluateImg2View.setOnClickListener(null);
    evaluateImg2View = null;
    evaluateImg3View.setOnClickListener(null);
    evaluateImg3View = null;
    messageCancelView.setOnClickListener(null);
    messageCancelView = null;
    messageChangeView.setOnClickListener(null);
    messageChangeView = null;
    messageBar2View.setOnClickListener(null);
    messageBar2View = null;
    copyView.setOnClickListener(null);
    copyView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    wuliuView.setOnClickListener(null);
    wuliuView = null;
  }
}
