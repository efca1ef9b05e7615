/*
 * Shows a two-pane category browser: first-level categories in a left list, their second-level
 * children in a three-column grid on the right, and an ad banner for the selected category.
 * loadLeftCategories fetches level 1, selects the first entry, then calls loadRightCategories and
 * loadBanner. Tapping a left item, pulling to refresh or retrying from the load layout repeats
 * those two calls for the current selection. selectedId and selectedName are the shared state read
 * by the grid filter, the banner code and the grid footer link. initViews builds both adapters in
 * initLeftList before the first request, so the response callbacks find them in place.
 */
package com.garlelor.mall.ui.main;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.statusbar.util.StatusBarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.BannerImageLoader;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ClassifyAdapter2;
import com.garlelor.mall.adapter.GoodSortAdapter2;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.entity.BannerEntity;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;
import com.garlelor.mall.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnReloadListener {

    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_FIRST_ID = "FIRSTID";
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.titlebar)
    TitleBarLayout mTitleBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_data_layout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.rv_sort_right)
    RecyclerView mRvRight;
    @BindView(R.id.rv_sort_left)
    RecyclerView mRvLeft;
    @BindView(R.id.banner_classify)
    Banner mBanner;
    @BindView(R.id.tv_good_sort_num)
    TextView mTvNum;
    private GoodSortAdapter2 leftAdapter;
    private ClassifyAdapter2 rightAdapter;
    private ArrayList<ClassifyEntity.ListBean> firstLevelList = new ArrayList<>();
    /**
     * Starting list for the left adapter, replaced by setNewData once level-1 data arrives.
     */
    private ArrayList<ClassifyEntity.ListBean> leftList = new ArrayList<>();
    /**
     * Starting list for the right adapter, replaced by setNewData in loadRightCategories.
     */
    private ArrayList<ClassifyEntity.ListBean.ChildlistBean> rightList = new ArrayList<>();
    /**
     * Reused across banner responses and cleared before each rebuild.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * -1 means no first-level category is chosen yet; loadRightCategories then merges the children
     * of every first-level entry, and loadBanner asks for code ad-category--1.
     */
    private int selectedId = -1;
    private String title="分类";
    private String selectedName;
    private int lastIndex = -1;


    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = StatusBarUtils.getStatusBarHeight(getActivity()); //顶部占位高度设为状态栏高度
            topV.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initViews(View view) {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        mTitleBarLayout.setTitleTxt(title);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnReloadListener(this);
        // initLeftList has to come before loadLeftCategories, because the response callbacks call
        // setNewData on both adapters.
        initData();
        initLeftList();
        loadLeftCategories();
    }



    @Override
    public void onRefresh() {
        // Refresh reloads only the grid and the banner for the current selection; the left list
        // and selectedId stay as they are.
        loadRightCategories();
        loadBanner();
    }

    @Override
    public void onReload(View retryView, int status) {
        onRefresh();
    }


    private void initLeftList() {
        RecyclerViewUtils.initRecyclerView(mRvLeft);
        mRvLeft.addItemDecoration(new DividerItemDecoration(context, 1, 1, "#eeeeee"));
        leftAdapter = new GoodSortAdapter2(leftList);
        mRvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before the reloads start. loadRightCategories reads
                // selectedId only when its response arrives, so the grid follows the newest tap
                // even if an earlier request is still pending.
                leftAdapter.setSelectedPosition(position);
                selectedId = leftAdapter.getData().get(position).getId();
                selectedName = leftAdapter.getData().get(position).getName();
                loadRightCategories();
                loadBanner();
            }
        });

        RecyclerViewUtils.initRecyclerView(mRvRight);
        // Three columns, with GridSpacingItemDecoration set for the same span count of 3.
        RecyclerViewUtils.setGridLayoutManager(context, mRvRight, 3);
        mRvRight.addItemDecoration(new GridSpacingItemDecoration(3, 2, true));
        rightAdapter = new ClassifyAdapter2(rightList);
        View view = LayoutInflater.from(context).inflate(R.layout.footer_fl, null);
        // The footer reads selectedId and selectedName at click time and opens GoodSortActivity
        // for the selected first-level category with "first".
        view.findViewById(R.id.item_index_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodSortActivity.startWithTypeAndTitle(context, selectedId, selectedName, "first");
            }
        });
        rightAdapter.addFooterView(view);
        mRvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens GoodSortActivity for the tapped second-level category's id and name.
                GoodSortActivity.startWithTitle(context, rightAdapter.getData().get(position).getId(), rightAdapter.getData().get(position).getName());
            }
        });
    }

    private void loadBanner() {
        HttpParams params = new HttpParams();
        // The ad code is built from the selection; for example, selectedId 12 gives
        // ad-category-12.
        params.put("code", "ad-category-" + selectedId);

        HttpUtils.post(context, ApiEndpoints.GoodsApi.ADVERT_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<BannerEntity>>() {

            @Override
            public void onData(ResponseBean<BannerEntity> bean) {
                BannerEntity bannerEntity = bean.data;
                // When the list is null, the else branch empties the banner. Otherwise the URLs
                // are rebuilt from scratch so images from the previous category do not remain.
                if (bannerEntity.getList() != null) {
                    bannerUrls.clear();
                    for (BannerEntity.ListBean bannerBean : bannerEntity.getList()) {
                        bannerUrls.add(bannerBean.getBanner());
                    }
                    // A non-empty list starts the banner with BannerImageLoader; an empty one goes
                    // through update with the empty list.
                    if (bannerUrls.size() > 0)
                        mBanner.setImages(bannerUrls).setImageLoader(new BannerImageLoader()).start();
                    else
                        mBanner.update(bannerUrls);
                    // The listener captures this response's bannerEntity, so a click position
                    // indexes the list from the latest response that had one.
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (bannerEntity.getList() != null && bannerEntity.getList().get(position) != null) {
                                try {
                                    // link opens link_url in BrowserActivity, category and goods
                                    // parse link_url as an int id, and feature passes it as a
                                    // string; any other type does nothing. Any exception, such as
                                    // a non-numeric link_url or a null link_type, is caught and
                                    // the click is dropped.
                                    switch (bannerEntity.getList().get(position).getLink_type()) {
                                        case "link":
                                            BrowserActivity.start(context, bannerEntity.getList().get(position).getName(), bannerEntity.getList().get(position).getLink_url());
                                            break;
                                        case "category":
                                            GoodSortActivity.startWithTitle(context, Integer.valueOf(bannerEntity.getList().get(position).getLink_url()), bannerEntity.getList().get(position).getName());
                                            break;
                                        case "goods":
                                            GoodDetailActivity.start(context, Integer.valueOf(bannerEntity.getList().get(position).getLink_url()));
                                            break;
                                        case "feature":
                                            SpecialEventActivity.start(context, bannerEntity.getList().get(position).getLink_url(), false);
                                            break;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                } else {
                    bannerUrls.clear();
                    mBanner.update(bannerUrls);
                }

            }
        });
    }

    private void loadRightCategories() {
        // Status 10 is set before the request, and 11 or 13 when it succeeds or fails;
        // loadLeftCategories never sets a status.
        mLoadDataLayout.setStatus(10);
        HttpParams params = new HttpParams();
        // The full level-2 data is fetched every time and filtered on the device by selectedId.
        params.put("level", "2");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.CATEGORY_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ClassifyEntity>>() {

            @Override
            public void onData(ResponseBean<ClassifyEntity> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLoadDataLayout.setStatus(11);
                ClassifyEntity classifyEntity = bean.data;
                List<ClassifyEntity.ListBean.ChildlistBean> tempList = new ArrayList<>();

                if (classifyEntity.getList() != null) {
                    for (ClassifyEntity.ListBean listBean : classifyEntity.getList()) {
                        // Example: with selectedId -1 and two entries holding 3 and 4 children,
                        // the grid gets all 7. With selectedId 5 it gets only entry 5's children
                        // and the loop stops there. If no entry matches, or the match has a null
                        // childlist, tempList stays empty and the grid is cleared.
                        if (selectedId == -1) {
                            if (listBean.getChildlist() != null) {
                                tempList.addAll(listBean.getChildlist());
                            }
                        } else if (listBean.getId() == selectedId) {
                            if (listBean.getChildlist() != null) {
                                // The entity's own child list is handed to the adapter rather than
                                // a copy.
                                tempList = listBean.getChildlist();
                            }
                            break;
                        }

                    }
                    // Runs only when the response list is non-null; otherwise the grid keeps its
                    // previous items.
                    rightAdapter.setNewData(tempList);

                }
            }

            @Override
            public void onError(Response<ResponseBean<ClassifyEntity>> response) {
                super.onError(response);
                mLoadDataLayout.setStatus(13);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reloads the first-level list, which selects its first entry again and reloads
        // the grid and banner.
        loadLeftCategories();
    }

    private void loadLeftCategories() {
        mSwipeRefreshLayout.setRefreshing(true);
        HttpParams params = new HttpParams();
        params.put("level", "1");
        HttpUtils.get(context, ApiEndpoints.GoodsApi.CATEGORY_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ClassifyEntity>>() {

            @Override
            public void onData(ResponseBean<ClassifyEntity> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                ClassifyEntity classifyEntity = bean.data;
                if (classifyEntity != null) {
                    List<ClassifyEntity.ListBean> list = classifyEntity.getList();
                    leftAdapter.setNewData(list);
                    // Only a non-empty list resets the selection to entry 0 and starts the two
                    // dependent loads; an empty or null list leaves selectedId and the right side
                    // unchanged.
                    if (classifyEntity.getList() != null && classifyEntity.getList().size() > 0) {
                        ClassifyEntity.ListBean listBean = classifyEntity.getList().get(0);
                        selectedId = listBean.getId();
                        selectedName = listBean.getName();
                        loadRightCategories();
                        loadBanner();
                    }

                }
            }

            @Override
            public void onError(Response<ResponseBean<ClassifyEntity>> response) {
                super.onError(response);
                // On failure only the refresh spinner stops; the selection and both adapters keep
                // their previous state.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
