/*
 * Checks SearchActivity against MallServer's hot_searches, goods and shops tables. open builds the
 * screen and waits for its hot-word request. search types a keyword, taps the search button and
 * waits for the answer. Results are compared through HomeTest.shown and goodsNames, so names come
 * from the store rather than being typed into the test. The blank-keyword test checks that the
 * screen shows its failure layout and that the hot-word table keeps its three seeded rows.
 */
package com.garlelor.mall.ui.index;

import static com.garlelor.mall.ui.main.HomeTest.goodsNames;
import static com.garlelor.mall.ui.main.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.ShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import mallserver.MallServer;

/** Search: hot words, goods or shops by keyword; an empty keyword is refused. */
public class SearchTest extends MallTest {

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Await.requests();
        return activity;
    }

    private static void search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        Await.requests();
    }

    @Test
    public void keywordFindsGoodsOrShopsAndCountsAsAHotWord() {
        SearchActivity activity = open();
        // Three hot words before any search.
        assertEquals(Arrays.asList("手机", "坚果", "T恤"), shown(activity.findViewById(R.id.rv_search_hot), "hot_searches", "hot_word"));

        search(activity, "耳机");
        assertEquals(goodsNames(2), shown(activity.findViewById(R.id.rv_search), "goods", "name"));
        // Searching 耳机 adds it to hot_searches with a count of 1.
        JsonObject counted = MallServer.store().need("hot_searches", "hot_word", "耳机");
        assertEquals(1, counted.get("count").getAsInt());

        // The type popup's second entry switches the search to shops before the next keyword.
        activity.findViewById(R.id.activity_search_type).performClick();
        activity.findViewById(R.id.pop_search_t2).performClick();
        Await.requests();
        search(activity, "店");
        View shops = activity.findViewById(R.id.rv_search1);
        assertEquals(Arrays.asList("数码旗舰店", "生活优选店"), shown(shops, "shops", "shop_name"));
        ((android.support.v7.widget.RecyclerView) shops).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("shop_id", 0));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity activity = open();
        search(activity, "  ");
        // A blank keyword shows the failure layout in place of the list and adds no hot word.
        assertTrue(texts(activity.findViewById(R.id.loadDataLayout)).contains("加载失败，点击重试"));
        assertEquals(View.GONE, activity.findViewById(R.id.swipe_refresh_layout).getVisibility());
        assertEquals(3, MallServer.store().table("hot_searches").size());
    }
}
