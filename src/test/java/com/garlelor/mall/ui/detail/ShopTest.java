/*
 * Drives ShopActivity for seeded shops against the mall server. One test checks shop 2's category
 * tabs and the goods each tab lists, then favours and unfavours the shop after another shop was
 * opened, and reads its description screen. The other takes the QR image from shop 1's share
 * screen and decodes it with ZXing. It then feeds that code, plain text and an empty string back
 * through the scanner screen to see which screen each one opens. Helpers open a shop, follow the
 * next started activity, find the visible shop page and decode the bitmap.
 */
package com.garlelor.mall.ui.detail;

import static com.garlelor.mall.ui.main.HomeTest.goodsNames;
import static com.garlelor.mall.ui.main.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.index.SysActivity;
import com.garlelor.mall.ui.sys.BrowserActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mallserver.MallServer;

/** A shop: its goods by its categories, its description, favouring it, and its QR code. */
@Config(qualifiers = "h2000dp")
public class ShopTest extends MallTest {

    private static ShopActivity open(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", shopId);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        Await.requests();
        return shop;
    }

    /**
     * The class of the next recorded start is asserted before the screen is built, so a wrong
     * navigation fails here and shows both names.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Await.requests();
        return activity;
    }

    /**
     * Among the shop's fragments, the page whose user-visible hint is set belongs to the selected
     * tab; having none fails the test.
     */
    private static ShopFragment page(ShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment && f.getUserVisibleHint()) {
                return (ShopFragment) f;
            }
        }
        throw new AssertionError("no shop page");
    }

    @Test
    public void shopShowsGoodsByItsCategoriesItsDescriptionAndIsFavoured() {
        signIn("13800000001");
        // The controller is kept so this shop can be paused and resumed after another shop has
        // been opened.
        ActivityController<ShopActivity> opened = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", 2)).setup();
        Await.requests();
        ShopActivity shop = opened.get();
        TabLayout tabs = shop.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("食品", tabs.getTabAt(2).getText().toString());
        // The first tab lists every goods of shop 2, and the third tab narrows the list to goods
        // 5, 6 and 8.
        assertEquals(goodsNames(3, 4, 5, 6, 8), shown(page(shop).getView(), "goods", "name"));
        tabs.getTabAt(2).select();
        Await.requests();
        assertEquals(goodsNames(5, 6, 8), shown(page(shop).getView(), "goods", "name"));

        // another shop opened from this one (by its QR code), then back to this one
        open(1);
        // After the other shop has run, the favourite taps below must still act on shop 2, as the
        // stored id confirms.
        opened.pause().resume();
        shop.findViewById(R.id.ic_index_sc).performClick();
        Await.requests();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("shop", MallServer.store().find("favorites", "uid", 1).get("favoriteable_type").getAsString());
        assertEquals(2, MallServer.store().find("favorites", "uid", 1).get("favoriteable_id").getAsInt());
        shop.findViewById(R.id.ic_index_sc).performClick();
        Await.requests();
        // A second tap on the same button removes the favourite.
        assertNull(MallServer.store().find("favorites", "uid", 1));

        shop.findViewById(R.id.activity_shope_des).performClick();
        ShopDesActivity des = next(shop, ShopDesActivity.class);
        // The description screen shows the shop's name, contact fields and slogan as the server
        // returned them.
        assertTrue(texts(des.getWindow().getDecorView()).containsAll(Arrays.asList(
                "生活优选店", "400-800-1002", "杭州市西湖区文三路 2 号", "life@example.com", "衣食住行，一站购齐")));
    }

    @Test
    public void shopQrCodeScannedOpensThatShopAndOtherCodesTheBrowser() {
        signIn("13800000001");
        ShopActivity shop = open(1);
        shop.findViewById(R.id.ic_index_sys).performClick();
        ShopShareActivity share = next(shop, ShopShareActivity.class);
        // The QR image is read straight from the ImageView's bitmap drawable and decoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.emcode)).getDrawable()).getBitmap();
        String code = decode(qr);
        // The decoded text is the failure message, so a mismatch shows what the code held.
        assertTrue(code, code.contains("promo_code=MA0001&qr="));

        assertEquals(ShopActivity.class.getName(), scan(share, code).getComponent().getClassName());
        // Each scan builds a fresh scanner screen from a new request, so scanning the same code
        // twice is possible.
        assertEquals(1, scan(share, code).getIntExtra("shop_id", 0));
        assertEquals(BrowserActivity.class.getName(), scan(share, "hello").getComponent().getClassName());
        // Empty text opens nothing and shows the parse-failure toast.
        assertNull(scan(share, ""));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    /** scans text with the scanner the share page opens; the screen that opens then, if any */
    private static Intent scan(ShopShareActivity share, String text) {
        // The right-hand action starts the scanner; the recorded request is built into a
        // SysActivity, and its capture fragment is handed the text as if it had been read.
        share.onRightClick();
        Intent request = shadowOf(share).getNextStartedActivity();
        SysActivity scanner = Robolectric.buildActivity(SysActivity.class, request).setup().get();
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.handleDecode(new Result(text, null, null, null), null);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are handed back to the share screen, whose next
        // start, or null, is returned.
        shadowOf(share).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(share).getNextStartedActivity();
    }

    private static String decode(Bitmap bitmap) {
        // ARGB pixels are copied row by row, turned into luminance, binarized and read by ZXing;
        // any failure becomes an AssertionError with its cause.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
