/*
 * Drives the Me tab of MainActivity through its customer-service entries with a signed-in user.
 * tv_kf opens a dialog listing the WeChat and QQ ids, whose copy button puts the QQ id on the
 * clipboard and closes the dialog. tv_phone goes through a confirmation dialog to an ACTION_CALL
 * intent. Both tests share me(), which signs in before building the activity, and confirmCall,
 * which expects the confirmation dialog to be the latest one shown. Whether CALL_PHONE is granted
 * before the tap decides between the dialler and the permission request.
 */
package com.garlelor.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer service from Me: WeChat and QQ in ServiceDialog, the phone through TipsDialog and the dialler. */
public class CustomerServiceTest extends MallTest {

    /**
     * Signs in before the activity is built, so the Me tab it switches to loads for that user;
     * each Await.requests lets the startup and tab-switch requests answer before the caller reads
     * any view.
     */
    private static Activity me() {
        signIn("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        return main;
    }

    /** Confirms the call in the tips dialog and answers the dialler intent it starts. */
    private static Intent confirmCall(Activity main) {
        // Only the latest dialog is checked, so the caller must have tapped tv_phone just before
        // and opened no other dialog since.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(texts(tips.getWindow().getDecorView()).contains("确定拨打电话400-800-1234吗"));
        tips.findViewById(R.id.btn_update).performClick();
        // lets ButterKnife's click debouncing (a static flag) re-enable clicks before the test ends
        Await.until(() -> true);
        // Robolectric returns null here when nothing was started, so a call that never reached the
        // dialler shows up as a null intent in the caller.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theServiceDialogShowsWeChatAndQqAndCopiesOneAndTheCallGoesToTheDialler() {
        // Granted before the tap, so the phone entry skips the permission request and goes
        // straight to the confirmation dialog.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity main = me();

        main.findViewById(R.id.tv_kf).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(texts(service.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("mall_kefu", "800012345")));
        service.findViewById(R.id.copy_qq).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制", ShadowToast.getTextOfLatestToast());
        // The dialog is expected to close after the copy; the wait runs the main looper until it
        // has.
        Await.until(() -> !service.isShowing());

        main.findViewById(R.id.tv_phone).performClick();
        Intent call = confirmCall(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void withoutThePhonePermissionItIsAskedForFirst() {
        Activity main = me();
        main.findViewById(R.id.tv_phone).performClick();
        // Gives the main looper a turn, as confirmCall does, before the permission request is
        // read.
        Await.until(() -> true);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // the system's permission screen, not the dialler
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeds the grant back with the same request code and permission array the activity sent,
        // as the system would after the user accepts; the confirmation dialog must then appear
        // without a second tap on tv_phone.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:400-800-1234", confirmCall(main).getDataString());
    }
}
