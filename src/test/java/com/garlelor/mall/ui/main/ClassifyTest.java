/*
 * Checks the categories tab of MainActivity. The left list holds first-level categories, and the
 * right list holds the chosen one's sub-categories; both are compared with the store's categories
 * table through HomeTest.shown. A sub-category opens GoodSortActivity with its own id in FIRSTID,
 * while the footer opens it with the first-level id and type "first".
 */
package com.garlelor.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.classify.GoodSortActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The categories tab: first-level list on the left, its sub-categories and advert on the right. */
public class ClassifyTest extends MallTest {

    @Test
    public void leftCategoryShowsItsSubCategoriesAndOneOpensItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        // nav_item_circle switches MainActivity to the categories tab, whose requests the next
        // wait covers.
        main.findViewById(R.id.nav_item_circle).performClick();
        Await.requests();
        RecyclerView left = main.findViewById(R.id.rv_sort_left);
        RecyclerView right = main.findViewById(R.id.rv_sort_right);
        assertEquals(Arrays.asList("数码", "服饰", "食品"), HomeTest.shown(left, "categories", "name"));
        // Before any tap, the right side shows the first category's children.
        assertEquals(Arrays.asList("手机", "耳机"), HomeTest.shown(right, "categories", "name"));

        // Tapping 服饰 reloads both the right list and the advert banner, which then has a single
        // page.
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        Await.requests();
        assertEquals(Arrays.asList("T恤", "外套"), HomeTest.shown(right, "categories", "name"));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_classify)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());

        // Sub-category 外套 opens GoodSortActivity with FIRSTID 22, its own id, and its name as the
        // title.
        right.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent sort = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodSortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals(22, sort.getIntExtra("FIRSTID", 0));
        assertEquals("外套", sort.getStringExtra("TITLE"));

        // the footer opens every goods of the chosen first-level category
        right.findViewById(R.id.item_index_title).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        // Here FIRSTID is 2, the chosen first-level category, marked by type "first".
        assertEquals(2, all.getIntExtra("FIRSTID", 0));
        assertEquals("first", all.getStringExtra("type"));
    }
}
