package com.garlelor.mall.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders: the tabs list the server's orders by status; a row opens its detail, a shipped one its logistics. */
@Config(qualifiers = "h2000dp")
public class MyOrderTest extends MallTest {

    /** the list of a tab of 我的订单, once its orders have landed (全部, the first, holds the newest order first) */
    public static RecyclerView tab(MyOrderActivity orders, int position) {
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Selecting the page sends that tab's load. Waiting on the requests and then idling the
        // main looper lets the response reach the adapter before the list is read; reading earlier
        // would see an empty list.
        Await.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tag matches the one the support FragmentPagerAdapter gives its pages
        // ("android:switcher:" + pager id + ":" + position). This lookup only succeeds once
        // setCurrentItem has created that page.
        View page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
        return page.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the text of view id in every attached child, in layout order, so only laid-out rows
     * count; the h2000dp screen is tall enough for all of them to fit. An empty list gives an
     * empty result.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) { // not the load-more footer
                shown.add(text.getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void tabsListOrdersByStatusAndRowsOpenDetailAndLogistics() {
        signIn("13800000001");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The first tab holds all five orders, newest first, so the statuses run from the
        // last-created order back to the first.
        assertEquals(Arrays.asList("已关闭", "待评价", "卖家已发货", "卖家未发货", "待付款"),
                column(tab(orders, 0), R.id.item_myorderfragment_order_status));
        // The next tabs each hold a single order, matched here by its order number.
        assertEquals(Arrays.asList("MA20240501000001"), column(tab(orders, 1), R.id.item_myorderfragment_order_sno));
        assertEquals(Arrays.asList("MA20240501000002"), column(tab(orders, 2), R.id.item_myorderfragment_order_sno));
        RecyclerView shipped = tab(orders, 3);
        assertEquals(Arrays.asList("MA20240502000003"), column(shipped, R.id.item_myorderfragment_order_sno));
        RecyclerView toEvaluate = tab(orders, 4);
        // The goods-count text is the same label for any row, so this checks that exactly one row
        // is shown in the to-evaluate tab.
        assertEquals(Arrays.asList("共2件，实付："), column(toEvaluate, R.id.item_myorderfragment_goods_count));

        toEvaluate.getChildAt(0).findViewById(R.id.item_myorderfragment_item).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the logistics
        // click sees only that click's intent.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        // A default of 0 makes a missing extra fail rather than pass.
        assertEquals(4, detail.getIntExtra("orderid", 0));

        // On a shipped order's row, btn1 leads to logistics rather than to the detail.
        shipped.getChildAt(0).findViewById(R.id.item_myorderfragment_btn1).performClick();
        Intent logistics = shadowOf(orders).getNextStartedActivity();
        assertEquals(WuLiuActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(3, logistics.getIntExtra("orderid", 0));
    }
}
