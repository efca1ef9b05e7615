/*
 * Checks that a signed-in user starting MainActivity is offered the new-comer coupon in a
 * NewComerDialog. Tapping the dialog's button stores exactly one coupon for user 1 and closes the
 * dialog, and a second start of MainActivity shows no such dialog.
 */
package com.garlelor.mall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garlelor.mall.R;
import com.garlelor.mall.dialog.NewComerDialog;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

/** The new-comer gift: MainActivity offers the new-user coupon from COUPON_NEW_URL in NewComerDialog, once. */
public class NewComerGiftTest extends MallTest {

    /**
     * Starts a fresh MainActivity, waits for its requests, then returns the first recorded dialog
     * that is a NewComerDialog and still showing, or null when there is none.
     */
    private static NewComerDialog gift() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.requests();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NewComerDialog && dialog.isShowing()) {
                return (NewComerDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void theGiftIsOfferedOnStartAndReceivedOnce() {
        signIn("13800000001");
        NewComerDialog gift = gift();
        assertTrue(texts(gift.getWindow().getDecorView()).contains("20"));
        gift.findViewById(R.id.tv_dialog_newcomer).performClick();
        Await.requests();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        Await.until(() -> !gift.isShowing());
        assertEquals(1, MallServer.store().where("user_coupons", "uid", 1).size());

        // received: the next start offers it no more
        ShadowDialog.reset();
        // With the shown-dialog record cleared, only a dialog opened by this second start could be
        // found, so null means the server no longer offers the gift.
        assertNull(gift());
    }
}
