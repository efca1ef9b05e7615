/*
 * Exercises the flash-sale screen against the test mall server's seckill data. Before each test
 * the two rounds are rewritten so that the first covers the whole day and the second has not
 * started, which keeps the running round and the countdown independent of the clock. Tests open
 * the screen, tap round headers or the remind button in the goods list, then check the rendered
 * texts and the server's activity_reminds rows.
 */
package com.garlelor.mall.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.widget.FlickerProgressBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import mallserver.MallServer;

/** The flash sale (LimitedTimeActivity, started as the manifest registers it): rounds, countdown, sold progress, reminders. */
public class LimitedTimeTest extends MallTest {

    /** round 1 runs all day, round 2 starts at midnight: neither depends on the hour the test runs */
    @Before
    public void fixRounds() {
        round(1, "00:00", "24:00");
        round(2, "24:00", "24:00");
    }

    /**
     * Looks up the seckill row by time_id and overwrites its start and end on the row that need()
     * returns.
     */
    private static void round(int timeId, String start, String end) {
        JsonObject round = MallServer.store().need("seckill", "time_id", timeId);
        round.addProperty("start", start);
        round.addProperty("end", end);
    }

    private static LimitedTimeActivity open() {
        LimitedTimeActivity sale = Robolectric.buildActivity(LimitedTimeActivity.class).setup().get();
        Await.requests();
        return sale;
    }

    @Test
    public void theRunningRoundShowsItsCountdownAndWhatIsLeft() {
        LimitedTimeActivity sale = open();
        List<String> rounds = texts(sale.findViewById(R.id.rv_header_limited));
        assertEquals(rounds.toString(), "00:00", rounds.get(0));
        assertTrue(rounds.toString(), rounds.contains("进行中") && rounds.contains("还未开抢"));

        // Round 1 ends at 24:00, so the time left is the rest of today: at 10:00:00, toSecondOfDay
        // is 36000 and the expected value is (86400 - 36000) * 1000 = 50,400,000 ms. The 5-second
        // margin covers the time between the screen's start and this line.
        long expected = (24 * 3600 - LocalTime.now().toSecondOfDay()) * 1000L;
        CountdownView countdown = sale.findViewById(R.id.countdownView);
        assertTrue(countdown.getRemainTime() + " vs " + expected, Math.abs(countdown.getRemainTime() - expected) < 5000);

        // round 1: goods 2 (4 of 10 sold), goods 5 (5 of 20 sold)
        RecyclerView list = sale.findViewById(R.id.recycler_view);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("降噪蓝牙耳机") && shown.contains("¥ 199.00") && shown.contains("剩余6副")
                && shown.contains("剩余15盒"));
        // The second child's bar reads 6, the same as the 10 - 4 left of goods 2 in the comment
        // above; 20 - 5 gives the 15 left of goods 5.
        FlickerProgressBar bar = list.getChildAt(1).findViewById(R.id.progress_bar);
        assertEquals(6f, bar.getProgress(), 0f);
    }

    @Test
    public void aReminderIsSetAndCancelledForARoundNotStarted() {
        signIn("13800000001");
        LimitedTimeActivity sale = open();
        RecyclerView rounds = sale.findViewById(R.id.rv_header_limited);
        // Tapping the second header switches to the round that has not started, whose goods list
        // carries the remind button.
        rounds.getChildAt(1).performClick();
        Await.requests();
        RecyclerView list = sale.findViewById(R.id.recycler_view);
        assertTrue(texts(list).toString(), texts(list).contains("限量30件"));

        remindButton(list).performClick();
        Await.requests();
        // The reminder is checked on the server side: exactly one row for uid 1, for activity
        // goods 201.
        List<JsonObject> reminds = MallServer.store().where("activity_reminds", "uid", 1);
        assertEquals(1, reminds.size());
        assertEquals(201, reminds.get(0).get("activity_goods_id").getAsInt());

        // the same button now cancels it
        remindButton(list).performClick();
        Await.requests();
        assertTrue(MallServer.store().where("activity_reminds", "uid", 1).isEmpty());
    }

    @Test
    public void aReminderFromAnotherDeviceIsNotSetTwice() {
        signIn("13800000001");
        LimitedTimeActivity sale = open();
        ((RecyclerView) sale.findViewById(R.id.rv_header_limited)).getChildAt(1).performClick();
        Await.requests();
        JsonObject other = new JsonObject();
        other.addProperty("uid", 1);
        other.addProperty("activity_goods_id", 201);
        // A reminder row inserted straight into the store stands for one set elsewhere; the tap
        // must then only show a toast and leave one row, not add a second.
        MallServer.store().insert("activity_reminds", "remind_message_id", other);

        remindButton(sale.findViewById(R.id.recycler_view)).performClick();
        Await.requests();
        assertEquals("已设置过提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MallServer.store().where("activity_reminds", "uid", 1).size());
    }

    @Test
    public void roundsThatFailedToLoadAreAskedForAgainOnRetry() {
        JsonObject broken = new JsonObject(); // a round without times: the rounds fail
        // The row without times is removed right after the screen opens, so only a retry can
        // succeed; the assertions show that the retry asked for both the rounds and the goods
        // again.
        MallServer.store().table("seckill").add(broken);
        LimitedTimeActivity sale = open();
        MallServer.store().table("seckill").remove(broken);
        assertTrue(retry(sale.getWindow().getDecorView()));
        Await.requests();
        assertTrue(texts(sale.findViewById(R.id.rv_header_limited)).contains("进行中"));
        assertTrue(texts(sale.findViewById(R.id.recycler_view)).contains("降噪蓝牙耳机"));
    }

    @Test
    public void aRoundWithMoreGoodsShowsThemAllAfterAnother() {
        LimitedTimeActivity sale = open();
        RecyclerView rounds = sale.findViewById(R.id.rv_header_limited);
        // Showing round 2 and then round 1 again must bring round 1's goods back, both left counts
        // included.
        rounds.getChildAt(1).performClick();
        Await.requests();
        rounds.getChildAt(0).performClick();
        Await.requests();
        List<String> shown = texts(sale.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("剩余6副") && shown.contains("剩余15盒"));
    }

    /**
     * The remind button in the second row of the goods list.
     */
    private static View remindButton(RecyclerView list) {
        return list.getChildAt(1).findViewById(R.id.tv_limit_time_buy);
    }
}
