/*
 * Tests the cart tab of MainActivity for a signed-in user against the MallServer carts table. It
 * covers lines grouped by shop, an invalid line without a checkbox, the nav badge, the checked
 * total, changing a quantity, deleting a line, clearing the cart and settling. cart() builds the
 * activity, stores it in main for total() and the tests, and returns rv_shopcar, whose children
 * are shop groups each holding a nested recyclerView of lines. row() finds a line by its name
 * through that nesting, and frame() lets the lists lay out again after a change so row() sees
 * current views.
 */
package com.garlelor.mall.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.adapter.ShopRecommendAdapter;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.user.me.BrowseTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** The cart tab: the server's valid and invalid lines by shop, checks and the total, quantity, delete, settle. */
public class ShopCartsTest extends MallTest {

    private MainActivity main;

    private RecyclerView cart() {
        signIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        main.findViewById(R.id.nav_item_dig).performClick();
        Await.requests();
        return main.findViewById(R.id.rv_shopcar);
    }

    /** the cart row (an item of a shop's list) showing the goods name, or null */
    public static View row(View root, String name) {
        // On a name match it climbs parents until the next parent has the id recyclerView, so the
        // view returned is the whole line item, not just the name text.
        if (root.getId() == R.id.tv_item_shopcar_name && ((TextView) root).getText().toString().equals(name)) {
            View item = root;
            while (((View) item.getParent()).getId() != R.id.recyclerView) {
                item = (View) item.getParent();
            }
            return item;
        }
        // Depth-first over the children, returning the first match, so with a duplicate name the
        // line that comes first in view order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** lets the next frame lay the lists out again */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.tv_shopcar_money)).getText().toString();
    }

    @Test
    public void linesByShopChecksTotalQuantityDeleteAndSettle() {
        RecyclerView list = cart();
        List<String> shops = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shops.add(((TextView) list.getChildAt(i).findViewById(R.id.item_shopcar_shop_name)).getText().toString());
        }
        // Three groups with one shop name twice, so the count is of groups, not of distinct shops.
        assertEquals(Arrays.asList("生活优选店", "数码旗舰店", "数码旗舰店"), shops);
        View invalid = row(list, "智能手环");
        assertTrue(invalid.findViewById(R.id.tv_invalid).isShown());
        assertFalse(invalid.findViewById(R.id.cb_item_shopcar).isShown());
        // the nav badge: the pieces of the valid lines (2 + 1 + 1)
        assertTrue(texts(main.findViewById(R.id.nav_item_dig)).contains("4"));
        // guess you like: goods on sale that are not in the cart, best sellers first
        RecyclerView guess = (RecyclerView) ((ViewGroup) list.getParent().getParent()).getChildAt(2);
        assertEquals("牛肉干", ((ShopRecommendAdapter) guess.getAdapter()).getData().get(0).getName());

        row(list, "纯棉圆领T恤").findViewById(R.id.cb_item_shopcar).performClick();
        // Checking one line totals that line alone; with its 2 pieces that is 118, so 59 each.
        assertEquals("￥118.00", total());
        main.findViewById(R.id.cb_shopcar_all).performClick();
        assertEquals("￥506.00", total());
        frame();

        row(list, "纯棉圆领T恤").findViewById(R.id.iv_item_shopcar_up).performClick();
        Await.requests();
        frame();
        // The up arrow goes to the server: cart 1 goes from 2 to 3 pieces, and the total rises by
        // one piece, 59, from 506 to 565.
        assertEquals(3, MallServer.store().find("carts", "cart_id", 1).get("buy_num").getAsInt());
        assertEquals("3", ((TextView) row(list, "纯棉圆领T恤").findViewById(R.id.tv_item_shopcar_num)).getText().toString());
        assertEquals("￥565.00", total());

        // Deleting asks for confirmation first; after the dialog's button the line leaves the
        // store and the list, and the total drops by 89 to 476.
        row(list, "每日坚果礼盒").findViewById(R.id.tv_item_shopcar_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        Await.requests();
        frame();
        assertNull(MallServer.store().find("carts", "cart_id", 2));
        assertNull(row(list, "每日坚果礼盒"));
        assertEquals("￥476.00", total());

        main.findViewById(R.id.tv_shopcar_settle).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the remaining checked valid lines are settled, their values 1 and 4 joined by a
        // comma with no spaces.
        assertEquals("1,4", next.getStringExtra("GOODSID"));
    }

    @Test
    public void clearingTheCartDeletesEveryLineOnce() {
        RecyclerView list = cart();
        View page = list;
        // Climbs from the list to the first ancestor that contains the title bar, whose clear
        // action is then tapped by its text.
        while (page.findViewById(R.id.titlebar) == null) {
            page = (View) page.getParent();
        }
        BrowseTest.clickText(page.findViewById(R.id.titlebar), "清空");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        Await.requests();
        frame();
        // find on uid 1 returning null means no cart row of this user is left in the store.
        assertNull(MallServer.store().find("carts", "uid", 1));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void settlingWithNothingCheckedIsRefused() {
        cart();
        main.findViewById(R.id.tv_shopcar_settle).performClick();
        // Nothing is checked on a freshly loaded cart, so settling only shows a toast and starts
        // no activity.
        assertEquals("请选择商品操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** ButterKnife takes clicks again only once the main looper has run after one */}
