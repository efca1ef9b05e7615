/*
 * Checks browsing history: views recorded by the goods detail screen and by direct store rows are
 * listed newest first, with each goods once per day, and clearing removes only the signed-in
 * user's history. Rows are added to the "browses" table with times in epoch seconds, and the list
 * screen is built after them. The clear dialog is answered through its buttons, and the table size
 * is checked after each answer.
 */
package com.garlelor.mall.ui.user.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** Browsing history: goods seen in goods detail, listed by day, newest first; cleared on confirm. */
public class BrowseTest extends MallTest {

    /**
     * Adds the row to the table as is, with no id assigned, so the time can be set to any past
     * moment.
     */
    private static void seen(int uid, int goodsId, long time) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("goods_id", goodsId);
        row.addProperty("time", time);
        MallServer.store().table("browses").add(row);
    }

    /**
     * Reads the titles of the rows the list has laid out, top to bottom.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_shop_good_title)).getText().toString());
        }
        return names;
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given one,
     * not just the first.
     */
    public static void clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void answerClear(BrowseActivity screen, int button) {
        // Taps 清空 ("clear"), then answers the confirm dialog with the given button and waits for
        // the server.
        clickText(screen.getWindow().getDecorView(), "清空");
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Await.requests();
    }

    @Test
    public void goodsSeenInDetailAreListedByDayAndClearedOnConfirm() {
        signIn("13800000001");
        // Seconds, not milliseconds, to match the "time" values the server stores.
        long now = System.currentTimeMillis() / 1000;
        // Goods 1 is seen twice a day ago and once two minutes ago; goods 4 belongs to user 2 and
        // must never appear.
        seen(1, 1, now - 86400);
        seen(1, 1, now - 86400 - 60);
        seen(1, 1, now - 120);
        seen(2, 4, now - 60);
        // Opening goods 3's detail makes the app record the view itself, so the table now holds 5
        // rows.
        Robolectric.buildActivity(GoodDetailActivity.class, new Intent().putExtra(GoodDetailActivity.EXTRA_ID, 3)).setup();
        Await.requests();

        BrowseActivity screen = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        Await.requests();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Goods 3, seen last, comes first; goods 1 shows for today and once for yesterday, because
        // its two views a day ago are one entry.
        assertEquals(Arrays.asList("纯棉圆领T恤", "青柚手机 X1", "青柚手机 X1"), names(list));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(GoodDetailActivity.EXTRA_ID, -1));

        // cancelled: the history stays
        answerClear(screen, R.id.btn_cancel);
        assertEquals(5, MallServer.store().table("browses").size());

        answerClear(screen, R.id.btn_update);
        assertEquals(0, list.getAdapter().getItemCount());
        // Confirming clears user 1's four rows; only user 2's row is left.
        assertEquals(1, MallServer.store().table("browses").size());
    }
}
