/*
 * Checks the invitation screen: its QR code must decode to the coupon link with the user's promo
 * code, and saving writes that image to external storage and asks the media scanner to index it.
 * read turns a shown bitmap back into text with ZXing, so the tests check what the code holds and
 * not just that an image exists. Two more tests cover storage that is not mounted and a tap before
 * the QR code is made; in both, no file is written.
 */
package com.garlelor.mall.ui.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import mallserver.MallServer;

/** Invitation: the user's promo code in a QR code, saved to the gallery; sharing finds no share app. */
public class ShareTest extends MallTest {

    /**
     * Copies the ARGB pixels into a ZXing luminance source and decodes it as a QR code; decode
     * throws if no code is found.
     */
    private static String read(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theInvitationQrCarriesThePromoCodeAndIsSavedToTheGallery() throws Exception {
        signIn("13800000001");
        // Saving checks the storage state, so the mounted state is set before the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Await.requests();
        // The promo code shown here is the one the server holds for this user.
        String link = MallServer.baseUrl() + "/web/coupon.html?promo_code=MA0001";
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.emcode)).getDrawable()).getBitmap();
        assertEquals(link, read(qr));

        screen.findViewById(R.id.bendi_iv).performClick();
        Await.requests();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved picture is decoded from disk, so the test checks the written file and not only
        // the toast.
        File saved = new File(Environment.getExternalStorageDirectory(), "ftkimg.png");
        assertEquals(link, read(BitmapFactory.decodeFile(saved.getPath())));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request must be the latest broadcast and point at the saved file's path.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());

        // No app in the test environment handles the share, so the screen reports 分享失败 ("share
        // failed").
        screen.findViewById(R.id.wechat_iv).performClick();
        Await.requests();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutExternalStorageNothingIsSaved() {
        signIn("13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Await.requests();
        screen.findViewById(R.id.bendi_iv).performClick();
        Await.requests();
        // With storage removed, the screen shows this toast and writes no file.
        assertEquals("没有外部存储!", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "ftkimg.png").exists());
    }

    @Test
    public void aTapBeforeTheQrIsMadeSavesNothing() {
        signIn("13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The tap happens while this thread holds the store's lock, before the QR code exists;
        // afterwards there must still be no file.
        synchronized (MallServer.store()) {
            ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
            screen.findViewById(R.id.bendi_iv).performClick();
        }
        Await.requests();
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "ftkimg.png").exists());
    }
}
