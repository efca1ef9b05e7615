/*
 * Connects the goods-detail fragment's fields to the views of its inflated layout and wires ten of
 * those views to the fragment's one click handler. The constructor looks up every id in the given
 * root view, casts it to the field's type and stores it on the fragment. For each clickable view
 * it also keeps the view in a private field here and attaches a debouncing listener that forwards
 * to onViewClicked. unbind reverses all of this exactly once: it nulls every fragment field,
 * detaches each stored listener and drops its own references.
 */
package com.garlelor.mall.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.DeleteTextView;
import com.garlelor.mall.widget.ProgressView;
import com.garlelor.mall.widget.SquareTextView;

public class GoodsInfo1Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null and treats null as the sign that bindings
   * were already cleared, so a second unbind throws instead of running twice.
   */
  private GoodsInfo1Fragment target;

  /**
   * Each view that gets a click listener is also kept here, apart from the fragment's field. That
   * lets unbind still reach it to remove the listener after the fragment's fields have been
   * nulled.
   */
  private View viewFragmentGoodsInfo1Pj;

  private View viewFragmentGoodsInfo1Xq;

  private View viewGoodsInfoShare1;

  private View viewFragmentGoodsInfo1More;

  private View viewFragmentGoodsInfo1PintuanItem1;

  private View viewFragmentGoodsInfo1PintuanItem2;

  private View viewLayoutGoodsInfo1Timing;

  private View viewGoodsInfoYhq;

  private View viewGoodsInfoT1;

  private View viewGoodsInfoT2;

  @UiThread
  public GoodsInfo1Fragment_ViewBinding(final GoodsInfo1Fragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method and only appears in the exception message when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.fragment_goods_info1_pj, "field 'fragmentGoodsInfo1Pj' and method 'onViewClicked'");
    // The cast is a separate step after the plain lookup, so the same uncast view can be stored
    // below for listener cleanup.
    target.fragmentGoodsInfo1Pj = Utils.castView(view, R.id.fragment_goods_info1_pj, "field 'fragmentGoodsInfo1Pj'", LinearLayout.class);
    viewFragmentGoodsInfo1Pj = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset has run on
    // the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same onViewClicked and passes the tapped
        // view. That view is the handler's only way to tell the ten controls apart.
        target.onViewClicked(clicked);
      }
    });
    // The second clickable container repeats the same four steps. Each id is looked up
    // independently in source, so the order of bindings has no effect on the result.
    view = Utils.findRequiredView(source, R.id.fragment_goods_info1_xq, "field 'fragmentGoodsInfo1Xq' and method 'onViewClicked'");
    target.fragmentGoodsInfo1Xq = Utils.castView(view, R.id.fragment_goods_info1_xq, "field 'fragmentGoodsInfo1Xq'", LinearLayout.class);
    viewFragmentGoodsInfo1Xq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views use the combined lookup-and-cast call and get neither a listener nor an
    // extra field here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_good_detail, "field 'mBanner'", Banner.class);
    target.goodsInfoName = Utils.findRequiredViewAsType(source, R.id.goods_info_name, "field 'goodsInfoName'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", SquareTextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", SquareTextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", SquareTextView.class);
    // This clickable view is stored on the fragment as a plain View with no cast, so any view
    // class carrying this id is accepted.
    view = Utils.findRequiredView(source, R.id.goods_info_share1, "field 'goods_info_share1' and method 'onViewClicked'");
    target.goods_info_share1 = view;
    viewGoodsInfoShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodsInfoTag = Utils.findRequiredViewAsType(source, R.id.goods_info_tag, "field 'goodsInfoTag'", LinearLayout.class);
    target.goodsInfoTag1 = Utils.findRequiredViewAsType(source, R.id.goods_info_tag1, "field 'goodsInfoTag1'", LinearLayout.class);
    target.goods_info_pd_num_line = Utils.findRequiredViewAsType(source, R.id.goods_info_pd_num_line, "field 'goods_info_pd_num_line'", LinearLayout.class);
    target.goods_info_kuaidi_line = Utils.findRequiredViewAsType(source, R.id.goods_info_kuaidi_line, "field 'goods_info_kuaidi_line'", LinearLayout.class);
    target.goodsInfoDesc = Utils.findRequiredViewAsType(source, R.id.goods_info_desc, "field 'goodsInfoDesc'", TextView.class);
    target.goods_info_pd_num = Utils.findRequiredViewAsType(source, R.id.goods_info_pd_num, "field 'goods_info_pd_num'", TextView.class);
    target.goodsInfoMarketPrice = Utils.findRequiredViewAsType(source, R.id.goods_info_market_price, "field 'goodsInfoMarketPrice'", TextView.class);
    // goodsInfoSalePrice is bound as DeleteTextView while goodsInfoSalePrice1 is a plain TextView.
    // The layout must declare matching classes or subclasses, or the cast fails.
    target.goodsInfoSalePrice = Utils.findRequiredViewAsType(source, R.id.goods_info_sale_price, "field 'goodsInfoSalePrice'", DeleteTextView.class);
    target.goodsInfoSalePrice1 = Utils.findRequiredViewAsType(source, R.id.goods_info_sale_price1, "field 'goodsInfoSalePrice1'", TextView.class);
    target.goodsInfoMarketPlNum = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl_num, "field 'goodsInfoMarketPlNum'", TextView.class);
    target.goodsInfoMarketPlImg = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl_img, "field 'goodsInfoMarketPlImg'", ImageView.class);
    target.goodsInfoMarketPlName = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl_name, "field 'goodsInfoMarketPlName'", TextView.class);
    target.goodsInfoMarketPlTime = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl_time, "field 'goodsInfoMarketPlTime'", TextView.class);
    target.goodsInfoMarketPlContent = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl_content, "field 'goodsInfoMarketPlContent'", TextView.class);
    target.goodsInfoMarketPl = Utils.findRequiredViewAsType(source, R.id.goods_info_market_pl, "field 'goodsInfoMarketPl'", LinearLayout.class);
    target.goodsInfoTj = Utils.findRequiredViewAsType(source, R.id.goods_info_tj, "field 'goodsInfoTj'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.goodsInfoKuaidi = Utils.findRequiredViewAsType(source, R.id.goods_info_kuaidi, "field 'goodsInfoKuaidi'", TextView.class);
    target.goods_info_xiaol = Utils.findRequiredViewAsType(source, R.id.goods_info_xiaol, "field 'goods_info_xiaol'", TextView.class);
    // Same pattern as the first clickable views: lookup, cast to LinearLayout, keep the view for
    // unbind, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.fragment_goods_info1_more, "field 'fragmentGoodsInfo1More' and method 'onViewClicked'");
    target.fragmentGoodsInfo1More = Utils.castView(view, R.id.fragment_goods_info1_more, "field 'fragmentGoodsInfo1More'", LinearLayout.class);
    viewFragmentGoodsInfo1More = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The count and the two item rows' images, names, left counts and times are display-only; only
    // the two row views themselves take clicks.
    target.fragmentGoodsInfo1PintuanCount = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_count, "field 'fragmentGoodsInfo1PintuanCount'", TextView.class);
    target.fragmentGoodsInfo1PintuanItem1Img = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item1_img, "field 'fragmentGoodsInfo1PintuanItem1Img'", ImageView.class);
    target.fragmentGoodsInfo1PintuanItem1Name = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item1_name, "field 'fragmentGoodsInfo1PintuanItem1Name'", TextView.class);
    target.fragmentGoodsInfo1PintuanItem1LeftNum = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item1_left_num, "field 'fragmentGoodsInfo1PintuanItem1LeftNum'", TextView.class);
    target.fragmentGoodsInfo1PintuanItem1Time = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item1_time, "field 'fragmentGoodsInfo1PintuanItem1Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_goods_info1_pintuan_item1, "field 'fragmentGoodsInfo1PintuanItem1' and method 'onViewClicked'");
    target.fragmentGoodsInfo1PintuanItem1 = Utils.castView(view, R.id.fragment_goods_info1_pintuan_item1, "field 'fragmentGoodsInfo1PintuanItem1'", LinearLayout.class);
    viewFragmentGoodsInfo1PintuanItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fragmentGoodsInfo1PintuanItem2Img = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item2_img, "field 'fragmentGoodsInfo1PintuanItem2Img'", ImageView.class);
    target.fragmentGoodsInfo1PintuanItem2Name = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item2_name, "field 'fragmentGoodsInfo1PintuanItem2Name'", TextView.class);
    target.fragmentGoodsInfo1PintuanItem2LeftNum = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item2_left_num, "field 'fragmentGoodsInfo1PintuanItem2LeftNum'", TextView.class);
    target.fragmentGoodsInfo1PintuanItem2Time = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan_item2_time, "field 'fragmentGoodsInfo1PintuanItem2Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_goods_info1_pintuan_item2, "field 'fragmentGoodsInfo1PintuanItem2' and method 'onViewClicked'");
    target.fragmentGoodsInfo1PintuanItem2 = Utils.castView(view, R.id.fragment_goods_info1_pintuan_item2, "field 'fragmentGoodsInfo1PintuanItem2'", LinearLayout.class);
    viewFragmentGoodsInfo1PintuanItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fragmentGoodsInfo1Pintuan is bound after the item rows but gets no listener, so tapping it
    // outside the rows triggers nothing here.
    target.fragmentGoodsInfo1Pintuan = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info1_pintuan, "field 'fragmentGoodsInfo1Pintuan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_info1_timing, "field 'layoutGoodsInfo1Timing' and method 'onViewClicked'");
    target.layoutGoodsInfo1Timing = Utils.castView(view, R.id.layout_goods_info1_timing, "field 'layoutGoodsInfo1Timing'", LinearLayout.class);
    viewLayoutGoodsInfo1Timing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // svGoodsInfo must be a NestedScrollView and viewpager a support ViewPager, or subclasses of
    // them, for these casts to succeed.
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", NestedScrollView.class);
    target.tvGoodsInfoRecommend = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_recommend, "field 'tvGoodsInfoRecommend'", TextView.class);
    target.tvGoodsInfoDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_info_detail, "field 'tvGoodsInfoDetail'", TextView.class);
    target.layoutGoodsInfoPl = Utils.findRequiredViewAsType(source, R.id.layout_goods_info_pl, "field 'layoutGoodsInfoPl'", LinearLayout.class);
    target.fragmentGoodsInfo2Bar = Utils.findRequiredViewAsType(source, R.id.fragment_goods_info2_bar, "field 'fragmentGoodsInfo2Bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_info_yhq, "field 'goods_info_yhq' and method 'onViewClicked'");
    target.goods_info_yhq = Utils.castView(view, R.id.goods_info_yhq, "field 'goods_info_yhq'", LinearLayout.class);
    viewGoodsInfoYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // goods_info_t1 and goods_info_t2 are clickable TextViews, while goods_info_t3 below is bound
    // with the same type but gets no listener.
    view = Utils.findRequiredView(source, R.id.goods_info_t1, "field 'goods_info_t1' and method 'onViewClicked'");
    target.goods_info_t1 = Utils.castView(view, R.id.goods_info_t1, "field 'goods_info_t1'", TextView.class);
    viewGoodsInfoT1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_info_t2, "field 'goods_info_t2' and method 'onViewClicked'");
    target.goods_info_t2 = Utils.castView(view, R.id.goods_info_t2, "field 'goods_info_t2'", TextView.class);
    viewGoodsInfoT2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goods_info_t3 = Utils.findRequiredViewAsType(source, R.id.goods_info_t3, "field 'goods_info_t3'", TextView.class);
    // qianggou_1 is taken uncast as a plain View and, like the other display-only views, has no
    // listener.
    target.qianggou_1 = Utils.findRequiredView(source, R.id.qianggou_1, "field 'qianggou_1'");
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so the fields and
   * listeners still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local and the field is nulled before any clearing. A repeated
    // call therefore fails at the check rather than clearing twice.
    GoodsInfo1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected once the layout is gone. Fragment code
    // that reads these fields afterwards gets null.
    target.fragmentGoodsInfo1Pj = null;
    target.fragmentGoodsInfo1Xq = null;
    target.mBanner = null;
    target.goodsInfoName = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.goods_info_share1 = null;
    target.goodsInfoTag = null;
    target.goodsInfoTag1 = null;
    target.goods_info_pd_num_line = null;
    target.goods_info_kuaidi_line = null;
    target.goodsInfoDesc = null;
    target.goods_info_pd_num = null;
    target.goodsInfoMarketPrice = null;
    target.goodsInfoSalePrice = null;
    target.goodsInfoSalePrice1 = null;
    target.goodsInfoMarketPlNum = null;
    target.goodsInfoMarketPlImg = null;
    target.goodsInfoMarketPlName = null;
    target.goodsInfoMarketPlTime = null;
    target.goodsInfoMarketPlContent = null;
    target.goodsInfoMarketPl = null;
    target.goodsInfoTj = null;
    target.progressView = null;
    target.tvRate = null;
    target.goodsInfoKuaidi = null;
    target.goods_info_xiaol = null;
    target.fragmentGoodsInfo1More = null;
    target.fragmentGoodsInfo1PintuanCount = null;
    target.fragmentGoodsInfo1PintuanItem1Img = null;
    target.fragmentGoodsInfo1PintuanItem1Name = null;
    target.fragmentGoodsInfo1PintuanItem1LeftNum = null;
    target.fragmentGoodsInfo1PintuanItem1Time = null;
    target.fragmentGoodsInfo1PintuanItem1 = null;
    target.fragmentGoodsInfo1PintuanItem2Img = null;
    target.fragmentGoodsInfo1PintuanItem2Name = null;
    target.fragmentGoodsInfo1PintuanItem2LeftNum = null;
    target.fragmentGoodsInfo1PintuanItem2Time = null;
    target.fragmentGoodsInfo1PintuanItem2 = null;
    target.fragmentGoodsInfo1Pintuan = null;
    target.layoutGoodsInfo1Timing = null;
    target.svGoodsInfo = null;
    target.tvGoodsInfoRecommend = null;
    target.tvGoodsInfoDetail = null;
    target.layoutGoodsInfoPl = null;
    target.fragmentGoodsInfo2Bar = null;
    target.goods_info_yhq = null;
    target.viewpager = null;
    target.goods_info_t1 = null;
    target.goods_info_t2 = null;
    target.goods_info_t3 = null;
    target.qianggou_1 = null;

    // Each anonymous listener captured the fragment, so removing it cuts the path from the view
    // tree back to the fragment. A binder exists only if its constructor finished, so all ten
    // fields are set when this runs.
    viewFragmentGoodsInfo1Pj.setOnClickListener(null);
    viewFragmentGoodsInfo1Pj = null;
    viewFragmentGoodsInfo1Xq.setOnClickListener(null);
    viewFragmentGoodsInfo1Xq = null;
    viewGoodsInfoShare1.setOnClickListener(null);
    viewGoodsInfoShare1 = null;
    viewFragmentGoodsInfo1More.setOnClickListener(null);
    viewFragmentGoodsInfo1More = null;
    viewFragmentGoodsInfo1PintuanItem1.setOnClickListener(null);
    viewFragmentGoodsInfo1PintuanItem1 = null;
    viewFragmentGoodsInfo1PintuanItem2.setOnClickListener(null);
    viewFragmentGoodsInfo1PintuanItem2 = null;
    viewLayoutGoodsInfo1Timing.setOnClickListener(null);
    viewLayoutGoodsInfo1Timing = null;
    viewGoodsInfoYhq.setOnClickListener(null);
    viewGoodsInfoYhq = null;
    viewGoodsInfoT1.setOnClickListener(null);
    viewGoodsInfoT1 = null;
    viewGoodsInfoT2.setOnClickListener(null);
    viewGoodsInfoT2 = null;
  }
}
