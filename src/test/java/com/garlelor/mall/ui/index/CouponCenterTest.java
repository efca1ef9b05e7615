/*
 * Checks the coupon centre against MallServer's user_coupons table for user 1. One test receives
 * coupon 2 from the home's coupon icon and checks both the new row and the row's label. The other
 * inserts that row first and checks that a second receive is refused and adds nothing. row reads
 * list rows by child index, and held reads the store, so every check is on both the screen and the
 * data.
 */
package com.garlelor.mall.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import mallserver.MallServer;

/** The coupon centre (the home's coupon icon): all coupons, receive one; a coupon is received once only. */
public class CouponCenterTest extends MallTest {

    /**
     * Child index equals adapter position only while the list has not scrolled, which holds for
     * three coupons.
     */
    private static View row(CouponCenterActivity centre, int position) {
        return ((RecyclerView) centre.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static List<JsonObject> held() {
        return MallServer.store().where("user_coupons", "uid", 1);
    }

    @Test
    public void aCouponIsReceivedAndThenShowsAsReceived() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.ic_index_sys).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponCenterActivity.class.getName(), intent.getComponent().getClassName());
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class, intent).setup().get();
        Await.requests();
        // Three coupons are listed. Row 1 is coupon id 2, a store-wide 10-off over 59; row 2 is
        // limited to one shop.
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        List<String> coupon = texts(row(centre, 1));
        assertTrue(coupon.toString(), coupon.contains("￥10") && coupon.contains("满减券") && coupon.contains("满59.00元可用")
                && coupon.contains("全场通用") && coupon.contains("立即领取"));
        assertTrue(texts(row(centre, 2)).contains("数码旗舰店可用"));

        row(centre, 1).findViewById(R.id.item_couponlist_use).performClick();
        Await.requests();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, held().size());
        assertEquals(2, held().get(0).get("coupon_id").getAsInt());
        // The same row now reads 已领取, refreshed without reopening the centre.
        assertTrue(texts(row(centre, 1)).contains("已领取"));
    }

    @Test
    public void aReceivedCouponIsNotGivenTwice() {
        signIn("13800000001");
        // A user_coupons row for coupon 2, inserted before the centre opens, makes that coupon
        // count as already received.
        JsonObject row = new JsonObject();
        row.addProperty("uid", 1);
        row.addProperty("coupon_id", 2);
        row.addProperty("status", 0);
        row.addProperty("receive_time", "2024-05-01 10:00:00");
        MallServer.store().insert("user_coupons", "id", row);
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        Await.requests();
        assertTrue(texts(row(centre, 1)).contains("已领取"));

        row(centre, 1).findViewById(R.id.item_couponlist_use).performClick();
        Await.requests();
        assertEquals("您已经领取过该优惠券", ShadowToast.getTextOfLatestToast());
        // Still one row: the refused receive inserted nothing.
        assertEquals(1, held().size());
    }
}
