/*
 * Drives GoodSortActivity for category 1 and compares the names in its right-hand list with
 * goodsNames in the expected order. One test taps the banner and then flips the price and sales
 * sorts, the in-stock filter and a label from the filter dialog; each tap triggers a fresh request
 * that is awaited before the list is read. The other test adds goods to the server's table before
 * opening, so the category fills more than one page, then scrolls to the end to load the rest.
 */
package com.garlelor.mall.ui.classify;

import static com.garlelor.mall.ui.main.HomeTest.goodsNames;
import static com.garlelor.mall.ui.main.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import mallserver.MallServer;

/** Goods of a category: sorting, the in-stock filter, label filters and paging. */
public class GoodSortTest extends MallTest {

    /**
     * Builds the intent the screen reads, with the category id under FIRSTID, a title and the type
     * "first", and waits for the first load.
     */
    private static GoodSortActivity open(int firstId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodSortActivity.class);
        intent.putExtra("FIRSTID", firstId);
        intent.putExtra("TITLE", "数码");
        intent.putExtra("type", "first");
        GoodSortActivity activity = Robolectric.buildActivity(GoodSortActivity.class, intent).setup().get();
        Await.requests();
        return activity;
    }

    private static List<String> goods(GoodSortActivity activity) {
        return shown(activity.findViewById(R.id.rv_sort_right), "goods", "name");
    }

    /**
     * Each filter tap issues a new request, so the wait keeps the next assertion from reading the
     * previous list.
     */
    private static void click(GoodSortActivity activity, int id) {
        activity.findViewById(id).performClick();
        Await.requests();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void sortsFiltersAndLabelsReorderTheCategorysGoods() {
        GoodSortActivity activity = open(1);
        assertEquals(goodsNames(1, 2, 7), goods(activity));
        // the category's banner opens the goods it advertises
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner_classify)).getChildAt(0)).getChildAt(0).performClick();
        // The banner needs main-looper time to build its pages; the first page inside its first
        // child advertises goods 2, which the started detail intent carries.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
        // Each sort toggles its direction on a second tap: price gives 7, 2, 1 and then 1, 2, 7,
        // while sales gives 1, 2, 7 and then 7, 2, 1.
        click(activity, R.id.Ll_filter_price);
        assertEquals(goodsNames(7, 2, 1), goods(activity));
        click(activity, R.id.Ll_filter_price);
        assertEquals(goodsNames(1, 2, 7), goods(activity));
        click(activity, R.id.Ll_filter_hotsale);
        assertEquals(goodsNames(1, 2, 7), goods(activity));
        click(activity, R.id.Ll_filter_hotsale);
        assertEquals(goodsNames(7, 2, 1), goods(activity));
        click(activity, R.id.ll_filter_havegood);
        // The in-stock filter drops goods 7 and keeps the current order of the other two.
        assertEquals(goodsNames(1, 2), goods(activity));

        // label 新品 only
        click(activity, R.id.Ll_filter_sort);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView groups = dialog.findViewById(R.id.rv_dialog_label_sel);
        RecyclerView labels = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_item_dialog_lable_sel);
        // Picks the first label of the first label group in the dialog; after confirming, only
        // goods 1 carries it.
        labels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_child_dialog_label_sel).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        Await.requests();
        assertEquals(goodsNames(1), goods(activity));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        JsonArray table = MallServer.store().table("goods");
        // Twenty-two copies of the table's second row, given goods ids 200 to 221 and new names,
        // raise category 1 to 25 goods, as the final count shows.
        for (int i = 0; i < 22; i++) {
            JsonObject copy = table.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("goods_id", 200 + i);
            copy.addProperty("name", "耳机" + i);
            table.add(copy);
        }
        GoodSortActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rv_sort_right);
        // The first page holds 20 goods, so 5 are still left on the server.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to the last loaded row triggers the next-page request, which appends the
        // remaining 5 goods.
        list.scrollToPosition(19);
        Await.until(() -> list.getAdapter().getItemCount() == 25);
    }
}
