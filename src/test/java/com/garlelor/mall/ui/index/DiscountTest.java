/*
 * Checks flash-sale rounds on the home tab 限时抢购 and on DiscountActivity. fixRounds rewrites both
 * rounds in the store before each test, so the running and not-started states do not depend on the
 * hour the test runs. page finds a pager's fragment view by the tag FragmentPagerAdapter gives it,
 * which works for both the tab's child fragment manager and the activity's own. The countdown
 * check compares the shown hours with the seconds left until midnight, the end of round 1.
 */
package com.garlelor.mall.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.main.IndexItem6Fragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import mallserver.MallServer;

/** Discounts: the home tab 限时抢购 and DiscountActivity (from the home's flash-sale header): the rounds as tabs, each round's goods. */
public class DiscountTest extends MallTest {

    /** round 1 runs all day, round 2 starts at midnight */
    @Before
    public void fixRounds() {
        // Each entry is time_id, start, end; need finds the round by its time_id as a string. With
        // start 24:00, round 2 is later than every time of day, so it is never running.
        for (String[] r : new String[][]{{"1", "00:00", "24:00"}, {"2", "24:00", "24:00"}}) {
            JsonObject round = MallServer.store().need("seckill", "time_id", r[0]);
            round.addProperty("start", r[1]);
            round.addProperty("end", r[2]);
        }
    }

    /** the pager's page at position, as FragmentPagerAdapter tags it */
    private static View page(FragmentManager fragments, ViewPager pager, int position) {
        return fragments.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    @Test
    public void theHomeTabAndTheDiscountScreenShowTheRoundsAndEachRoundsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        TabLayout homeTabs = main.findViewById(R.id.tablayout);
        // Tab 1 is the flash-sale tab. Its fragment is nested in one of the activity's fragments,
        // so both fragment levels are scanned.
        homeTabs.getTabAt(1).select();
        Await.requests();
        IndexItem6Fragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                tab = child instanceof IndexItem6Fragment ? (IndexItem6Fragment) child : tab;
            }
        }
        // The round strip begins with round 1's start, 00:00, and shows one running round and one
        // not started.
        List<String> rounds = texts(tab.getView().findViewById(R.id.discount_line));
        assertEquals(rounds.toString(), "00:00", rounds.get(0));
        assertTrue(rounds.toString(), rounds.contains("进行中") && rounds.contains("还未开抢"));
        assertEquals("离本场结束：", ((TextView) tab.getView().findViewById(R.id.time_ts)).getText().toString());
        ViewPager tabPager = tab.getView().findViewById(R.id.viewpager);
        List<String> goods = texts(page(tab.getChildFragmentManager(), tabPager, 0));
        assertTrue(goods.toString(), goods.contains("降噪蓝牙耳机") && goods.contains("￥199.00") && goods.contains("剩余60%"));

        main.findViewById(R.id.header_index_qg).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), intent.getComponent().getClassName());
        DiscountActivity sale = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        Await.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tick of the countdown after the answer
        // Seconds until midnight: at 15:30:00 left is 30600, so hours is 08. The hours of left
        // minus 5 seconds are also accepted, so crossing an hour boundary within those seconds
        // still passes.
        int left = 24 * 3600 - LocalTime.now().toSecondOfDay();
        String hours = ((TextView) sale.findViewById(R.id.time1)).getText().toString();
        assertTrue(hours, hours.equals(String.format("%02d", left / 3600)) || hours.equals(String.format("%02d", (left - 5) / 3600)));
        ViewPager pager = sale.findViewById(R.id.viewpager);
        // Round 1 is the running round, so the pager opens on page 0 with buy buttons.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("离本场结束：", ((TextView) sale.findViewById(R.id.time_ts)).getText().toString());
        assertTrue(texts(page(sale.getSupportFragmentManager(), pager, 0)).contains("立即抢购"));

        // the round not started: its goods without their price yet
        ((ViewGroup) sale.findViewById(R.id.discount_line)).getChildAt(1).findViewById(R.id.item).performClick();
        Await.requests();
        // Tapping round 2 in the strip moves the pager to page 1 and loads that round's goods.
        assertEquals(1, pager.getCurrentItem());
        goods = texts(page(sale.getSupportFragmentManager(), pager, 1));
        assertTrue(goods.toString(), goods.contains("纯棉圆领T恤") && goods.contains("敬请期待") && goods.contains("未开始"));
    }
}
