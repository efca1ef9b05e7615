/*
 * Opens goods 1's detail for a signed-in user, taps the share entry, and checks that a ShareDialog
 * lists three platforms. Choosing the first platform closes the dialog with the failure toast and
 * leaves the server's shares table empty.
 */
package com.garlelor.mall.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.garlelor.mall.R;
import com.garlelor.mall.dialog.ShareDialog;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mallserver.MallServer;

/** Sharing goods: ShareDialog offers the platforms; ShareHelper hands the link to the share stand-in, where none is installed. */
public class ShareTest extends MallTest {

    @Test
    public void theDialogOffersThePlatformsAndAChosenOneIsNotInstalled() {
        signIn("13800000001");
        GoodDetailActivity.start(RuntimeEnvironment.getApplication(), 1);
        // The page is built from the intent that start records on the shadow application.
        Activity goods = Robolectric.buildActivity(GoodDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Await.requests();

        goods.findViewById(R.id.layout_good_detail_dianpu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("微信好友", "朋友圈", "QQ")));

        dialog.findViewById(R.id.wechat_iv).performClick();
        // The dialog is dismissed after the click returns, so the test waits for it to close
        // before reading the toast.
        Await.until(() -> !dialog.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // a share that did not happen is not reported to the server
        assertEquals(0, MallServer.store().table("shares").size());
    }
}
