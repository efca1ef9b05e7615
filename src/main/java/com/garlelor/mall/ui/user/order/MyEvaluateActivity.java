/*
 * Shows a paged list of comments, either the user's own or those of one goods item, chosen by
 * whether a type extra was passed to start. initFromBundle wires the recycler view, swipe refresh
 * and reload view to this activity and fires the first load. Refresh and reload reset the shared
 * page counter to 1, load-more increments it, and loadData sends that page and replaces or appends
 * the adapter's data when the reply arrives. Tapping one of up to six image views in a row opens
 * the gallery on that row's image URLs.
 */
package com.garlelor.mall.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.MyEvaluateAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.CommentEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.previewpictures.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {
  private static final String KEY_TYPE = "type";
  private static final String KEY_GOODS_ID = "goods_id";
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshview) SwipeRefreshLayout refreshview;
  @BindView(R.id.load_data_layout) LoadDataLayout mLoadDataLayout;
  private MyEvaluateAdapter adapter;
  private ArrayList<CommentEntity.ListBean> comments = new ArrayList<>();
  private String category;
  private int goodsId;
  /**
   * Next page to request, starting at 1; the callbacks read it again to spot stale replies, and a
   * failed load-more steps it back.
   */
  private int page = 1;

  /**
   * A null type opens the user's own comments; any non-null type switches to the comments for
   * goodsId.
   */
  public static void start(Context context, String type, int goodsId) {
    Intent intent = new Intent(context, MyEvaluateActivity.class);
    intent.putExtra(KEY_TYPE, type);
    intent.putExtra(KEY_GOODS_ID, goodsId);
    IntentUtils.startActivity(context, intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_evaluate;
  }

  @Override
  public void initFromBundle(Bundle bundle) {
    category = getIntent().getStringExtra(KEY_TYPE);
    // A missing goods id reads as 0; it is only sent with the request when a type was given.
    goodsId = getIntent().getIntExtra(KEY_GOODS_ID, 0);
    if (category == null) {
      setTitle("我的评价");
    } else {
      setTitle("商品评价");
    }
    refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new MyEvaluateAdapter(R.layout.item_my_evaluate, comments);
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The gallery gets every image URL of the tapped row, and the view id below only picks the
        // starting index, e.g. the third image view opens the gallery at index 2.
        List<CommentEntity.ListBean.ImagesBean> images = ((ArrayList<CommentEntity.ListBean>) adapter.getData()).get(position).getImages();
        String[] result = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
          result[i] = images.get(i).getUrl();
        }
        switch (view.getId()) {
          case R.id.item_my_evaluate_img1:
            ImageGalleryActivity.start(context, result, 0);
            break;
          case R.id.item_my_evaluate_img2:
            ImageGalleryActivity.start(context, result, 1);
            break;
          case R.id.item_my_evaluate_img3:
            ImageGalleryActivity.start(context, result, 2);
            break;
          case R.id.item_my_evaluate_img4:
            ImageGalleryActivity.start(context, result, 3);
            break;
          case R.id.item_my_evaluate_img5:
            ImageGalleryActivity.start(context, result, 4);
            break;
          case R.id.item_my_evaluate_img6:
            ImageGalleryActivity.start(context, result, 5);
            break;
          default:
            break;
        }

      }
    });
    recyclerView.setAdapter(adapter);
    refreshview.setOnRefreshListener(this);
    mLoadDataLayout.setOnReloadListener(this);
    // Runs last so the adapter and all listeners are in place before any reply arrives.
    loadData();
  }

  @Override
  public void onRefresh() {
    // Restarting at page 1 makes the next reply replace the list rather than append to it.
    page = 1;
    loadData();
  }

  @Override
  public void onLoadMoreRequested() {
    // The counter moves before the request goes out; onError winds it back if this page fails.
    page++;
    loadData();
  }

  @Override
  public void onReload(View view, int status) {
    onRefresh();
  }

  private void loadData() {
    mLoadDataLayout.setStatus(10);
    HttpParams params = new HttpParams();
    final int requestPage = page;
    params.put("page", page);
    // Page size is fixed at 20, and the reply handler treats exactly 20 rows as a sign that more
    // may follow.
    params.put("page_size", "20");
    String url;
    if (category == null) {
      url = ApiEndpoints.UserApi.MY_EVALUATE_URL;
    } else {
      params.put("goods_id", goodsId);
      url = ApiEndpoints.EVALUATE_URL;
    }
    HttpUtils.get(context, url,context.hashCode(), params, new ResponseCallback<ResponseBean<CommentEntity>>() {
      @Override
      public void onData(ResponseBean<CommentEntity> commentEntityResponseBean) {
        List<CommentEntity.ListBean> result = commentEntityResponseBean.data.getList();
        // The page sent is kept with the request; a response for a page that is no longer current
        // is dropped.
        if (requestPage != page) {
          return;
        }
        if (page == 1) {
          adapter.setNewData(result);
        } else {
          adapter.addData(result);
        }
        // A full page keeps load-more on: 20 rows on page 2 allow a request for page 3, while 7
        // rows end it; an empty or null first page gets status 12 instead.
        if (result != null && result.size() == 20) {
          mLoadDataLayout.setStatus(11);
          adapter.loadMoreComplete();
        } else if (page == 1 && (result == null || result.size() == 0)) {
          mLoadDataLayout.setStatus(12);
        } else {
          mLoadDataLayout.setStatus(11);
          adapter.loadMoreEnd();
        }
        // The refresh spinner stops on every reply that is not dropped as stale.
        refreshview.setRefreshing(false);
      }

      @Override
      public void onError(Response<ResponseBean<CommentEntity>> response) {
        super.onError(response);
        // Only a failed load-more past page 1 that is still current winds page back and keeps the
        // list shown, so a failed page 3 leaves page at 2 and the next load-more asks for 3 again;
        // any other failure sets status 13.
        adapter.loadMoreFail();
        if (requestPage == page && page > 1) {
          page--;
          mLoadDataLayout.setStatus(11);
        } else {
          mLoadDataLayout.setStatus(13);
        }
        refreshview.setRefreshing(false);
      }
    });
  }
}
