/*
 * Opens a special event the way SpecialEventActivity.start sends it, then checks the title bar,
 * the goods list, the detail intent a row starts, and the load-failure text for an unknown event.
 */
package com.garlelor.mall.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A special event (as the home banner and the home features open it): its header, its goods, a goods' detail. */
public class SpecialEventTest extends MallTest {

    /**
     * start() is called with the application context and false; the intent it started is taken
     * from the application's shadow and used to build the activity, so the tag travels in the
     * extras as it does in the app.
     */
    private static SpecialEventActivity open(String tag) {
        Application app = RuntimeEnvironment.getApplication();
        SpecialEventActivity.start(app, tag, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SpecialEventActivity event = Robolectric.buildActivity(SpecialEventActivity.class, intent).setup().get();
        Await.requests();
        return event;
    }

    @Test
    public void theEventShowsItsNameAndGoodsAndAGoodsOpensItsDetail() {
        SpecialEventActivity event = open("snacks");
        assertTrue(texts(event.getTitleBar()).contains("吃货专场"));
        RecyclerView list = event.findViewById(R.id.recyclerView);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("每日坚果礼盒") && shown.contains("西湖龙井茶"));

        // the first row after the header is goods 5
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(event).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's goods id travels as EXTRA_ID; the default 0 cannot match 5, so a missing extra
        // fails the check.
        assertEquals(5, detail.getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
    }

    @Test
    public void theHomeFeaturesOpenItByIdAndAnUnknownEventShowsTheLoadFailure() {
        // A numeric tag opens an event by id, the same path the home features use.
        assertTrue(texts(open("1").getTitleBar()).contains("数码尝鲜"));

        SpecialEventActivity unknown = open("no-such-event");
        // An unknown tag shows the retry text in loadDataView instead of a list.
        assertTrue(texts(unknown.findViewById(R.id.loadDataView)).contains("加载失败，点击重试"));
    }
}
