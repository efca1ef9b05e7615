/*
 * Checks the notice list and WebDataViewActivity, which shows one notice. The first test opens a
 * notice from the list and reads the title bar and the body handed to the WebView as data. The
 * second changes the store's notice id so that the first load fails, restores it, and taps retry
 * to show that the detail is requested again. Both tests rely on MallServer's notices table.
 */
package com.garlelor.mall.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.sys.WebDataViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import mallserver.MallServer;

/** Notices (GongGActivity, started as the manifest registers it): the list, then a notice's detail. */
public class GongGTest extends MallTest {

    @Test
    public void theNoticesAreListedAndOneOpensItsDetail() {
        GongGActivity notices = Robolectric.buildActivity(GongGActivity.class).setup().get();
        Await.requests();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("五一假期发货安排") && shown.contains("2024-04-28 10:00:00")
                && shown.contains("新人注册送 20 元券"));

        // Row 1 is the second notice. Its detail is read through the WebView shadow's last loaded
        // data, not through a rendered page.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(notices).getNextStartedActivity();
        assertEquals(WebDataViewActivity.class.getName(), intent.getComponent().getClassName());
        WebDataViewActivity detail = Robolectric.buildActivity(WebDataViewActivity.class, intent).setup().get();
        Await.requests();
        assertTrue(texts(detail.getTitleBar()).contains("新人注册送 20 元券"));
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("新用户注册即可领取满 99 减 20 的新人券。", shadowOf(web).getLastLoadData().data);
    }

    @Test
    public void aNoticeThatFailedToLoadIsAskedForAgainOnRetry() {
        // The test changes this row's id and later restores it, so it relies on need returning the
        // store's live row.
        JsonObject notice = MallServer.store().need("notices", "id", 2);
        notice.addProperty("id", 20); // not found: the detail fails
        // The same start call the list makes: title, type gongg and notice id 2.
        WebDataViewActivity.start(getApplication(), "新人注册送 20 元券", "gongg", "2");
        WebDataViewActivity detail = Robolectric.buildActivity(WebDataViewActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        Await.requests();
        // Restoring id 2 before retrying makes the second request find the notice. retry must
        // return true, meaning it found a retry control to tap.
        notice.addProperty("id", 2);
        assertTrue(retry(detail.getWindow().getDecorView()));
        Await.requests();
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("新用户注册即可领取满 99 减 20 的新人券。", shadowOf(web).getLastLoadData().data);
    }
}
