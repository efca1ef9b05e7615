/*
 * Shows one shop: its image and name, a favourite toggle, share and description entries, and one
 * ShopFragment tab per goods category. initFromBundle reads the shop id and then starts two
 * independent requests. One builds the category tabs and the other loads the shop info and
 * favourite state. The static shopId and favoriteId are shared by every instance, while mShopId
 * and mFavoriteId keep this page's own values. onResume copies between them so that, when shop
 * pages stack, the shared pair belongs to whichever page is in front.
 */
package com.garlelor.mall.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.ImageLoader;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.entity.CollectSuccessEntity;
import com.garlelor.mall.entity.ShopInfoEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ShopActivity extends BaseActivity {

    /**
     * Static, so a second ShopActivity opened on top overwrites these; onResume puts this page's
     * values back.
     */
    public static int shopId;
    public static int favoriteId;
    /**
     * This instance's own copies, which survive another ShopActivity changing the static pair.
     */
    private int mShopId;
    private int mFavoriteId;
    /**
     * Stays null until the info request succeeds; the share and description clicks do nothing
     * while it is null.
     */
    private ShopInfoEntity shopInfo;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.activity_shop_img)
    ImageView activityShopImg;
    @BindView(R.id.activity_shop_name)
    TextView activityShopName;
    @BindView(R.id.activity_shope_des)
    LinearLayout activityShopeDes;
    @BindView(R.id.ic_index_sc)
    ImageView ic_index_sc;
    @BindView(R.id.jjjjjjj)
    View backView;

    /**
     * Back from another shop, the shared fields are this shop's again; back from ShopDesActivity,
     * which may have changed the favourite, this shop takes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shopId != mShopId) {
            shopId = mShopId;
            favoriteId = mFavoriteId;
        } else if (mFavoriteId != favoriteId) {
            mFavoriteId = favoriteId;
            // A positive favourite id means the shop is favourited. For example, if
            // ShopDesActivity set favoriteId to 0, this shows dpsc_n.
            ic_index_sc.setImageResource(mFavoriteId > 0 ? R.mipmap.dpsc_p : R.mipmap.dpsc_n);
        }
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        titleBar.setActionType(TitleBarLayout.TitleActionType.LEFT_IMG_RIGHT_IMG);
        titleBar.setRightDrawable(R.mipmap.erweima);
        setTitleBarVisible(false);
        // Defaults to 0 when the intent has no shop_id extra.
        shopId = getIntent().getIntExtra("shop_id", 0);
        mShopId = shopId;
        // Not the previous shop's until this shop's info arrives.
        favoriteId = 0;
        // The category and info requests are started together, and neither depends on the other's
        // result.
        initTitleBar();
        loadShopInfo();

        // Clicking backView leaves the page through goBack.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }


    private void loadShopInfo() {
        HttpParams params = new HttpParams();
        // The shop id is appended to the URL path, so the params are left empty.
        HttpUtils.get(context, ApiEndpoints.SHOP_URL + shopId, context.hashCode(), params, new ResponseCallback<ResponseBean<ShopInfoEntity>>() {
            @Override
            public void onData(ResponseBean<ShopInfoEntity> bean) {
                shopInfo = bean.data;
                // Both copies are set from the server, so the next onResume sees no difference to
                // reconcile.
                favoriteId = shopInfo.getFavorite_id();
                mFavoriteId = favoriteId;
                if (favoriteId > 0) {
                    ic_index_sc.setImageResource(R.mipmap.dpsc_p);
                } else {
                    ic_index_sc.setImageResource(R.mipmap.dpsc_n);
                }
                String name = shopInfo.getName();
                String image = shopInfo.getImage();
                ImageLoader.loadImage(context, image, activityShopImg);
                activityShopName.setText(name);
            }

            @Override
            public void onError(Response<ResponseBean<ShopInfoEntity>> response) {
                super.onError(response);
                // A failed info request shows a toast saying the shop is gone and then closes the
                // page.
                ToastUtils.showToastText("该店铺已下架或不存在");
                finish();
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (shopInfo != null) {
            Intent intent = new Intent(context, ShopShareActivity.class);
            intent.putExtra("data", shopInfo);
            startActivity(intent);
        }
    }

    private void initTitleBar() {
        HttpParams params = new HttpParams();
        params.put("shop_id", shopId);
        HttpUtils.get(context, ApiEndpoints.GoodsApi.SHOP_CATEGORY_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<ClassifyEntity>>() {
            @Override
            public void onData(ResponseBean<ClassifyEntity> bean) {
                ClassifyEntity data = bean.data;
                if (data != null) {
                    final List<ClassifyEntity.ListBean> list = data.getList();
                    // There is one page per category plus a leading page with an empty category
                    // id. For example, 3 categories give 4 pages, and position 2 uses the id of
                    // list entry 1.
                    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public int getCount() {
                            return list.size() + 1;
                        }

                        @Override
                        public Fragment getItem(int position) {
                            ShopFragment fragment = new ShopFragment();
                            if (position == 0) {
                                fragment.setCategoryId("");
                            } else {
                                fragment.setCategoryId("" + list.get(position - 1).getId());
                            }
                            return fragment;
                        }
                    };
                    viewpager.setAdapter(adapter);
                    tablayout.setTabMode(TabLayout.MODE_SCROLLABLE); // 可以滑动
                    tablayout.setupWithViewPager(viewpager);
                    // setupWithViewPager creates one tab per page, so tab i+1 exists for each
                    // category; this text then replaces the tab titles.
                    tablayout.getTabAt(0).setText("推荐");
                    for (int i = 0; i < list.size(); i++) {
                        String name = list.get(i).getName();
                        tablayout.getTabAt(i + 1).setText(name);
                    }
                    // 修改TabLayout指示器宽度与文字的宽度一致
                    adjustTabPadding(tablayout);
                    // Reaches the first tab's TextView through TabLayout's internal layout (the
                    // tab strip is child 0, each tab view is a child of it, and the text is its
                    // child 1). This gives the tab selected at start the selected style.
                    TextView text = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                    text.setTextAppearance(ShopActivity.this, R.style.TabLayoutTextStyle);
                    // The selected tab gets TabLayoutTextStyle and the tab being left gets
                    // TabLayoutTextStyle1, using the same child path as above.
                    tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewpager.setCurrentItem(tab.getPosition());
                            TextView text = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            text.setTextAppearance(ShopActivity.this, R.style.TabLayoutTextStyle);

                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView text = (TextView) ((LinearLayout) ((LinearLayout) tablayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                            text.setTextAppearance(ShopActivity.this, R.style.TabLayoutTextStyle1);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }
            }

            @Override
            public void onError(Response<ResponseBean<ClassifyEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 使tab宽度等于文字宽度
     */
    public void adjustTabPadding(final TabLayout tabLayout) {
        // Posted so it runs after the tabs are laid out, when the text widths are usually known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int mPadding = DensityUtils.dp2px(tabLayout.getContext(), 10.0F);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text that has not been laid out reports width 0, so it is measured
                        // with a spec of 0 (unspecified) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab becomes exactly as wide as its text, with mPadding on each side.
                        // For example, a text measuring 48 px gives a 48 px tab plus the two
                        // margins.
                        params.width = width;
                        params.leftMargin = mPadding;
                        params.rightMargin = mPadding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Single handler for the description, favourite and share views; the description and share
     * cases do nothing until shopInfo has loaded.
     */
    @OnClick({R.id.activity_shope_des, R.id.ic_index_sc, R.id.ic_index_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shope_des:
                if (shopInfo != null) {
                    Intent intent = new Intent(context, ShopDesActivity.class);
                    intent.putExtra("data", shopInfo);
                    startActivity(intent);
                }
                break;
            case R.id.ic_index_sc:
                // A positive mFavoriteId means the shop is already favourited, so the click
                // removes it; otherwise initWindow adds it.
                if (mFavoriteId > 0) {
                    removeFavorite();
                } else {
                    initWindow();
                }
                break;
            case R.id.ic_index_sys:
                if (shopInfo != null) {
                    Intent intent = new Intent(context, ShopShareActivity.class);
                    intent.putExtra("data", shopInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initWindow() {
        HttpParams params = new HttpParams();
        // The loading indicator is shown before the request and hidden in both callbacks.
        showLoading();
        // The favourite is created for this page's own shop id, not the static one, which another
        // page may have changed.
        params.put("favoriteable_id", mShopId);
        params.put("favoriteable_type", "shop");
        HttpUtils.post(context, ApiEndpoints.UserApi.FAVORITE_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<CollectSuccessEntity>>() {
            @Override
            public void onData(ResponseBean<CollectSuccessEntity> bean) {
                hideLoading();
                // The new favourite's id is stored in both copies, so a later click on the icon
                // removes this favourite.
                favoriteId = Integer.valueOf(bean.data.getId());
                mFavoriteId = favoriteId;
                ic_index_sc.setImageResource(R.mipmap.dpsc_p);
                ToastUtils.showToastText("收藏成功");
            }

            @Override
            public void onError(Response<ResponseBean<CollectSuccessEntity>> response) {
                super.onError(response);
                hideLoading();
                // The body can be absent, for example when no response was parsed, so the server
                // message is shown only when there is one.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    private void removeFavorite() {
        HttpParams params = new HttpParams();
        showLoading();
        // Removal is keyed by the favourite id, not the shop id.
        params.put("favorite_ids", mFavoriteId);
        HttpUtils.delete(context, ApiEndpoints.UserApi.FAVORITE_LIST_URL, context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onData(ResponseBean<Void> bean) {
                // Both copies are reset to 0, so the icon, the next click and onResume all treat
                // the shop as not favourited.
                favoriteId = 0;
                mFavoriteId = 0;
                hideLoading();
                ic_index_sc.setImageResource(R.mipmap.dpsc_n);
                ToastUtils.showToastText("取消收藏成功");
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                hideLoading();
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }
}
