/*
 * Runs a product and shop search screen: the user types a keyword or taps a hot or history term,
 * and loadGoods fetches paged results into one shared list that feeds either a goods list or a
 * shop list. The search type (1 for goods, anything else for shops) picks which list is shown and
 * which adapter is told about changes. Sort, discount, price and label filters are kept in fields
 * and sent with every request, and each filter change restarts at page 1. Search history is
 * persisted through commonHelper as one joined string. A cart badge is filled on start and then
 * kept current through event-bus messages, so registration in initFromBundle must be matched by
 * the unregister in onDestroy.
 */
package com.garlelor.mall.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.ActivityUtils;
import com.caltezo.util.StringUtils;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopGoodAdapter;
import com.garlelor.mall.adapter.ShopRecommend1Adapter;
import com.garlelor.mall.adapter.SearchAdapter;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.dialog.SearchPopView;
import com.garlelor.mall.dialog.LabelFilterDialog;
import com.garlelor.mall.dialog.TipsDialog;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.entity.GoodLabelFilterEntity;
import com.garlelor.mall.entity.HotSearchEntity;
import com.garlelor.mall.entity.ShopCarEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.detail.ShopActivity;
import com.garlelor.mall.util.ShopCartManager;
import com.garlelor.mall.widget.FilterLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadDataLayout.OnReloadListener, OnLoadMoreListener {

    @BindView(R.id.activity_search_type_text)
    TextView activity_search_type_text;
    @BindView(R.id.rv_search)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.rv_search1)
    RecyclerViewWithFooter mRv1;
    @BindView(R.id.rv_search_hot)
    RecyclerView mRvHot;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvHistory;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.fileterlayout)
    FilterLayout mFilterLayout;
    @BindView(R.id.tv_good_sort_num)
    TextView mTvShopCarNum;

    /**
     * scrollOffset is one running sum of vertical scroll from both result lists; pull-to-refresh
     * is allowed only while it is exactly zero. searchType 1 selects goods results and any other
     * value selects shop results.
     */
    private int scrollOffset, searchType = 1;

    private SearchPopView searchTypePop;

    private SearchAdapter hotSearchAdapter, historyAdapter;
    private ShopGoodAdapter goodAdapter;
    private ShopRecommend1Adapter recommendAdapter;

    private ArrayList<String> hotWords = new ArrayList<>();
    /**
     * Shared by goodAdapter and recommendAdapter, so clearing or filling it affects whichever list
     * is visible.
     */
    private ArrayList<GoodEntity.ListBean> goods = new ArrayList<>();
    /**
     * Persisted order is oldest first, because saveSearchHistory appends new keys at the end.
     */
    private ArrayList<String> history = new ArrayList<>();

    private String historyKey = "";

    /**
     * Reset to 1 by a first load, raised by one per load-more, and rolled back on a failed
     * load-more.
     */
    private int page = 1;  //分页数
    private String keyword;

    /**
     * Sort orders of 0 are left out of the request in loadGoods, so 0 means the server default.
     */
    private String tagId = "";
    private int salesOrder = 0;
    private int priceOrder;

    private int discountOrder;
    //=======================================排序筛选
    private LabelFilterDialog sortDialog;
    /**
     * Built only when the label request succeeds; until then the sort dialog is given whatever
     * this holds at creation.
     */
    private GoodLabelFilterEntity labelFilter;

    /**
     * Wires every listener before the three network requests start, so their responses find
     * adapters and the dialog ready. The keyboard is raised after a 500 ms delay, once the layout
     * has had time to attach the field.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        EventBusUtil.register(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        setTitleBarVisible(false);
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showSoftInput(SearchActivity.this, mEtSearch);
            }
        }, 500);

        initWindow();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the result area and filter bar, returning the screen to
                // hot and history terms.
                if ("".equals(s.toString())) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mLoadDataLayout.setStatus(11);
                    mFilterLayout.setVisibility(View.GONE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityUtils.hideSoftInput(SearchActivity.this);
                    // Trim and then remove every space, so "red shoe " is searched and saved as
                    // "redshoe".
                    final String key = mEtSearch.getText().toString().trim().replace(" ", "");
                    keyword = key;
                    // History is saved only while results are hidden, i.e. for a new search from
                    // the start view, not for a re-search over shown results.
                    if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                        saveSearchHistory(key); //没有加载商品列表的时候保存搜索记录
                    }

                    loadGoods(true);
                    return true;
                }
                return false;
            }
        });
        // Each filter change stores all three orders at once and reloads from page 1, so the old
        // pages are replaced, not extended.
        mFilterLayout.setOnFilterCallback(new FilterLayout.OnFilterCallback() {
            @Override
            public void onFilterChanged(int type, int discount, int price) {
                salesOrder = type;
                discountOrder = discount;
                priceOrder = price;
                loadGoods(true);
            }

            @Override
            public void onSortClick() {
                sortDialog.show();
            }
        });
        // The label callback calls sortDialog.setData, and initTitleBar creates sortDialog right
        // after this request is issued.
        loadFilterLabels();
        initTitleBar();
        loadSearchHistory();
        loadHotSearch();
        // The cart badge is loaded only for a logged-in user; otherwise it changes only through
        // event-bus messages.
        if (com.garlelor.mall.util.UserUtil.isLoggedIn()) {
            subscribeCartCount();
        }
    }

    /**
     * Creates the label filter dialog; confirm stores the chosen tag id and reset clears it. Both
     * recolour the sort button to show whether a tag is active and reload from page 1.
     */
    private void initTitleBar() {
        sortDialog = new LabelFilterDialog(context);
        sortDialog.setData(labelFilter);
        sortDialog.setOnFilterListener(new LabelFilterDialog.OnFilterListener() {
            @Override
            public void onConfirm(String tgid) {
                tagId = tgid;
                mFilterLayout.setTvSortColor(!TextUtils.isEmpty(tagId));
                loadGoods(true);
            }

            @Override
            public void onReset() {
                tagId = "";
                mFilterLayout.setTvSortColor(!TextUtils.isEmpty(tagId));
                loadGoods(true);
            }
        });
    }
    /**
     * Sets up the hot and history term grids with wrapping flex rows, then the two result lists.
     * Both result lists share the goods data, the load-more listener and the pull-to-refresh gate.
     */
    private void initWindow() {
        FlexboxLayoutManager managerHot = new FlexboxLayoutManager();
        FlexboxLayoutManager managerHistory = new FlexboxLayoutManager();

        mRvHot.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtils.dp2px(context, 9)));
        mRvHistory.addItemDecoration(new SpaceItemDecoration(context, 1, DensityUtils.dp2px(context, 9)));

        mRvHot.setLayoutManager(managerHot);
        mRvHistory.setLayoutManager(managerHistory);

        hotSearchAdapter = new SearchAdapter(context, hotWords);
        historyAdapter = new SearchAdapter(context, history);

        mRvHot.setAdapter(hotSearchAdapter);
        mRvHistory.setAdapter(historyAdapter);

        // Tapping a hot term searches it straight away and hides the keyboard; unlike the search
        // button, it does not add the term to history.
        hotSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                keyword = (String) hotSearchAdapter.getDatas().get(position);
                mEtSearch.setText(keyword);
                loadGoods(true);
                mEtSearch.clearFocus();
                ActivityUtils.hideSoftInput(SearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tapping a history term searches it but brings the keyboard back up so the term can be
        // edited.
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                keyword = (String) historyAdapter.getDatas().get(position);
                mEtSearch.setText(keyword);
                loadGoods(true);
                ActivityUtils.showSoftInput(SearchActivity.this, mEtSearch);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        RecyclerViewUtils.initRecyclerView(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context, 1, 2));
        goodAdapter = new ShopGoodAdapter(goods);
        mRv.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens detail with the goods id of the tapped row, read from the adapter's
                // current data, which is the shared goods list.
                GoodDetailActivity.start(context, goodAdapter.getData().get(position).getGoods_id());
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Summing dy gives the distance from the top, e.g. +300 then -300 returns to 0 and
                // re-enables refresh.
                scrollOffset += dy;
                if (scrollOffset == 0)
                    mSwipeRefreshLayout.setEnabled(true);
                else
                    mSwipeRefreshLayout.setEnabled(false);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        mRv.setOnLoadMoreListener(this);


        RecyclerViewUtils.initRecyclerView(mRv1);
        mRv1.addItemDecoration(new SpaceItemDecoration(context, 1, 2));
        // Uses the same goods list as goodAdapter; each row's id is treated as a shop id when
        // tapped.
        recommendAdapter = new ShopRecommend1Adapter(R.layout.item_shop_recommend, goods);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int s = recommendAdapter.getData().get(position).getId();
                Intent intent = new Intent(context, ShopActivity.class);
                // The shop screen receives the id under the extra key "shop_id".
                intent.putExtra("shop_id", s);
                startActivity(intent);

            }
        });
        mRv1.setAdapter(recommendAdapter);
        mRv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if (scrollOffset == 0)
                    mSwipeRefreshLayout.setEnabled(true);
                else
                    mSwipeRefreshLayout.setEnabled(false);
            }
        });
        // Both lists call the same onLoadMore, so load-more on either list advances the shared
        // page.
        mRv1.setOnLoadMoreListener(this);

    }

    /**
     * Pull-to-refresh and the reload button both restart at page 1 with the current keyword and
     * filters.
     */
    @Override
    public void onRefresh() {
        loadGoods(true);
    }

    @Override
    public void onReload(View v, int status) {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        loadGoods(false);
    }

    /**
     * Splits the stored string by historyKey and reverses it, so the most recent search is listed
     * first.
     */
    private void loadSearchHistory() {
        //恢复保存的搜索记录
        List<String> local = StringUtils.split(commonHelper.getSearchHistory(), historyKey);
        java.util.Collections.reverse(local);
        history.clear();
        history.addAll(local);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Handles back, cart, search button, search-type picker and history clear.
     */
    @OnClick({R.id.iv_search_back, R.id.iv_shop_car, R.id.tv_search, R.id.activity_search_type, R.id.iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                // Back first hides visible results and stays on the screen; only a second back
                // closes it.
                if (mSwipeRefreshLayout.getVisibility() == View.VISIBLE) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    closeActivity(context);
                    ActivityUtils.hideSoftInputFrom(this, mEtSearch);
                }
                break;
            case R.id.iv_shop_car://---------------------购物车
                ShopCartManager.getInstance().openCart(context);
                break;
            case R.id.tv_search:
                ActivityUtils.hideSoftInputFrom(this, mEtSearch);
                // Same normalisation and history rule as the keyboard search action.
                String key = mEtSearch.getText().toString().trim().replace(" ", "");
                keyword = key;
                if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                    saveSearchHistory(key);
                }
                loadGoods(true);
                break;
            case R.id.activity_search_type://-----------------搜索栏-----类型选择
                // The type popup is built once and reused on later taps, so its listener is
                // attached only once.
                if (searchTypePop == null) {
                    searchTypePop = new SearchPopView(this);
                    searchTypePop.setOnClick(new SearchPopView.OnTypeSelectListener() {

                        @Override
                        public void onTypeSelected(int type) {
                            searchType = type;
                            if (type == 1) {
                                activity_search_type_text.setText("");
                                if (!mEtSearch.getText().toString().trim().equals("")) {
                                    mFilterLayout.setVisibility(View.GONE);
                                }
                                mRv1.setVisibility(View.GONE);
                                mRv.setVisibility(View.VISIBLE);
                            } else {
                                activity_search_type_text.setText("");
                                mFilterLayout.setVisibility(View.GONE);
                                mRv.setVisibility(View.GONE);
                                mRv1.setVisibility(View.VISIBLE);
                            }
                            // Switching type drops current results and notifies only the adapter
                            // of the new type, then hides the result area until a new search runs.
                            goods.clear();
                            if (searchType == 1) {
                                goodAdapter.notifyDataSetChanged();
                            } else {
                                recommendAdapter.notifyDataSetChanged();
                            }
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                            mLoadDataLayout.setStatus(11);
                            mFilterLayout.setVisibility(View.GONE);
                            XPopup.get(SearchActivity.this).dismiss();
                        }
                    });
                }
                // Shortens the popup animation before each show.
                XPopup.setAnimationDuration(10);
                XPopup.get(this)
                        .asCustom(searchTypePop)
                        .atView(activity_search_type_text)
                        .hasShadowBg(false)
                        .show();
                break;
            case R.id.iv_search_clear:
                // History is wiped in memory and in storage only after the user confirms the
                // dialog.
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setListener(new TipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        history.clear();
                        commonHelper.setSearchHistory("");
                        historyAdapter.notifyDataSetChanged();
                    }
                });
                tipsDialog.showMessage("");
                break;
            default:
                break;
        }
    }


    //------------------------------------保存一份历史搜索记录-----------------------------------------
    private void saveSearchHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < history.size(); i++) {
                if (key.equals(history.get(i))) {
                    history.remove(i);
                }
            }

            //这里固定保存15条记录
            if (history.size() >= 15) {
                history.remove(0);
            }
            history.add(key);
            // The whole list is re-joined and written back, replacing the stored string each time.
            String keyword = StringUtils.joinWithSeparator(history, historyKey);
            commonHelper.setSearchHistory(keyword);
        }
    }

    /**
     * Fetches hot terms and replaces hotWords with each item's hot word; a null list leaves the
     * previous terms in place.
     */
    private void loadHotSearch() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, com.garlelor.mall.base.ApiEndpoints.SEARCH_HOT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<HotSearchEntity>>() {
            @Override
            public void onData(ResponseBean<HotSearchEntity> data) {
                HotSearchEntity entity = data.data;
                if (entity.getList() != null) {
                    hotWords.clear();
                    for (HotSearchEntity.ListBean listBean : entity.getList()) {
                        hotWords.add(listBean.getHot_word());
                    }
                    hotSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Fetches one page of search results. With isFirstLoad the page resets to 1 and results are
     * replaced; otherwise the next page is appended. Callers are search actions, filter changes,
     * refresh, reload and load-more.
     */
    public void loadGoods(boolean isFirstLoad) {
        if (isFirstLoad) {
            page = 1;
            mLoadDataLayout.setStatus(10);
        } else {
            page++;
        }

        HttpParams params = new HttpParams();
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("keyword", keyword);
        params.put("type", searchType);
        //------------------------------搜索筛选--------------------------------
        if (tagId != "") {
            params.put("tag_id", tagId);
        }
        if (salesOrder != 0) {
            params.put("sales", salesOrder);
        }
        if (discountOrder != 0) {
            params.put("order_discount", discountOrder);
        }
        if (priceOrder != 0) {
            params.put("order_price", priceOrder);
        }
        // Captured so a late response can be recognised: if a refresh resets page to 1 while page
        // 3 is loading, the page-3 reply has requestPage 3 ≠ 1 and is dropped.
        final int requestPage = page;
        HttpUtils.get(context, com.garlelor.mall.base.ApiEndpoints.SEARCH_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodEntity>>() {
            @Override
            public void onData(ResponseBean<GoodEntity> data) {
                if (requestPage != page) return;
                mLoadDataLayout.setStatus(11);
                if (searchType == 1) {
                    mFilterLayout.setVisibility(View.GONE);
                } else
                    mFilterLayout.setVisibility(View.GONE);

                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                GoodEntity entity = data.data;
                // An empty reply on page 1 means no results and clears the list; on a later page
                // it means the end, so both footers show the end text.
                if (entity.getList() == null || entity.getList().size() == 0) {
                    if (page == 1) {
                        goods.clear();
                        mLoadDataLayout.setStatus(12);
                    } else {
                        mRv.setEnd("没有更多数据了");
                        mRv1.setEnd("没有更多数据了");
                    }
                    return;
                }
                List<GoodEntity.ListBean> goodList = entity.getList();

                if (page == 1) {
                    goods.clear();
                    if (goodList.size() == 0) {
                        mLoadDataLayout.setStatus(12);
                    } else {
                        // A short page ends paging: with a page size of 20, a first reply of 12
                        // items hides the footer, while a later reply of 12 marks the end. A full
                        // page keeps load-more active.
                        if (goodList.size() < pageSize) {
                            mRv.hideFooter();
                            mRv1.hideFooter();
                        } else {
                            mRv.setLoading();
                            mRv1.setLoading();
                        }
                    }
                } else {
                    if (goodList.size() < pageSize) {
                        mRv.setEnd("没有更多数据了");
                        mRv1.setEnd("没有更多数据了");
                    } else {
                        mRv.setLoading();
                        mRv1.setLoading();
                    }
                }
                goods.addAll(goodList);
                // Only the adapter for the current type is notified, since the other list is
                // hidden.
                if (searchType == 1) {
                    goodAdapter.notifyDataSetChanged();
                } else {
                    recommendAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Response<ResponseBean<GoodEntity>> response) {
                super.onError(response);
                // The same stale-response guard as onData, so an old failure cannot undo a newer
                // page.
                if (requestPage != page) return;
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLoadDataLayout.setStatus(13);
                } else {
                    // A failed load-more steps page back, e.g. 3 → 2, so the next onLoadMore asks
                    // for page 3 again instead of skipping it.
                    if (page > 1) {
                        page--;
                    }
                    mRv.hideFooter();
                }
                mLoadDataLayout.setStatus(13);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    /**
     * Fetches one label group, overwrites its name and wraps it as the only list entry of a new
     * filter entity for the sort dialog.
     */
    private void loadFilterLabels() {
        HttpParams params = new HttpParams();
        HttpUtils.get(context, com.garlelor.mall.base.ApiEndpoints.GoodsApi.GOODS_TAG_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<GoodLabelFilterEntity.ListBeanX>>() {
            @Override
            public void onData(ResponseBean<GoodLabelFilterEntity.ListBeanX> data) {
                GoodLabelFilterEntity.ListBeanX s = data.data;
                s.setName("");
                labelFilter = new GoodLabelFilterEntity();
                List<GoodLabelFilterEntity.ListBeanX> t = new ArrayList<>();
                t.add(s);
                labelFilter.setList(t);
                sortDialog.setData(labelFilter);
            }
        });

    }

    /**
     * Reads the cart once and sets the badge: 0 or less hides it, 1 to 99 shows the number, and
     * above 99 shows "...", so 120 shows "...". A failed load leaves the badge unchanged.
     */
    private void subscribeCartCount() {
        ShopCartManager.getInstance().loadCart(context, new ShopCartManager.LoadCartCallback() {
            @Override
            public void onLoaded(List<ShopCarEntity.ValidListBean> valids, List<ShopCarEntity.ValidListBean> invalids, int num) {
                if (num <= 0) {
                    mTvShopCarNum.setVisibility(View.GONE);
                } else if (num <= 99) {
                    mTvShopCarNum.setVisibility(View.VISIBLE);
                    mTvShopCarNum.setText(num + "");
                } else {
                    mTvShopCarNum.setVisibility(View.VISIBLE);
                    mTvShopCarNum.setText("...");
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }

    /**
     * Event code 14 carries the new cart count as its data, cast to int. Zero hides the badge,
     * above 99 shows "...", and other values show the number, keeping the badge in step with cart
     * changes elsewhere.
     */
    @Subscribe
    public void onEventThread(EventMessage msg) {
        if (msg.getCode() == 14) {
            int cattNum = (int) msg.getData();
            if (cattNum == 0) {
                mTvShopCarNum.setVisibility(View.GONE);
            } else if (cattNum > 99) {
                mTvShopCarNum.setVisibility(View.VISIBLE);
                mTvShopCarNum.setText("...");
            } else {
                mTvShopCarNum.setVisibility(View.VISIBLE);
                mTvShopCarNum.setText(cattNum + "");
            }
        }
    }

    /**
     * Hides the keyboard when the screen leaves view so it does not stay open over the next
     * screen.
     */
    @Override
    protected void onStop() {

        super.onStop();
        ActivityUtils.hideSoftInput(this);
    }

    /**
     * Matches the register in initFromBundle, so events stop reaching views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
