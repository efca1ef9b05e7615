/*
 * Shows a list of goods under a header image for one tag code, in one of two modes chosen by a
 * boolean extra. In paged mode, loadGoods posts the tag code with a page number and grows the list
 * each time the footer asks for more. In feature mode, initWindow fetches one record by tag code
 * that supplies the title, the header image URL and the whole goods list at once. Both paths fill
 * the same goodList that ShopGoodAdapter shows, so swipe refresh and reload simply rerun whichever
 * mode is active. initTitleBar must run before the tag switch, because it inflates the header and
 * sets headerImage.
 */
package com.garlelor.mall.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.IntentUtils;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopGoodAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.SpecialEventEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecialEventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    /**
     * Intent extra keys; start writes them and initFromBundle reads them back under the same keys.
     */
    private static final String EXTRA_TAG = "";
    private static final String EXTRA_NEED = "NEED";
    private GlideImageView headerImage;
    @BindView(R.id.recyclerView) RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView) LoadDataLayout mLoadDataView;
    /**
     * Backing list shared with goodAdapter; every load changes it in place and then notifies the
     * adapter, so replacing it with a new list would leave the adapter showing the old one.
     */
    private ArrayList<GoodEntity.ListBean> goodList = new ArrayList<>();
    private ShopGoodAdapter goodAdapter;
    private String tagCode;
    /**
     * Page of the most recent paged request, starting at 1; loadGoods moves it before sending, and
     * the callbacks compare against it to drop stale replies.
     */
    private int page = 1;
    /**
     * True selects paged loading through loadGoods, false selects the single feature fetch through
     * initWindow.
     */
    private boolean needsListLoad;

    /**
     * needs chooses the mode; tag is the tag code sent to the server in both modes.
     */
    public static void start(Context context, String tag, boolean needs) {
        Intent intent = new Intent(context, SpecialEventActivity.class);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_NEED, needs);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        tagCode = getIntent().getStringExtra(EXTRA_TAG);
        needsListLoad = getIntent().getBooleanExtra(EXTRA_NEED, false);
        initTitleBar();
        // Picks a bundled header image for the three listed tag codes; any other code leaves the
        // header image unset here, and only feature mode later loads one from a URL.
        switch (tagCode) {
            case "new":
                headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_new_recommend_head));
                setTitle("");
                break;
            case "bursting":
                headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_busting_head));
                setTitle("");
                break;
            case "selected":
                headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_hesheng_head));
                setTitle("");
                break;
        }
        // First load; onRefresh repeats the same choice.
        if (needsListLoad) {
            loadGoods(true);
        } else {
            initWindow();
        }
    }

    private void initTitleBar() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Puts a 1 dp gap between rows, converted to pixels for the device density.
        mRv.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtils.dp2px(context, 1.0F)));
        mRv.setLayoutManager(manager);
        goodAdapter = new ShopGoodAdapter(goodList);
        mRv.setAdapter(goodAdapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_special_event, null, false);
        bindHeaderView(headerView);
        // Added as an adapter header, so the image scrolls together with the goods.
        goodAdapter.addHeaderView(headerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataView.setOnReloadListener(this);
        mRv.setOnLoadMoreListener(this);
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodDetailActivity.start(context, goodAdapter.getData().get(position).getGoods_id());
            }
        });
    }

    private void bindHeaderView(View headerView) {
        headerImage = (GlideImageView) headerView.findViewById(R.id.iv_header_special_event);
    }

    @Override
    public void onRefresh() {
        if (needsListLoad) {
            loadGoods(true);
        } else {
            initWindow();
        }
    }

    /**
     * Sets the load layout's status before rerunning the current mode's first load.
     */
    @Override
    public void onReload(View v, int status) {
        mLoadDataView.setStatus(10);
        onRefresh();
    }

    /**
     * needClear true restarts at page 1 and shows the refresh spinner; false advances to the next
     * page for load more.
     */
    private void loadGoods(final boolean needClear) {
        if (needClear) {
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            page++;
        }

        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("page", page);
        params.put("tag_code", tagCode);
        // Captured so the callbacks can tell whether this reply still matches page. Example: a
        // load more for page 3 is in flight when the user refreshes, page goes back to 1, and the
        // page 3 reply arrives, finds 3 != 1 and is ignored.
        final int requestPage = page;
        HttpUtils.post(context, ApiEndpoints.GoodsApi.GOODS_DETAIL_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> wrapper) {
                if (requestPage != page) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataView.setStatus(11);
                GoodEntity goodEntity = wrapper.data;

                // A null or empty list clears the goods on page 1; on a later page it marks the
                // end.
                if (goodEntity.getList() != null && goodEntity.getList().size() != 0) {
                    List<GoodEntity.ListBean> beans = goodEntity.getList();
                    // The first page replaces the list. A short page means nothing more to load:
                    // with pageSize 10, a reply of 7 hides the footer, while a reply of 10 keeps
                    // it ready to load more.
                    if (page == 1) {
                        goodList.clear();
                        if (beans.size() != 0) {
                            if (beans.size() < pageSize) {
                                mRv.hideFooter();
                            } else {
                                mRv.setLoading();
                            }
                        }
                    } else {
                        // On later pages a short reply shows the end text instead of hiding the
                        // footer.
                        if (beans.size() < pageSize) {
                            mRv.setEnd("没有更多数据了");
                        } else {
                            mRv.setLoading();
                        }
                    }
                    goodList.addAll(beans);
                    goodAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        goodList.clear();
                        goodAdapter.notifyDataSetChanged();
                    } else {
                        mRv.setEnd("没有更多数据了");
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                if (requestPage != page) return;
                if (page == 1) {
                    mLoadDataView.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // Undoes the increment so the next load more asks for the same page again:
                    // page goes from 2 to 3, the request fails, page returns to 2, and the next
                    // scroll asks for 3 again.
                    if (page > 1) page--;
                    mRv.hideFooter();
                }
            }
        });
    }

    /**
     * Feature mode appends the tag code to the URL, sends no paging parameters and replaces the
     * whole list on each success; a null goods field leaves the current list as it is.
     */
    private void initWindow() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.GoodsApi.FEATURE_URL + tagCode, context
                .hashCode(), params, new ResponseCallback<ResponseBean<SpecialEventEntity>>() {


            @Override
            public void onData(ResponseBean<SpecialEventEntity> wrapper) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataView.setStatus(11);
                SpecialEventEntity specialEventEntity = wrapper.data;
                setTitle(specialEventEntity.getName());
                headerImage.loadImage(specialEventEntity.getImage());
                if (specialEventEntity.getGoods() != null) {
                    goodList.clear();
                    goodList.addAll(specialEventEntity.getGoods());
                    goodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<ResponseBean<SpecialEventEntity>> response) {
                super.onError(response);
                mLoadDataView.setStatus(13);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Only paged mode pages; in feature mode the whole list arrived in one reply, so reaching the
     * end loads nothing.
     */
    @Override
    public void onLoadMore() {
        if (needsListLoad) {
            loadGoods(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_event;
    }


}
