/*
 * Connects GoodDetailActivity to its layout by looking up its views by id and storing eighteen of
 * them in the activity's fields. Clicks on thirteen views all go to the activity's single
 * onViewClicked method, which receives the clicked View. The binding also keeps its own reference
 * to each clickable view, so unbind can detach the listeners after the activity's fields are
 * nulled. The constructors run once per activity; after one unbind the activity's view fields are
 * null and a further unbind throws.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already released.
   */
  private GoodDetailActivity target;

  /**
   * Raw references to each clickable view, kept so that unbind can remove listeners, including on
   * kefuView and dianpuView, which have no activity field.
   */
  private View goodsInfoBackView;
  private View goodsInfoItem1View;
  private View goodsInfoItem2View;
  private View goodsInfoItem3View;
  private View goodsInfoItemRecommendView;
  private View shopcarView;
  private View addShoppingcartView;
  private View addShoppingcartGoView;
  private View layoutCollectView;
  private View addShoppingcart1View;
  private View addShoppingcart2View;
  private View kefuView;
  private View dianpuView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, and a missing required id throws during construction before the
   * later views are bound.
   */
  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its matching field before
    // the next lookup.
    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Clickable views take two steps. findRequiredView returns the plain View that gets the
    // listener, and castView checks the type for the activity field; either step throws when the
    // id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.goods_info_back, "field 'goodsInfoBack' and method 'onViewClicked'");
    target.goodsInfoBack = Utils.castView(view, R.id.goods_info_back, "field 'goodsInfoBack'", FrameLayout.class);
    goodsInfoBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three item tabs and the recommend tab below follow the same pattern, and all of them
    // report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.goods_info_item1, "field 'goodsInfoItem1' and method 'onViewClicked'");
    target.goodsInfoItem1 = Utils.castView(view, R.id.goods_info_item1, "field 'goodsInfoItem1'", TextView.class);
    goodsInfoItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_info_item2, "field 'goodsInfoItem2' and method 'onViewClicked'");
    target.goodsInfoItem2 = Utils.castView(view, R.id.goods_info_item2, "field 'goodsInfoItem2'", TextView.class);
    goodsInfoItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_info_item3, "field 'goodsInfoItem3' and method 'onViewClicked'");
    target.goodsInfoItem3 = Utils.castView(view, R.id.goods_info_item3, "field 'goodsInfoItem3'", TextView.class);
    goodsInfoItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_info_item_recommend, "field 'goodsInfoItemRecommend' and method 'onViewClicked'");
    target.goodsInfoItemRecommend = Utils.castView(view, R.id.goods_info_item_recommend, "field 'goodsInfoItemRecommend'", TextView.class);
    goodsInfoItemRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views, bound by type with no click listener.
    target.tvGoodDetailCollect = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_collect, "field 'tvGoodDetailCollect'", ImageView.class);
    target.tvGoodDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_num, "field 'tvGoodDetailNum'", StateTextView.class);
    // The cart entry is bound as a FrameLayout, and its clicks go to the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shopcar, "field 'tvGoodDetailShopcar' and method 'onViewClicked'");
    target.tvGoodDetailShopcar = Utils.castView(view, R.id.tv_good_detail_shopcar, "field 'tvGoodDetailShopcar'", FrameLayout.class);
    shopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This StateTextView and the next one both dispatch to onViewClicked; the handler tells them
    // apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_add_shoppingcart, "field 'tvAddShoppingcart' and method 'onViewClicked'");
    target.tvAddShoppingcart = Utils.castView(view, R.id.tv_add_shoppingcart, "field 'tvAddShoppingcart'", StateTextView.class);
    addShoppingcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shoppingcart_go, "field 'tvAddShoppingcartG0' and method 'onViewClicked'");
    target.tvAddShoppingcartG0 = Utils.castView(view, R.id.tv_add_shoppingcart_go, "field 'tvAddShoppingcartG0'", StateTextView.class);
    addShoppingcartGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_good_detail_collect, "field 'layoutGoodDetailCollect' and method 'onViewClicked'");
    target.layoutGoodDetailCollect = Utils.castView(view, R.id.layout_good_detail_collect, "field 'layoutGoodDetailCollect'", LinearLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddShoppingcart1Price = Utils.findRequiredViewAsType(source, R.id.tv_add_shoppingcart1_price, "field 'tvAddShoppingcart1Price'", TextView.class);
    // The two LinearLayout buttons take clicks as a whole, and their price and text labels are
    // bound as separate fields without listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_shoppingcart1, "field 'tvAddShoppingcart1' and method 'onViewClicked'");
    target.tvAddShoppingcart1 = Utils.castView(view, R.id.tv_add_shoppingcart1, "field 'tvAddShoppingcart1'", LinearLayout.class);
    addShoppingcart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddShoppingcart2Price = Utils.findRequiredViewAsType(source, R.id.tv_add_shoppingcart2_price, "field 'tvAddShoppingcart2Price'", TextView.class);
    target.tvAddShoppingcart1Tx = Utils.findRequiredViewAsType(source, R.id.tv_add_shoppingcart1_tx, "field 'tvAddShoppingcart1Tx'", TextView.class);
    target.tvAddShoppingcart2Tx = Utils.findRequiredViewAsType(source, R.id.tv_add_shoppingcart2_tx, "field 'tvAddShoppingcart2Tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shoppingcart2, "field 'tvAddShoppingcart2' and method 'onViewClicked'");
    target.tvAddShoppingcart2 = Utils.castView(view, R.id.tv_add_shoppingcart2, "field 'tvAddShoppingcart2'", LinearLayout.class);
    addShoppingcart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // kefu and dianpu have only a method binding, with no activity field, so the View stays
    // reachable only through kefuView and dianpuView.
    view = Utils.findRequiredView(source, R.id.layout_good_detail_kefu, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_good_detail_dianpu, "method 'onViewClicked'");
    dianpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity in two passes: first its view fields, then the listeners, through this
   * binding's own references, which stay valid after the activity fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.goodsInfoBack = null;
    target.goodsInfoItem1 = null;
    target.goodsInfoItem2 = null;
    target.goodsInfoItem3 = null;
    target.goodsInfoItemRecommend = null;
    target.tvGoodDetailCollect = null;
    target.tvGoodDetailNum = null;
    target.tvGoodDetailShopcar = null;
    target.tvAddShoppingcart = null;
    target.tvAddShoppingcartG0 = null;
    target.layoutGoodDetailCollect = null;
    target.tvAddShoppingcart1Price = null;
    target.tvAddShoppingcart1 = null;
    target.tvAddShoppingcart2Price = null;
    target.tvAddShoppingcart1Tx = null;
    target.tvAddShoppingcart2Tx = null;
    target.tvAddShoppingcart2 = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
    // activity through the final target parameter.
    goodsInfoBackView.setOnClickListener(null);
    goodsInfoBackView = null;
    goodsInfoItem1View.setOnClickListener(null);
    goodsInfoItem1View = null;
    goodsInfoItem2View.setOnClickListener(null);
    goodsInfoItem2View = null;
    goodsInfoItem3View.setOnClickListener(null);
    goodsInfoItem3View = null;
    goodsInfoItemRecommendView.setOnClickListener(null);
    goodsInfoItemRecommendView = null;
    shopcarView.setOnClickListener(null);
    shopcarView = null;
    addShoppingcartView.setOnClickListener(null);
    addShoppingcartView = null;
    addShoppingcartGoView.setOnClickListener(null);
    addShoppingcartGoView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    addShoppingcart1View.setOnClickListener(null);
    addShoppingcart1View = null;
    addShoppingcart2View.setOnClickListener(null);
    addShoppingcart2View = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    dianpuView.setOnClickListener(null);
    dianpuView = null;
  }
}
