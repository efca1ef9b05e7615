package com.garlelor.mall.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.util.AppPreferences;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;
import okhttp3.Dispatcher;

/** A test of the app as it runs: the stand-in mall server in-process, its state fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MallServer.start();
    }

    @Before
    public void resetServer() {
        MallServer.reset();
        // screens of an earlier test in this JVM stay subscribed to the default bus, and
        // ButterKnife's click debounce is a static flag that a posted task of that test re-enables
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Cancels what is still in flight, so no answer of this test lands in the next one. */
    @After
    public void cancelRequests() throws InterruptedException {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Signs a seeded user in, as a login does: the token and user id in the app's preferences. */
    protected static void signIn(String phone) {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserToken(MallServer.tokenFor(phone));
        prefs.setUserId(Integer.parseInt(MallServer.store().need("users", "mobile", phone).get("uid").getAsString()));
    }

    /** Every shown text under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Taps the failed-load view under root, as a user asks for the page again. */
    public static boolean retry(View root) {
        if (root instanceof TextView && "加载失败，点击重试".equals(((TextView) root).getText().toString()) && root.isShown()) {
            return ((View) root.getParent()).performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (retry(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
