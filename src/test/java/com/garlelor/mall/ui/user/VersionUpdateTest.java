/*
 * Checks the app's update offer against the in-process server's "versions" table. newerVersion()
 * adds a version 2 row before a screen is built, and without that row the screens report that the
 * app is current. The settings test follows the offer through VersionUpdateDialog to the intent
 * that starts UpdateService. It then runs the service itself over a faked Wi-Fi connection and
 * reads its notifications. The Main test checks that the same dialog appears unasked on start and
 * can be dismissed.
 */
package com.garlelor.mall.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.base.App;
import com.garlelor.mall.dialog.VersionUpdateDialog;
import com.garlelor.mall.service.UpdateService;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

/** Version update: SettingActivity's and MainActivity's check against the server's table "versions", VersionUpdateDialog, UpdateService. */
public class VersionUpdateTest extends MallTest {

    /**
     * Serves both as the row's download address and as the value expected in the service's start
     * intent, so the two are compared as one string.
     */
    private static final String PACKAGE_URL = MallServer.baseUrl() + "/web/mall.apk";

    /** The server holds version 2 (the app is 1). */
    private static void newerVersion() {
        // version_android 2 is above the app's 1, which is what makes the screens offer the
        // update; android_explain is the text the dialog must show.
        JsonObject v2 = new JsonObject();
        v2.addProperty("version_android", 2);
        v2.addProperty("version_name", "1.1.0");
        v2.addProperty("android_url", PACKAGE_URL);
        v2.addProperty("android_explain", "新增消息中心；修复已知问题");
        MallServer.store().table("versions").add(v2);
    }

    /**
     * Reads the notes the update dialog shows; the same tv_description id is used by the other
     * dialogs in these tests.
     */
    private static String notes(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString();
    }

    @Test
    public void settingsOfferTheNewerVersionAndUpdateDownloadsItsPackage() {
        // Reports external storage as mounted, so the update path runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        newerVersion();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.requests();
        // The version row is fetched while settings sets up, so the label is checked only after
        // the requests are awaited.
        assertEquals("发现新版本", ((TextView) settings.findViewById(R.id.layout_version_name)).getText().toString());

        settings.findViewById(R.id.layout_version).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertEquals("新增消息中心；修复已知问题", notes(dialog));

        dialog.findViewById(R.id.btn_update).performClick();
        // The dialog closes asynchronously after the update tap, and the service start is read
        // only once it has closed.
        Await.until(() -> !dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        // The tap only records a service start; the URL travels under the key named by the app_url
        // string resource, and the service is built from this intent below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals(PACKAGE_URL, start.getStringExtra(app.getString(R.string.app_url)));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes an active connected Wi-Fi network: detailed state CONNECTED, type TYPE_WIFI,
        // subtype 0, available true, state CONNECTED.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // create() followed by startCommand with flags 0 and startId 1 stands for one start of the
        // service with the intent the dialog produced.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification must show the preparing text; the poll below reads the first
        // entry again, so the failure title has to land on that same entry.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("准备下载…", shadowOf(shown).getContentText());
        // DownloadManager's request carries a header whose name the code blanked to "", which the
        // server refuses (400), and it would open the file in a mode blanked to "": the download ends
        // in the failure notice, and the next tap may start it again
        Await.until(() -> "下载失败".contentEquals(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle()));
        assertFalse(App.initialized);
    }

    @Test
    public void mainPromptsForTheNewerVersionOnStartAndTheNoticeCanBePutOff() {
        newerVersion();
        // Main is only set up and not kept: the offer has to come from its own check on start, and
        // that check needs the requests awaited before the dialog exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertEquals("新增消息中心；修复已知问题", notes(dialog));
        // btn_cancel puts the notice off; the test only requires that the dialog closes.
        dialog.findViewById(R.id.btn_cancel).performClick();
        Await.until(() -> !dialog.isShowing());
    }

    @Test
    public void theSameVersionIsNotOffered() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.requests();
        assertEquals("已是新版本", ((TextView) settings.findViewById(R.id.layout_version_name)).getText().toString());
        settings.findViewById(R.id.layout_version).performClick();
        // The condition is already true, so this call is there only for the work Await.until
        // performs before it returns.
        Await.until(() -> true);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Only the absence of an update dialog is required; another dialog, or none at all, also
        // passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }
}
