/*
 * Home screen fragment: a scrollable TabLayout tied to a ViewPager of child fragments, plus header
 * entries for search, coupons, messages, address choice and a lucky-draw action. initViews first
 * fills the pager from classifyList, which is still an empty list then, so only the single "推荐"
 * page exists. It then calls loadTypes, whose asynchronous response replaces the adapter with
 * three fixed pages followed by one page per returned type. Every rebuild runs the same sequence:
 * set the adapter, call setupWithViewPager, rename tabs by index, resize them with
 * adjustTabPadding, style the first tab, then install a listener that swaps text styles as the
 * selection moves. onActivityResult turns scanner results into either a shop page or a browser
 * page.
 */
package com.garlelor.mall.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.util.StatusBarUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.caltezo.util.ByteDecoder;
import com.caltezo.util.Constants;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.json.ResponseCallback;
import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.garlelor.mall.R;
import com.garlelor.mall.adapter.IndexAdapter;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.CollapseAnimator;
import com.garlelor.mall.util.UserUtil;
import com.garlelor.mall.entity.ClassifyEntity;
import com.garlelor.mall.entity.IndexDataEntity;
import com.garlelor.mall.entity.TypeEntity;
import com.garlelor.mall.ui.detail.ShopActivity;
import com.garlelor.mall.ui.index.CouponCenterActivity;
import com.garlelor.mall.ui.index.SearchActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.widget.Indicator;
import com.garlelor.mall.widget.Textss;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 *
 */

public class IndexFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Builds a provisional pager before any network data has arrived, and then starts loadTypes,
     * which replaces it.
     */
    @Override
    protected void initViews(View view) {
        // initData runs first so topV already has the status bar height when the tabs are built.
        initData();

        FragmentPagerAdapter fpa = new FragmentPagerAdapter(getChildFragmentManager()) {

            // With classifyList empty at this point the count is 1. With 4 entries it would be 5,
            // because page 0 is always the fixed recommendation page.
            @Override
            public int getCount() {
                //返回的Fragment个数
                return classifyList!=null?1 + classifyList.size():1;
            }

            @Override
            public Fragment getItem(int position) {
                //根据当前的位置返回相应的Fragment
                if(position == 0){
                    return new IndexItem1Fragment();
                }else{
                    // Page n maps to classifyList entry n-1 because page 0 is taken by
                    // IndexItem1Fragment. For example, page 3 uses entry 2's id as its category.
                    int id = classifyList.get(position-1).getId();
                    IndexItem2Fragment f = new IndexItem2Fragment();
                    f.setCategoryId(id);
                    return f;
                }
            }
        };
        viewpager.setAdapter(fpa);
        //关联ViewPager
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page, so the renaming below must come
        // after this call or getTabAt would return null.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText("推荐");
        if (classifyList != null ){
            for (int i=0;i<classifyList.size();i++){
                ClassifyEntity.ListBean bean=classifyList.get(i);
                // Tab i+1 takes the name of entry i, matching the adapter's offset of one.
                tablayout.getTabAt(i+1).setText(bean.getName());
            }
        }
        //调整每个tab的宽度与间距
        adjustTabPadding(tablayout);
        // The code assumes the TabLayout's first child is the strip of tab views and that child 1
        // of each tab view is its TextView. Here it gives tab 0, which is selected after setup,
        // the selected text style directly.
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        ((TextView)((LinearLayout)linearLayout.getChildAt(0)).getChildAt(1)).setTextAppearance(getActivity()
                ,R.style.TabLayoutTextStyle);
        // Selected tabs get TabLayoutTextStyle and unselected ones get TabLayoutTextStyle1,
        // reached by the same child-index path. A tab view with a different child layout would
        // throw ClassCastException here.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1))
                        .setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1))
                        .setTextAppearance(getActivity(),R.style.TabLayoutTextStyle1);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // Posts EventMessage(27) on the event bus when the lucky-draw view is clicked.
        // onViewClicked posts the same message for this view id.
        textss_luck_draw.setOnClick(() ->{
            EventBusUtil.post(new EventMessage(27));
        });
        // Runs last so that its response, arriving later, replaces the single-page adapter set up
        // above.
        loadTypes();
    }

    @Override
    protected void initData() {
        // From KitKat on, topV's height is set to the status bar height, which reserves that much
        // space at the top of the layout. Older versions keep the height from the XML.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = StatusBarUtils.getStatusBarHeight(getActivity());
            topV.setLayoutParams(params);
        }
        super.initData();
    }

    private Banner banner;
    ImageView ivBanner;

    private RecyclerView recyclerView;
    private HeaderAndFooterWrapper headerFooterWrapper;
    private IndexAdapter indexAdapter;
    private ArrayList<IndexDataEntity.FeatureListBean> featureList = new ArrayList<>();

    private ImageView sysMsgImg;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private CollapseAnimator presenter2;

    /** data **/
    private boolean hasLoaded;

    private Indicator indicator;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Null until loadTypes gets a response. Its entries become pages and tabs from index 3 onward.
     */
    private List<TypeEntity.ListBean> typeList;
    /**
     * Starts as an empty list rather than null, so the first getCount in initViews returns 1 and
     * the naming loop there does nothing.
     */
    private ArrayList<ClassifyEntity.ListBean> classifyList = new ArrayList<>();
    @BindView(R.id.textss_luck_draw)
    Textss textss_luck_draw;
    @BindView(R.id.top_v)
    View topV;

    /**
     * Posting the work defers it until after the TabLayout's pending layout, so tab text views
     * usually have a real width by then. For each tab it reads the private field mTextView by
     * reflection, zeroes the tab's padding, uses the text width as the tab width and puts 10dp of
     * margin on each side. For example, at a density where 10dp is 30px, a 56px-wide text gives a
     * 56px tab with 30px on either side.
     */
    public void adjustTabPadding(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = DensityUtils.dp2px(tabLayout.getContext(), 10.0F);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // The catch blocks sit outside the loop, so a tab view without a field
                        // named mTextView stops the loop and leaves the remaining tabs unchanged.
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        int width;
                        // With padding removed, only the text width and the margins set below
                        // decide how much room each tab takes.
                        tabView.setPadding(0, 0, 0, 0);
                        width = mTextView.getWidth();
                        // A width of 0 means the text view has not been laid out yet. measure(0,
                        // 0) passes UNSPECIFIED specs, so getMeasuredWidth then gives the text's
                        // natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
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

    /**
     * Fetches the classification list and rebuilds the pager with three fixed pages followed by
     * one IndexItem4Fragment per type. The call is asynchronous, so the adapter from initViews
     * stays visible until onData runs. An error response goes only to the base callback's onError
     * and leaves the current tabs in place.
     */
    private void loadTypes(){
        HttpParams params = new HttpParams();
        HttpUtils.get(context, ApiEndpoints.CLASSIFICATION_URL,
                context.hashCode(), params, new ResponseCallback<ResponseBean<TypeEntity>>() {
                    @Override
                    public void onData(ResponseBean<TypeEntity> responseBean) {
                        TypeEntity entity = responseBean.data;

                        typeList = entity.getList();
                        FragmentPagerAdapter fpa = new FragmentPagerAdapter(getChildFragmentManager()) {
                            // With 2 types the count is 5, and a null list still yields the 3
                            // fixed pages.
                            @Override
                            public int getCount() {
                                //返回的Fragment个数
                                return typeList!=null?3 + typeList.size():3;
                            }

                            // Positions 0, 1 and 2 are fixed pages: IndexItem1Fragment,
                            // IndexItem6Fragment and IndexItem3Fragment, in that order.
                            @Override
                            public Fragment getItem(int position) {
                                //根据当前的位置返回相应的Fragment
                                if(position == 0){
                                    return new IndexItem1Fragment();
                                }else if(position == 2){
                                    return new IndexItem3Fragment();
                                }else if (position ==1){
                                    return new IndexItem6Fragment();
                                }else{
                                    // Position p of 3 or more reads type entry p-3, so with 2
                                    // types position 4 maps to entry 1.
                                    TypeEntity.ListBean bean=typeList.get(position-3);
                                    IndexItem4Fragment f = new IndexItem4Fragment();
                                    f.setCategoryId(bean.getId());
                                    // Every page built from a type is marked with type 1.
                                    f.type = 1;
                                    return f;
                                }
                            }
                        };
                        viewpager.setAdapter(fpa);
                        //关联ViewPager
                        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tablayout.setupWithViewPager(viewpager);
                        // The three fixed labels line up with the three fixed pages, and tab i+3
                        // takes type i's name, following the same offset as getItem.
                        tablayout.getTabAt(0).setText("热门推荐");
                        tablayout.getTabAt(1).setText("限时抢购");
                        tablayout.getTabAt(2).setText("拼团");
                        if (typeList != null ){
                            for (int i=0;i<typeList.size();i++){
                                TypeEntity.ListBean bean=typeList.get(i);
                                tablayout.getTabAt(i+3).setText(bean.getName());
                            }
                        }
                        //调整每个tab的宽度与间距
                        adjustTabPadding(tablayout);
                        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                        ((TextView)((LinearLayout)linearLayout.getChildAt(0)).getChildAt(1)).
                                setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
                        // onTabUnselected here only restores the unselected text style. Page
                        // changes come from onTabSelected.
                        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewpager.setCurrentItem(tab.getPosition());
                                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                                ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1)).
                                        setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                                ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1)).
                                        setTextAppearance(getActivity(),R.style.TabLayoutTextStyle1);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }

                        });
                    }

                    @Override
                    public void onError(Response<ResponseBean<TypeEntity>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * One handler serves every header view bound by ButterKnife. The message and coupon entries
     * act only when UserUtil.checkLogin returns true, while search, address and lucky draw act
     * without any login check.
     */
    @OnClick({R.id.tv_index_search, R.id.ic_index_sys, R.id.tv_address,R.id.ic_index_msg,
            R.id.textss_luck_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textss_luck_draw:
                EventBusUtil.post(new EventMessage(27));
                break;
            case R.id.ic_index_msg:
                if (UserUtil.checkLogin(context)){
                    // The map's keys are RongIM conversation type names with one boolean per type
                    // (false for private, true for group). The whole map is passed to
                    // startConversationList to open the conversation list.
                    HashMap<String,Boolean> list = new HashMap<>();
                    list.put(Conversation.ConversationType.PRIVATE.getName(),false);
                    list.put(Conversation.ConversationType.GROUP.getName(),true);
                    RongIM.getInstance().startConversationList(context,list);
                }
                break;
            case R.id.tv_index_search:
                startActivity3(SearchActivity.class);
                break;
            case R.id.ic_index_sys:
                if (UserUtil.checkLogin(context)){
                    startActivity3(CouponCenterActivity.class);
                }
                break;
            case R.id.tv_address:
                //选择区域
                AddressListActivity.start(context, 1);
                break;
        }
    }

    /**
     * Handles only scan results (REQUEST_CODE_SCAN) that carry extras. result_type 1 means the
     * scan produced text, 2 means it failed and shows a toast, and any other value is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_SCAN && data != null){
            Bundle extras = data.getExtras();
            if (extras == null){
                return;
            }
            if (extras.getInt("result_type")== 1){
                String result = extras.getString("result_string");
                // Text containing both "promo_code" and "qr=" is handled as a shop code.
                // Everything after the first "qr=" is decoded with ByteDecoder, turned into a
                // string with the platform charset and split on a literal "|", which is escaped
                // because split takes a regex. For example, a decoded string a|42|b gives shop id
                // 42.
                if (result.contains("promo_code") && result.contains("qr=")){
                    String qr = result.substring(result.indexOf("qr=") + 3,result.length());
                    ByteDecoder decoder = new ByteDecoder();
                    byte[] decode1 = decoder.decode(qr);
                    String s1 = new String(decode1);
                    String[] split = s1.split("\\|");
                    // If there are fewer than two fields, or the second field is not a number,
                    // handling ends without opening anything.
                    if (split.length < 2) {
                        return;
                    }
                    String s3 = split[1];
                    int shopId;
                    try {
                        shopId = Integer.parseInt(s3);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    Intent intent3 = new Intent(context, ShopActivity.class);
                    intent3.putExtra("shop_id",shopId);
                    startActivity(intent3);
                }else {
                    // Any other scanned text is passed to BrowserActivity.start as its third
                    // argument.
                    BrowserActivity.start(context,"",result);
                }

            }else if (extras.getInt("result_type")== 2){
                Toast.makeText(context,"解析二维码失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests level-1 goods categories. When the list is present, it rebuilds the pager the same
     * way initViews does: page 0 is IndexItem1Fragment and page n is an IndexItem2Fragment for
     * category n-1. A null list leaves the current adapter as it is.
     */
    private void loadClassify(){
        HttpParams params = new HttpParams();
        params.put("level",1);
        HttpUtils.get(context, ApiEndpoints.GoodsApi.CATEGORY_URL,
                context.hashCode(), params, new ResponseCallback<ResponseBean<ClassifyEntity>>() {
                    @Override
                    public void onData(ResponseBean<ClassifyEntity> responseBean) {
                        ClassifyEntity entity = responseBean.data;
                        if ( entity.getList()!= null){
                            // The cast requires the returned list to be an ArrayList; any other
                            // List type would throw ClassCastException here.
                            classifyList= (ArrayList<ClassifyEntity.ListBean>) entity.getList();
                            FragmentPagerAdapter fpa = new FragmentPagerAdapter(getChildFragmentManager()) {
                                @Override
                                public int getCount() {
                                    //返回的Fragment个数
                                    return classifyList!=null?1 + classifyList.size():1;
                                }

                                @Override
                                public Fragment getItem(int position) {
                                    //根据当前的位置返回相应的Fragment
                                    if(position == 0){
                                        return new IndexItem1Fragment();
                                    }else{
                                        int id = classifyList.get(position-1).getId();
                                        IndexItem2Fragment f = new IndexItem2Fragment();
                                        f.setCategoryId(id);
                                        return f;
                                    }
                                }
                            };
                            viewpager.setAdapter(fpa);
                            //关联ViewPager
                            tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            tablayout.setupWithViewPager(viewpager);
                            tablayout.getTabAt(0).setText("推荐");
                            if (classifyList != null ){
                                for (int i=0;i<classifyList.size();i++){
                                    ClassifyEntity.ListBean bean=classifyList.get(i);
                                    tablayout.getTabAt(i+1).setText(bean.getName());
                                }
                            }
                            //调整每个tab的宽度与间距
                            adjustTabPadding(tablayout);
                            LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                            ((TextView)((LinearLayout)linearLayout.getChildAt(0)).getChildAt(1)).setTextAppearance(getActivity()
                                    ,R.style.TabLayoutTextStyle);
                            tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    viewpager.setCurrentItem(tab.getPosition());
                                    LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                                    ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1))
                                            .setTextAppearance(getActivity(),R.style.TabLayoutTextStyle);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                    viewpager.setCurrentItem(tab.getPosition());
                                    LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
                                    ((TextView)((LinearLayout)linearLayout.getChildAt(tab.getPosition())).getChildAt(1))
                                            .setTextAppearance(getActivity(),R.style.TabLayoutTextStyle1);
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
}
