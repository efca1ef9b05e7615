/*
 * Checks points: the month calendar, the once-a-day sign-in that gives 5 points, the points
 * record, and exchanging points for coupons. The tall screen qualifier gives the lists room to lay
 * out all their cells, so todayMarked can find today among the children. Each click waits for the
 * server, then the tests check both the labels and the store's rows.
 */
package com.garlelor.mall.ui.user.me.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import mallserver.MallServer;

/** Points: the daily sign-in on the month's calendar (once a day), the records, and exchanging points for coupons. */
@Config(qualifiers = "h2000dp")
public class PointsTest extends MallTest {

    /**
     * Reads a TextView's text by id from the screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        Await.requests();
    }

    /** whether today's cell of the calendar shows the signed mark */
    private static boolean todayMarked(MyJfActivity screen) {
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.item_my_jf_t1)).getText().toString().equals(today)) {
                return cell.findViewById(R.id.item_my_jf_img).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("no cell for today");
    }

    @Test
    public void signingInTwiceADayGivesPointsOnceAndShowsOnTheCalendar() {
        signIn("13800000001");
        MyJfActivity screen = Robolectric.buildActivity(MyJfActivity.class).setup().get();
        Await.requests();
        assertEquals("120", text(screen, R.id.my_integral_t1));
        assertEquals("点击签到", text(screen, R.id.qian_dao));
        // The calendar always has 42 cells, six weeks of seven days, including days outside this
        // month.
        assertEquals(42, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(!todayMarked(screen));

        // Signing in raises the balance from 120 to 125 and sets the sign-in count to 1.
        click(screen.findViewById(R.id.qian_dao));
        assertEquals("125", text(screen, R.id.my_integral_t1));
        assertEquals("1", text(screen, R.id.time_num));
        assertEquals("已签到", text(screen, R.id.qian_dao));
        assertTrue(todayMarked(screen));

        // A second sign-in the same day changes neither the balance nor the number of sign-in
        // rows.
        click(screen.findViewById(R.id.qian_dao));
        assertEquals(125, MallServer.store().need("users", "uid", 1).get("point").getAsInt());
        assertEquals(1, MallServer.store().table("point_signs").size());

        click(screen.findViewById(R.id.jifen_jl));
        MyIntegralActivity records = Robolectric.buildActivity(MyIntegralActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Await.requests();
        List<String> shown = texts(((RecyclerView) records.findViewById(R.id.recyclerView)).getChildAt(0));
        // The newest record is the sign-in, with +5 points.
        assertTrue(shown.toString(), shown.contains("签到") && shown.contains("+5"));
    }

    @Test
    public void anExchangeSpendsPointsAndIsRefusedWhenTheyAreTooFew() {
        signIn("13800000001");
        MyChangeActivity screen = Robolectric.buildActivity(MyChangeActivity.class).setup().get();
        Await.requests();
        assertEquals("120", text(screen, R.id.jifen));
        RecyclerView offers = screen.findViewById(R.id.recyclerView);
        // The first offer costs 100 points.
        assertTrue(texts(offers.getChildAt(0)).contains("需100积分兑换"));

        click(offers.getChildAt(0).findViewById(R.id.item_couponlist_lq));
        // Paying 100 of 120 points leaves 20 and gives the user coupon 2.
        assertEquals("20", text(screen, R.id.jifen));
        assertEquals(2, MallServer.store().need("user_coupons", "uid", 1).get("coupon_id").getAsInt());

        click(offers.getChildAt(1).findViewById(R.id.item_couponlist_lq));
        // The second offer costs more than the 20 left, so it is refused with a toast and nothing
        // changes.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(screen, R.id.jifen));
        assertEquals(1, MallServer.store().table("user_coupons").size());
    }
}
