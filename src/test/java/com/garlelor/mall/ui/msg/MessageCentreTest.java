/*
 * Checks the message centre against the server's seeded messages. Each test opens MsgActivity or
 * PromotionMsgActivity, lets its requests finish, lays out the RecyclerView and compares each
 * row's texts, then taps a row and checks the intent it starts. open() taps a centre entry and
 * builds whichever activity its intent names, while rows() flattens each laid-out row into one
 * space-joined string.
 */
package com.garlelor.mall.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.user.LoginActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Message centre: MsgActivity, the system, trade and promotion lists from the server's table "messages". */
public class MessageCentreTest extends MallTest {

    /**
     * Measures the list, then lays it out to 1080 by 5000 pixels, so the adapter's rows exist as
     * child views; rows that would fall past that height are not children and would be missing
     * from rows().
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static List<String> rows(Activity screen) {
        RecyclerView rv = list(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Joins with single spaces the strings texts() gives for one row, so a row's title,
            // time, body and order number read as one line.
            rows.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, int item) throws Exception {
        from.findViewById(item).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        Await.requests();
        return opened;
    }

    @Test
    public void systemAndTradeMessagesShowAndATradeMessageOpensItsOrder() throws Exception {
        signIn("13800000001");
        Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();

        // msg_item1 leads to the system messages for signed-in user 1.
        Activity system = open(centre, R.id.msg_item1);
        // the user's own and the ones to everybody, newest first; not user 2's
        assertEquals(Arrays.asList("2024-05-03 10:30 您的账户已完成实名认证。",
                "2024-05-01 09:00 欢迎来到商城，新人注册即领满 99 减 20 优惠券。"), rows(system));

        Activity trade = open(centre, R.id.msg_item2);
        assertEquals(Arrays.asList("订单已发货 2024-05-05 15:20 您购买的青柚手机 X1 已发货，请留意查收。 订单号：202405050001",
                "退款成功 2024-05-04 18:00 您申请的纯棉圆领T恤退款已到账。 退款单号：202405040001"), rows(trade));
        // Tapping the first trade row starts the order detail for order 1 with the type extra
        // "order".
        list(trade).getChildAt(0).performClick();
        Intent order = shadowOf(trade).getNextStartedActivity();
        assertEquals(MyOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("orderid", 0));
        assertEquals("order", order.getStringExtra("type"));
    }

    @Test
    public void promotionMessagesShowAndOneOpensItsGoods() {
        // Promotions need no sign-in; the first row is the newer one and opens goods 2.
        Activity promotions = Robolectric.buildActivity(PromotionMsgActivity.class).setup().get();
        Await.requests();
        assertEquals(Arrays.asList("降噪耳机限时特惠 2024-05-06 08:00 降噪蓝牙耳机直降 200 元，库存有限。",
                "精选好物专场 2024-05-02 08:00 精选好物满 199 减 30。"), rows(promotions));
        list(promotions).getChildAt(0).performClick();
        Intent goods = shadowOf(promotions).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
    }

    @Test
    public void signedOutTheChatEntryAsksForSignInFirst() {
        // Without signIn, msg_item3 sends the user to LoginActivity instead of a chat.
        Activity centre = Robolectric.buildActivity(MsgActivity.class).setup().get();
        centre.findViewById(R.id.msg_item3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
