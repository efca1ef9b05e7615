/*
 * Seeds favorites rows in the test mall server's store, opens the favourites screen and reads the
 * goods list from its first pager page. The test then opens the listed goods, removes it from
 * favourites on its detail screen, and reopens the screen to see the empty page.
 */
package com.garlelor.mall.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import mallserver.MallServer;

/** Favourites: the favourite goods listed, one opened, and removed from its detail. */
public class CollectionTest extends MallTest {

    private static CollectionActivity open() {
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Await.requests();
        return screen;
    }

    /**
     * FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so position
     * 0 is the goods page. This fails with a NullPointerException if that fragment or its view
     * does not exist yet.
     */
    private static RecyclerView goods(CollectionActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0")
                .getView().findViewById(R.id.recyclerView);
    }

    private static void favour(int uid, String type, int id) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("favoriteable_type", type);
        row.addProperty("favoriteable_id", id);
        row.addProperty("time", 1700000000);
        MallServer.store().insert("favorites", "id", row);
    }

    @Test
    public void favouriteGoodsAreListedOpenedAndRemoved() {
        signIn("13800000001");
        favour(1, "goods", 2);
        favour(1, "shop", 1);
        favour(2, "goods", 3);
        CollectionActivity screen = open();
        RecyclerView list = goods(screen);
        // Of the three rows only uid 1's goods row is listed: the shop row and uid 2's row are
        // left out, so the adapter holds one item.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        List<String> shown = texts(list.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("降噪蓝牙耳机") && shown.contains("¥ 299.00"));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(GoodDetailActivity.EXTRA_ID, -1));

        GoodDetailActivity goods = Robolectric.buildActivity(GoodDetailActivity.class, detail).setup().get();
        Await.requests();
        goods.findViewById(R.id.layout_good_detail_collect).performClick();
        Await.requests();
        // Tapping collect on a goods already in favourites removes it on the server, taking the
        // table from 3 rows to 2.
        assertEquals(2, MallServer.store().table("favorites").size());

        // nothing left to list: the empty page says so
        shown = texts(goods(open()).getRootView());
        assertTrue(shown.toString(), shown.contains("您的收藏为空"));
    }
}
