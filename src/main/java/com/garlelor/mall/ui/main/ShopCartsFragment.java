/*
 * Shows the shopping cart as a fragment hosted by either the main screen or the standalone cart
 * screen, plus a three-column grid of recommended goods. The cart load runs through
 * ShopCartManager: each result refills validList and invalidList, refreshes ShopCarAdapter, and
 * resets the select-all box and total. Selection changes come back from the adapter as a
 * ShopCarCheckEntity kept in checkEntity, which drives the select-all box, the total and the
 * settle button. EventBus messages from elsewhere trigger reloads, recounts or the login prompt;
 * registration happens in initViews and is undone in onDestroy.
 */
package com.garlelor.mall.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.util.StatusBarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopCarAdapter;
import com.garlelor.mall.adapter.ShopRecommendAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.ShopCarCheckEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.entity.ShopCarInfoEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.ui.shopcar.ShopCarActivity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.util.ToastUtils;
import com.garlelor.mall.util.UserUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车主界面
 */
public class ShopCartsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener {
  @BindView(R.id.load_data_layout)
  LoadDataLayout mLoadDataLayout;
  @BindView(R.id.top_v)
  View topV;
  @BindView(R.id.shopcar_bar)
  View shopcar_bar;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_shopcar)
  RecyclerView mRv;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.titlebar)
  TitleBarLayout mToolBar;//自定义toolbar
  @BindView(R.id.tv_shopcar_settle)
  TextView mTvSettle;
  @BindView(R.id.tv_shopcar_prompt)
  TextView mTvPrompt;
  @BindView(R.id.cb_shopcar_all)
  CheckBox mCbAll;
  @BindView(R.id.tv_shopcar_money)
  TextView mTvMoney;
  @BindView(R.id.ll)
  LinearLayout mLl;

  /**
   * Only one of the two host fields is set by onAttach; a non-null shopCarActivity is what
   * switches the title bar to its back-arrow layout.
   */
  private MainActivity mainActivity;
  private ShopCarActivity shopCarActivity;

  /**
   * Backing list of the cart adapter; after a load it holds the valid groups followed by the same
   * objects that are in invalidList.
   */
  private ArrayList<ShopCarEntity.ValidListBean> validList = new ArrayList<>();
  private boolean firstLoad = true;
  /**
   * Invalid groups from the last load; the same instances also sit in validList, which getCartIds
   * relies on when it skips them with contains.
   */
  private ArrayList<ShopCarEntity.ValidListBean> invalidList = new ArrayList<>();
  private ShopCarAdapter shopCarAdapter;
  /**
   * Latest selection snapshot from the adapter; updateTotalMoney reads this field, so it must be
   * set and non-null before any total update.
   */
  private ShopCarCheckEntity checkEntity;
  private ShopCarInfoEntity shopCarInfo;
  /**
   * Reset to false by both fetchDeliveryInfo callbacks.
   */
  private Boolean requesting = false;
  private ShopRecommendAdapter recommendAdapter;
  private List<GoodEntity.ListBean> recommendList = new ArrayList<>();


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof MainActivity) {
      mainActivity = (MainActivity) context;
    } else if (context instanceof ShopCarActivity) {
      shopCarActivity = (ShopCarActivity) context;
    }
  }


  /**
   * 初始化view
   *
   * @param view
   */
  @Override
  protected void initViews(View view) {
    if (shopCarActivity != null) {
      mToolBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_TXT);
      mToolBar.setLeftDrawable(R.mipmap.ic_shop_car_back);
      mToolBar.setOnLeftClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          shopCarActivity.closeActivity(context);
        }
      });
    }

    EventBusUtil.register(this);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
    initData();
    //初始化列表布局
    initRecyclerViews();
    //全选点击事件
    mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Select-all handler used until the adapter reports its first selection change, which
      // replaces it with an equivalent one.
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An empty checked list means nothing is selected, so the delivery prompt is hidden; this
        // reads the snapshot from before the loop below.
        if (checkEntity != null && checkEntity.getList() != null && checkEntity.getList().isEmpty()) {
          mTvPrompt.setVisibility(View.GONE);
          mLl.invalidate();
        }

        // Marks every goods item in every group of validList, invalid groups included, as checked
        // (1) or unchecked (0).
        for (ShopCarEntity.ValidListBean entity : validList) {
          List<ShopCarEntity.ValidListBean.GoodsBean> goods = entity.getGoods();
          for (int i = 0; i < goods.size(); i++) {
            ShopCarEntity.ValidListBean.GoodsBean goodsBean = goods.get(i);
            if (isChecked) {
              goodsBean.setIs_check(1);
            } else {
              goodsBean.setIs_check(0);
            }
          }
        }

        // The snapshot is rebuilt from the adapter before the total, because updateTotalMoney
        // reads the field, not its argument.
        checkEntity = shopCarAdapter.getCheckedGoods();
        updateTotalMoney(null);
        shopCarAdapter.notifyDataSetChanged();
      }
    });

    mLoadDataLayout.setEmptyImage(R.mipmap.gouwuche_empty);
    mLoadDataLayout.setEmptyText("亲，您的购物车还没有任何宝贝哦~");
    mLoadDataLayout.setLayoutBgColor(R.color.transparent);
    loadCartData();
    loadRecommendGoods();
  }

  /**
   * 加载购物车数据
   */
  private void loadCartData() {
    ShopCartManager.getInstance().loadCart(context, new ShopCartManager.LoadCartCallback() {
      @Override
      public void onLoaded(List<ShopCarEntity.ValidListBean> valid, List<ShopCarEntity.ValidListBean> invalid, int goodsNum) {
        mLoadDataLayout.setStatus(11);
        mSwipeRefreshLayout.setRefreshing(false);

        // Valid groups go in first and invalid ones after, so invalid items appear below valid
        // items in the same list.
        validList.clear();
        if (valid != null) {
          validList.addAll(valid);
        }
        invalidList.clear();

        if (invalid != null) {
          validList.addAll(invalid);
          invalidList.addAll(invalid);
        }
        shopCarAdapter.notifyDataSetChanged();
        // The settle bar and the "清空" action are shown only when the adapter has data; an empty
        // cart shows the empty page and hides the bar.
        if (shopCarAdapter.getData().isEmpty()) {
          showEmptyState();
          shopcar_bar.setVisibility(View.GONE);
        } else {
          shopcar_bar.setVisibility(View.VISIBLE);
          mToolBar.setRightTextString("清空");
        }


        // A fresh load starts with nothing selected; if the box was checked, unchecking it fires
        // the current select-all listener, which clears every item's check flag.
        mCbAll.setChecked(false);
        mTvMoney.setText("合计：￥0.00");
        // Broadcasts the goods count from the load as event 23 so other screens can show it.
        EventMessage message = new EventMessage(23);
        message.setData(goodsNum);
        EventBusUtil.post(message);
      }

      @Override
      public void onFailed() {
        // A logged-in user gets status 13 with reload; otherwise the empty page asks the user to
        // log in.
        mSwipeRefreshLayout.setRefreshing(false);
        if (UserUtil.isLoggedIn()) {
          mLoadDataLayout.setStatus(13);
        } else {
          mLoadDataLayout.setEmptyText("请先登录");
          showEmptyState();
        }
      }
    });
  }

  private void initRecyclerViews() {
    mRv.setHasFixedSize(true);
    mRv.setNestedScrollingEnabled(false);

    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    RecyclerViewUtils.initRecyclerView(mRv);

    shopCarAdapter = new ShopCarAdapter(validList);
    mRv.setAdapter(shopCarAdapter);

    // Recommended goods lay out three per row; tapping one opens its detail page by goods id.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    recommendAdapter
        = new ShopRecommendAdapter(R.layout.fragment_goods_info1_item3, recommendList);
    recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodEntity.ListBean item = (GoodEntity.ListBean) adapter.getData().get(position);
        GoodDetailActivity.start(context, item.getGoods_id());
      }
    });

    recyclerView.setAdapter(recommendAdapter);

    shopCarAdapter.setListener(new ShopCarAdapter.CartCallback() {
      @Override
      public void onSelectionChanged(ShopCarCheckEntity checkEntity) {
        ShopCartsFragment.this.checkEntity = checkEntity;
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

          }
        });
        boolean selectAll = checkEntity.isSelAll();
        mCbAll.setChecked(selectAll);
        if (checkEntity.getList() != null && checkEntity.getList().isEmpty()) {
          mTvPrompt.setVisibility(View.GONE);
          mLl.invalidate();
        }
        updateTotalMoney(checkEntity);
        // The real select-all listener goes back on only after the box has been synced, keeping
        // programmatic and user changes apart.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (ShopCarEntity.ValidListBean entity : validList) {
              List<ShopCarEntity.ValidListBean.GoodsBean> goods = entity.getGoods();
              for (int i = 0; i < goods.size(); i++) {
                ShopCarEntity.ValidListBean.GoodsBean goodsBean = goods.get(i);
                if (isChecked) {
                  goodsBean.setIs_check(1);
                } else {
                  goodsBean.setIs_check(0);
                }
              }
            }

            ShopCartsFragment.this.checkEntity = shopCarAdapter.getCheckedGoods();
            updateTotalMoney(null);
            shopCarAdapter.notifyDataSetChanged();
          }
        });

      }

      @Override
      public void onClear() {
        StringBuilder ids = new StringBuilder();
        for (ShopCarEntity.ValidListBean entity : invalidList) {
          List<ShopCarEntity.ValidListBean.GoodsBean> goods = entity.getGoods();
          for (int i = 0; i < goods.size(); i++) {
            ShopCarEntity.ValidListBean.GoodsBean goodsBean = goods.get(i);
            if (goodsBean != null) {
              if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
              }
              ids.append(goodsBean.getCart_id());
            }
          }
        }
        ShopCartManager.getInstance().clearCart((Activity) context, ids.toString(), false, null);
      }
    });

    mSwipeRefreshLayout.setOnRefreshListener(this);
    mLoadDataLayout.setOnReloadListener(this);//设置重新加载事件监听
  }

  /**
   * Totals the list in the checkEntity field through ShopCartManager.calculateTotal; the argument
   * is not read.
   */
  private synchronized void updateTotalMoney(ShopCarCheckEntity checkEntity) {
    double total = ShopCartManager.getInstance().calculateTotal(this.checkEntity.getList());
    // The total is shown with two decimals; 12.5 shows as "￥12.50".
    mTvMoney.setText("￥" + String.format(Locale.US, "%.2f", total));
  }

  @Override
  protected void initData() {
    // On API 19 and above the spacer view is resized to the status bar height so content starts
    // below it.
    if (Build.VERSION.SDK_INT >= 19) {
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.height = StatusBarUtils.getStatusBarHeight((Activity) context);
      topV.setLayoutParams(lp);
    }
    // The right title action deletes every cart id with the flag true and reloads on success; with
    // an empty id string nothing is sent.
    mToolBar.setOnRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String cartIds = getCartIds();
        if (!cartIds.equals("")) {
          ShopCartManager.getInstance().clearCart((Activity) context, cartIds, true, new ShopCartManager.ClearCartCallback() {
            @Override
            public void onSuccess() {
              onRefresh();
            }

            @Override
            public void onFail() {

            }
          });
        }
      }
    });
    super.initData();
  }

  /**
   * Builds a comma-separated id list: first items of valid groups (invalid ones are skipped here),
   * then items of invalid groups, e.g. valid ids 3 and 4 plus invalid 8 give "3,4,8"; null items
   * are skipped and an empty cart gives "".
   */
  public String getCartIds() {
    StringBuilder ids = new StringBuilder();
    for (ShopCarEntity.ValidListBean entity : validList) {
      if (invalidList.contains(entity)) {
        continue;
      }
      List<ShopCarEntity.ValidListBean.GoodsBean> goods = entity.getGoods();
      for (int i = 0; i < goods.size(); i++) {
        ShopCarEntity.ValidListBean.GoodsBean goodsBean = goods.get(i);
        if (goodsBean != null) {
          if (!TextUtils.isEmpty(ids)) {
            ids.append(",");
          }
          ids.append(goodsBean.getCart_id());
        }
      }
    }
    for (ShopCarEntity.ValidListBean entity : invalidList) {
      List<ShopCarEntity.ValidListBean.GoodsBean> goods = entity.getGoods();
      for (int i = 0; i < goods.size(); i++) {
        ShopCarEntity.ValidListBean.GoodsBean goodsBean = goods.get(i);
        if (goodsBean != null) {
          if (!TextUtils.isEmpty(ids)) {
            ids.append(",");
          }
          ids.append(goodsBean.getCart_id());
        }
      }
    }
    return ids.toString();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_shop_carts;
  }


  /**
   * Pull-to-refresh, reload and successful clearing all come here, reloading the cart and the
   * recommendations together.
   */
  @Override
  public void onRefresh() {
    loadCartData();
    loadRecommendGoods();
  }

  @OnClick({R.id.tv_shopcar_settle, R.id.cb_shopcar_all})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_shopcar_settle:
        // The snapshot is taken fresh from the adapter on each settle tap rather than trusting the
        // stored one.
        checkEntity = shopCarAdapter.getCheckedGoods();
        //结算
        if (checkEntity == null || checkEntity.getList() != null && checkEntity.getList().isEmpty()) {
          ToastUtils.showToastText("请选择商品操作");
        } else {
          ConfirmOrderActivity.start(context, checkEntity.getIds());
        }
        break;
      // Select-all clicks are handled by the check-change listener, so nothing happens here.
      case R.id.cb_shopcar_all:
        break;
    }
  }

  /**
   * Sends the checked goods ids and shows the returned delivery message in the prompt; on error
   * the prompt is hidden and the server message, if any, is toasted.
   */
  private void fetchDeliveryInfo() {
    HttpParams params = new HttpParams();
    if (checkEntity != null) {
      params.put("goods_ids", checkEntity.getIds());
      HttpUtils.get(context, ApiEndpoints.CartApi.CART_SELECT_GOODS_URL, context.hashCode(),
          params,
          new ResponseCallback<ResponseBean<ShopCarInfoEntity>>() {
            @Override
            public void onData(ResponseBean<ShopCarInfoEntity> shopCarInfoResponseBean) {
              mTvPrompt.setVisibility(View.VISIBLE);
              mTvPrompt.setText(shopCarInfoResponseBean.data.getDeliver_msg());
              shopCarInfo = shopCarInfoResponseBean.data;
              requesting = false;
            }

            @Override
            public void onError(Response<ResponseBean<ShopCarInfoEntity>> response) {
              super.onError(response);
              mTvPrompt.setVisibility(View.GONE);
              mLl.invalidate();
              requesting = false;
              if (response.body() != null) {
                ToastUtils.showToastText(response.body().msg);
              }
            }
          });

    } else {
      ToastUtils.showToastText("选中商品异常");
    }
  }

  @Override
  public void onReload(View view, int v) {
    // Status 10 is set before the reload starts.
    mLoadDataLayout.setStatus(10);
    onRefresh();
  }

  @Subscribe
  public void onEventThread(EventMessage message) {
    switch (message.getCode()) {
      // Event 14 recomputes the snapshot and total without reloading.
      case 14:
        checkEntity = shopCarAdapter.getCheckedGoods();
        updateTotalMoney(null);
        break;
      // Event 6 shows the empty page with a login prompt; events 5 and 22 restore the normal empty
      // text and reload the cart.
      case 6:
        showEmptyState();
        mLoadDataLayout.setEmptyText("请先登录");
        mLoadDataLayout.setStatus(12);
        break;
      case 5:
        mLoadDataLayout.setEmptyText("亲，您的购物车还没有任何宝贝哦~");
        loadCartData();
        break;
      case 22:
        mLoadDataLayout.setEmptyText("亲，您的购物车还没有任何宝贝哦~");
        loadCartData();
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  /**
   * 展示空状态页面
   */
  private void showEmptyState() {
    mLoadDataLayout.setStatus(12);
    mToolBar.setRightTextString("");
    mTvPrompt.setVisibility(View.GONE);
    mLl.invalidate();
    mTvMoney.setText("合计：￥0.00");
    checkEntity = new ShopCarCheckEntity();
    mCbAll.setChecked(false);
  }

  /**
   * 加载推荐商品
   */
  private void loadRecommendGoods() {
    // Always requests the first page of ten items and replaces the grid's data with the response
    // list.
    HttpParams params = new HttpParams();
    params.put("page_size", "10");
    params.put("page", 1);
    HttpUtils.get(context, ApiEndpoints.CART_GUESS_LIKE_URL, context.hashCode(), params,
        new ResponseCallback<ResponseBean<GoodEntity>>() {
          @Override
          public void onData(ResponseBean<GoodEntity> goodEntityResponseBean) {
            List<GoodEntity.ListBean> list = goodEntityResponseBean.data.getList();
            recommendAdapter.setNewData(list);
          }
        });
  }

}
