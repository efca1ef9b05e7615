/*
 * Checks the home tab of MainActivity against the MallServer store. It covers the first page's
 * features, notices, category grid and paged "guess you like" list, the tabs built from the
 * classifications table, and the one-time newcomer coupon. child() finds the visible page of a
 * given fragment type inside IndexFragment. shown() reduces a view tree's texts to names found in
 * a store table, so expectations come from the data rather than from fixed lists. Tests change the
 * store before startMain when the data must differ, and the tall window qualifier lets lists lay
 * out more rows at once.
 */
package com.garlelor.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.GoodEntity;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.classify.GoodSortActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.index.GongGActivity;
import com.garlelor.mall.ui.theme.SpecialEventActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mallserver.MallServer;

/** The home page: its first tab's header, features and "guess you like" pages, and the classification tabs. */
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTest extends MallTest {

    /**
     * Builds and resumes the activity and waits for its startup requests, so the first tab's data
     * is in the views on return.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        return main;
    }

    /** the home tab's page of that type that the user sees */
    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Only IndexFragment's children are searched, and among them only the one whose
        // user-visible hint is set, since the pager keeps neighbouring pages of the same type
        // alive; if none matches it throws an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c) && c.getUserVisibleHint()) {
                        return type.cast(c);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** the names of the given table's rows that are shown under root, in screen order */
    public static List<String> shown(View root, String table, String key) {
        // Collects every value of key in the table, then filters the screen texts by it; retainAll
        // keeps screen order and duplicates, so a name shown twice appears twice in the result.
        List<String> names = new ArrayList<>();
        for (JsonElement row : MallServer.store().table(table)) {
            names.add(row.getAsJsonObject().get(key).getAsString());
        }
        List<String> out = texts(root);
        out.retainAll(names);
        return out;
    }

    /**
     * Looks up each id with need, in argument order, so an expected list follows the order the ids
     * are given in.
     */
    public static List<String> goodsNames(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(MallServer.store().need("goods", "goods_id", id).get("name").getAsString());
        }
        return names;
    }

    @Test
    public void firstTabShowsFeaturesNoticesCategoriesAndPagesGuessYouLike() {
        JsonArray goods = MallServer.store().table("goods");
        // Appends copies of the first four goods with ids 101 to 104 and sales 0 to 3, making the
        // list longer than the first page of 10.
        for (int i = 0; i < 4; i++) {
            JsonObject copy = goods.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("goods_id", 101 + i);
            copy.addProperty("name", "加购款" + i);
            copy.addProperty("sales", i);
            goods.add(copy);
        }
        MainActivity main = startMain();
        View root = child(main, IndexItem1Fragment.class).getView();
        // Waits for 12 rows, the ten of page one plus the two of page two, before reading the
        // list.
        Await.until(() -> ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 12);
        Await.requests();
        // a pull to refresh: the page's view is made twice at the start (the pager's first adapter,
        // then loadTypes' one), and the two first-page answers then in flight may both be listed
        child(main, IndexItem1Fragment.class).onRefresh();
        Await.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays them out

        assertEquals(Arrays.asList("数码尝鲜", "吃货专场"), shown(root, "features", "name"));
        ViewGroup notices = root.findViewById(R.id.index_msg_title);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < notices.getChildCount(); i++) {
            lines.add(((TextView) notices.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("五一假期发货安排", "新人注册送 20 元券"), lines);
        assertEquals(Arrays.asList("数码", "服饰", "食品"), shown(root, "categories", "name"));
        assertTrue(texts(root).contains("全部分类"));

        // guess you like: most sold first, 10 on page 1, the last 2 loaded when the list's end shows
        List<String> guess = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            guess.add(((GoodEntity.ListBean) item).getName());
        }
        // Goods 104 down to 101 close the list, sorted by their sales 3, 2, 1, 0, after the seeded
        // goods in their own sales order.
        assertEquals(goodsNames(5, 3, 8, 7, 2, 6, 1, 4, 104, 103, 102, 101), guess);

        // a feature's goods slot opens that goods, its picture the feature page
        View feature = ((RecyclerView) root.findViewById(R.id.rv_index)).findViewHolderForAdapterPosition(1).itemView;
        feature.findViewById(R.id.item_index_item2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
        feature.findViewById(R.id.image_item_index).performClick();
        assertEquals(SpecialEventActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // each banner opens the screen its link type names
        ViewPager pages = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_index)).getChildAt(0);
        // Moves off the first page without animation, so the pager's child views are banner pages
        // on both sides of the current one.
        pages.setCurrentItem(1, false);
        // a banner answer that has just landed set the pager's adapter again: its pages come with the next layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A set, so the check does not depend on the order of the pager's children; it only needs
        // each of the three link types to open its screen.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(GoodDetailActivity.class.getName(), GoodSortActivity.class.getName(),
                SpecialEventActivity.class.getName())), opened);

        // a category of the grid opens its goods
        View grid = ((RecyclerView) root.findViewById(R.id.rv_sort)).findViewHolderForAdapterPosition(0).itemView;
        ((RecyclerView) grid.findViewById(R.id.item_index_sort1_recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric does not launch the recorded intent, so the category screen is built by hand
        // from it and then loads its goods from the server.
        FenleiActivity category = Robolectric.buildActivity(FenleiActivity.class, intent).setup().get();
        Await.requests();
        // Includes copies 103 and 104, which carry over every field of the goods they were copied
        // from except id, name and sales.
        assertEquals(goodsNames(3, 4, 103, 104), shown(category.findViewById(R.id.recyclerView), "goods", "name"));
        // 全部分类, the grid's last entry, opens every goods
        ((RecyclerView) grid.findViewById(R.id.item_index_sort1_recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        FenleiActivity all = Robolectric.buildActivity(FenleiActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Await.requests();
        // Compares with the table's size after the four copies were added, so every goods row,
        // copies included, must be loaded.
        assertEquals(goods.size(), ((BaseQuickAdapter) ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter()).getData().size());

        // a notice line opens the notice list
        notices.getChildAt(0).performClick();
        assertEquals(GongGActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classificationTabsShowTheirOwnGoods() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Classification tabs follow three other tabs, so classification i is tab 3 + i; its
        // expected goods come from its goods_ids, in order.
        JsonArray classes = MallServer.store().table("classifications");
        for (int i = 0; i < classes.size(); i++) {
            tabs.getTabAt(3 + i).select();
            Await.requests();
            List<String> expected = new ArrayList<>();
            for (JsonElement id : classes.get(i).getAsJsonObject().getAsJsonArray("goods_ids")) {
                expected.addAll(goodsNames(id.getAsInt()));
            }
            // The classification pages share one fragment class, so child() relies on the
            // user-visible hint to pick the tab just selected.
            assertEquals(expected, shown(child(main, IndexItem4Fragment.class).getView(), "goods", "name"));
        }
    }

    @Test
    public void newComerCouponIsTakenOnce() {
        // The coupon request needs a signed-in user; the checks below count this user's rows under
        // uid 1.
        signIn("13800000001");
        MainActivity main = startMain();
        View root = child(main, IndexItem1Fragment.class).getView();
        View bar = root.findViewById(R.id.image_header_single_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        root.findViewById(R.id.image_header_single).performClick();
        Await.requests();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Exactly one user_coupons row for uid 1 shows the claim was stored, and the bar's hiding
        // shows the page saw it.
        assertEquals(1, MallServer.store().where("user_coupons", "uid", 1).size());
        assertEquals(View.GONE, bar.getVisibility());

        // The image can still be tapped after the bar is gone; this second claim must be refused
        // and add no row.
        root.findViewById(R.id.image_header_single).performClick();
        Await.requests();
        assertEquals("您已经领取过该优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MallServer.store().where("user_coupons", "uid", 1).size());
    }
}
