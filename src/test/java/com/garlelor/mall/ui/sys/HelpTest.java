/*
 * Checks that the help pages show server data. The feedback screen, reached from the Me tab, lists
 * the store's questions and opens an answer in WebDataViewActivity, and the same activity loads an
 * agreement chosen by its content extra. loaded() reads the last data the page's WebView received
 * through loadData, and each expectation is read straight from the store, so the tests follow
 * whatever the seed holds.
 */
package com.garlelor.mall.ui.sys;

import static com.garlelor.mall.ui.user.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import mallserver.MallServer;

/** Help and feedback, the questions and their answers; the agreements. */
public class HelpTest extends MallTest {

    private static String loaded(WebDataViewActivity page) {
        // getLastLoadData is the Robolectric shadow's record of the last loadData call on this
        // WebView.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData().data;
    }

    @Test
    public void feedbackFromMeListsTheQuestionsAndOpensAnAnswer() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        // The feedback entry lives on the Me tab, so that tab is opened and its requests finish
        // first.
        click(main, R.id.nav_item_me);
        Await.requests();
        click(main, R.id.tv_feedback);
        FeedBackActivity help = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Await.requests();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Lays the list out at 1080 by 3000 so its first rows exist as children.
        list.layout(0, 0, 1080, 3000);
        // The second question, at index 1, is the one checked on row 1 and then opened.
        JsonObject second = MallServer.store().table("questions").get(1).getAsJsonObject();
        assertEquals(MallServer.store().table("questions").size(), list.getAdapter().getItemCount());
        assertEquals(second.get("question").getAsString(),
                ((TextView) list.getChildAt(1).findViewById(R.id.feed_back_t1)).getText().toString());

        click(list.getChildAt(1));
        Intent answer = shadowOf(help).getNextStartedActivity();
        WebDataViewActivity page = Robolectric.buildActivity(WebDataViewActivity.class, answer).setup().get();
        assertEquals(second.get("answer").getAsString(), loaded(page));
    }

    @Test
    public void agreementsComeFromTheServer() {
        // content names the agreement to fetch; "agreement" here matches the agreements.agreement
        // entry of the store's texts document.
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("content", "agreement");
        WebDataViewActivity page = Robolectric.buildActivity(WebDataViewActivity.class, intent).setup().get();
        Await.requests();
        assertEquals(MallServer.store().doc("texts").getAsJsonObject("agreements").get("agreement").getAsString(), loaded(page));
    }
}
