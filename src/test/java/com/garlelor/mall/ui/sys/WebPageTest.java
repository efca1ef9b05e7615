/*
 * Drives the settings, coupon and browser screens under Robolectric and checks what each WebView
 * was given: a URL loaded, HTML data loaded, or nothing when the content is plain text. Each
 * screen is built from the intent that the previous screen or the application started, so every
 * test follows the path a tap would take. The coupon test also fetches its URL over HTTP to check
 * the page the test mall server sends back.
 */
package com.garlelor.mall.ui.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ServerUrls;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.user.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import mallserver.MallServer;

/** Web pages: BrowserActivity with a link, WebDataViewActivity with an agreement and the coupon page. */
public class WebPageTest extends MallTest {

    /**
     * Builds the screen that from started last, using that same intent so its extras reach the new
     * screen; the class comes from the intent's component name. If nothing was started, the intent
     * is null and this fails with a NullPointerException.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        Await.requests();
        return screen;
    }

    @Test
    public void theGuideLinkAndTheUserAgreementLoadFromSettings() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.requests();

        settings.findViewById(R.id.layout_agreement).performClick();
        Activity guide = next(settings);
        WebView page = guide.findViewById(R.id.web_browser);
        // The guide is loaded from the test mall server's base URL, with a JavaScript interface
        // registered under that name.
        assertEquals(MallServer.baseUrl() + "/web/new_hand.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("MyJSInterface"));

        Await.until(() -> true);
        settings.findViewById(R.id.setting_yonghu).performClick();
        Activity agreement = next(settings);
        // The agreement is not a URL: it arrives as data, so the last loaded data is read instead
        // of the last loaded URL.
        String shown = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(shown, shown.contains("使用本商城即表示您同意遵守平台规则"));
        Await.until(() -> true);
    }

    @Test
    public void theCouponPageLoadsFromTheSiteWithTheUsersToken() throws Exception {
        signIn("13800000001");
        WebDataViewActivity.start(RuntimeEnvironment.getApplication(), "领券中心", "coupon");
        Activity coupons = Robolectric.buildActivity(WebDataViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) coupons.findViewById(R.id.webView)).getLastLoadedUrl();
        String token = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getUserToken();
        // The token appended to the URL is the one stored by signIn, so the page opens as that
        // user.
        assertEquals(ServerUrls.siteUrl + "/web/coupon.html?token=" + token, url);

        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        try (InputStream in = served.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("领券中心"));
        }
    }

    @Test
    public void aScannedTextThatIsNoLinkIsShownNotLoaded() {
        // An empty title and a text that is not a URL: the text goes into the TextView, the
        // WebView is hidden and no URL is ever loaded, so the last loaded URL stays null.
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "", "SHOP-1234");
        Activity text = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("SHOP-1234", ((TextView) text.findViewById(R.id.tv_browser_text)).getText().toString());
        WebView page = text.findViewById(R.id.web_browser);
        assertEquals(View.GONE, page.getVisibility());
        assertNull(shadowOf(page).getLastLoadedUrl());
    }
}
