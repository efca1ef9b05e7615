/*
 * Drives the group-buy screens and dialogs under Robolectric against MallServer's in-memory store,
 * which each test reads and edits directly to set up or check state. The helper detail opens a
 * goods page with its open groups loaded. pay takes the order-confirmation intent that the join
 * dialogs produce, pays it from the balance and returns the next screen's intent. orderId reads
 * the order id back from that intent, so MyOrderInfoTest.detail can open the order. Tests that pay
 * or order first sign in as user 1 (number 13800000001), because pay gives that user the pay
 * password. After every asynchronous step, Await.requests runs so the UI shows the server's answer
 * before anything is asserted.
 */
package com.garlelor.mall.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garlelor.mall.R;
import com.garlelor.mall.dialog.AssembleDialog;
import com.garlelor.mall.dialog.GroupSuccessDialog;
import com.garlelor.mall.dialog.GrouponConfirmDialog;
import com.garlelor.mall.dialog.GrouponJoinDialog;
import com.garlelor.mall.dialog.ShareDialog;
import com.garlelor.mall.entity.AssembleEntity;
import com.garlelor.mall.entity.ResultEntity;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.main.IndexItem3Fragment;
import com.garlelor.mall.ui.shopcar.ConfirmOrderActivity;
import com.garlelor.mall.ui.shopcar.ConfirmOrderTest;
import com.garlelor.mall.ui.user.me.wallet.WithdrawTest;
import com.garlelor.mall.ui.user.order.MyOrderActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoTest;
import com.garlelor.mall.ui.user.order.MyOrderTest;
import com.garlelor.mall.ui.user.order.OrderOk1Activity;
import com.garlelor.mall.ui.user.order.OrderOkActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import mallserver.MallServer;
import mallserver.Store;

/**
 * Group buying: the home tab 拼团 and 团购预售 (AssembleActivity, from the home header); a goods'
 * open groups on its detail; joining one with a spec chosen on to order confirmation, paying, and
 * the group order's detail.
 */
public class AssembleTest extends MallTest {

    /**
     * Builds GoodDetailActivity from the intent its own start helper fires, so the extras are
     * exactly those start sets. The returned page has its goods and groups loaded and one second
     * of countdown applied, which the remaining-time assertions such as 01:59:ss rely on.
     */
    private static GoodDetailActivity detail(int goodsId) {
        Application app = RuntimeEnvironment.getApplication();
        GoodDetailActivity.start(app, goodsId);
        GoodDetailActivity detail;
        // the server answers once the page has laid out its pager (as a device's first frame comes before the network)
        synchronized (MallServer.store()) {
            detail = Robolectric.buildActivity(GoodDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Only after the synchronized block has released the store does this wait for the page's
        // requests to finish.
        Await.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tick of the groups' countdown
        return detail;
    }

    /**
     * Idles the main looper first, so views the dialog fills after being shown are in place, then
     * gathers every text in its window.
     */
    private static List<String> dialogTexts(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void theGroupBuyGoodsAreListedOnTheHomeTabAndOnTheirScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.requests();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        Await.requests();
        // The tab fragment sits in a child fragment manager of one of the activity's fragments, so
        // both levels are scanned. The last IndexItem3Fragment found is kept; if none is attached,
        // tab stays null and the next line throws.
        IndexItem3Fragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                tab = child instanceof IndexItem3Fragment ? (IndexItem3Fragment) child : tab;
            }
        }
        List<String> shown = texts(tab.getView().findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.contains("纯棉圆领T恤") && shown.contains("¥45.00") && shown.contains("返现:1.00")
                && shown.contains("生活优选店"));

        main.findViewById(R.id.header_index_pt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AssembleActivity.class.getName(), intent.getComponent().getClassName());
        AssembleActivity assemble = Robolectric.buildActivity(AssembleActivity.class, intent).setup().get();
        Await.requests();
        RecyclerView list = assemble.findViewById(R.id.recyclerView);
        // The seeded store gives this list 4 goods. Row 0 must open goods 3; 0 is the default, so
        // a missing EXTRA_ID fails the check.
        assertEquals(4, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertTrue(texts(list).contains("防风夹克外套"));
        list.getChildAt(0).performClick();
        assertEquals(3, shadowOf(assemble).getNextStartedActivity().getIntExtra(GoodDetailActivity.EXTRA_ID, 0));

        // 爆品王 (Assemble1Activity): the best sellers first
        main.findViewById(R.id.header_index_baop).performClick();
        Assemble1Activity hot = Robolectric.buildActivity(Assemble1Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Await.requests();
        List<?> goods = ((BaseQuickAdapter) ((RecyclerView) hot.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // 爆品王 holds 8 goods from the store.
        assertEquals(8, goods.size());
        assertEquals("每日坚果礼盒", ((AssembleEntity.ListBean) goods.get(0)).getName());
    }

    /** pays the order that the join dialogs start with the balance; the screen it leads to */
    private static Intent pay(Intent order) {
        // Stores the Store.md5 of 135790 as user 1's pay password, the same digits typed at the
        // prompt below; user 1 is the signed-in buyer in every test that calls this.
        MallServer.store().need("users", "uid", 1).addProperty("pay_password", Store.md5("135790"));
        Robolectric.buildActivity(MainActivity.class).setup(); // it learns that a pay password is set
        Await.requests();
        ConfirmOrderActivity confirmation = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        Await.requests();
        // Picking the balance (cb_ye) before settling leads to the pay-password prompt that
        // WithdrawTest.payPassword fills in.
        ConfirmOrderTest.click(confirmation.findViewById(R.id.cb_ye));
        ConfirmOrderTest.click(confirmation.findViewById(R.id.tv_settled));
        WithdrawTest.payPassword("135790");
        // Payment finishes asynchronously, so this waits until the confirmation starts its next
        // activity; peek leaves the intent in place for getNextStartedActivity to take and return.
        Await.until(() -> shadowOf(confirmation).peekNextStartedActivity() != null);
        return shadowOf(confirmation).getNextStartedActivity();
    }

    /**
     * The paid screen's intent carries the server's ResultEntity under "data"; the order id comes
     * from there.
     */
    private static int orderId(Intent paid) {
        return ((ResultEntity) paid.getSerializableExtra("data")).getOrder_id();
    }

    @Test
    public void joiningAFriendsGroupWithOnePlaceLeftCompletesIt() {
        signIn("13800000001");
        GoodDetailActivity detail = detail(3);
        View first = detail.findViewById(R.id.fragment_goods_info1_pintuan_item1);
        List<String> group = texts(first);
        assertTrue(group.toString(), group.contains("小红") && group.contains("还差1人拼成"));
        // After detail's one-second tick, the team's countdown must read 01:59 plus some seconds.
        String left = ((TextView) first.findViewById(R.id.fragment_goods_info1_pintuan_item1_time)).getText().toString();
        assertTrue(left, left.matches("01:59:\\d\\d"));

        // The join dialog's confirm button opens the spec dialog. Each dialog is taken as the
        // latest one shown, so the clicks must happen in this order.
        first.performClick();
        GrouponJoinDialog join = (GrouponJoinDialog) ShadowDialog.getLatestDialog();
        List<String> shown = dialogTexts(join);
        assertTrue(shown.toString(), shown.contains("参与小红的拼团") && shown.contains("已拼1人"));
        join.findViewById(R.id.dialog_get_coupon_ok).performClick();

        GrouponConfirmDialog confirm = (GrouponConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(confirm).contains("¥ 45.00"));
        ViewGroup sizes = confirm.findViewById(R.id.item_shopping_cart_dialog_bar);
        // Child 1 of the size bar is L, which the order below carries as sku 302.
        sizes.getChildAt(1).performClick();
        assertTrue(dialogTexts(confirm).contains("已选择:L"));
        confirm.findViewById(R.id.dialog_get_coupon_ok).performClick();

        // All extras are strings here: goods 3, GROUPID 1 for the team joined, and sku 302 for
        // size L.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("GOODSID"));
        assertEquals("1", order.getStringExtra("type"));
        assertEquals("1", order.getStringExtra("num"));
        assertEquals("1", order.getStringExtra("GROUPID"));
        assertEquals("302", order.getStringExtra("sku_id"));

        // paid, the order fills 小红's group of two: 拼团成功, and the goods no longer lists the group
        Intent paid = pay(order);
        // A payment that fills the group leads to OrderOk1Activity, whose list holds the two
        // members. The next test shows OrderOkActivity when places remain.
        assertEquals(OrderOk1Activity.class.getName(), paid.getComponent().getClassName());
        OrderOk1Activity ok = Robolectric.buildActivity(OrderOk1Activity.class, paid).setup().get();
        assertEquals(2, ((RecyclerView) ok.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A fresh detail page for goods 3 opens the all-groups dialog through its more button.
        detail(3).findViewById(R.id.fragment_goods_info1_more).performClick();
        List<String> groups = dialogTexts(ShadowDialog.getLatestDialog());
        assertTrue(groups.toString(), groups.contains("1人正在拼单") && !groups.contains("小红"));

        // the order's detail: the complete group's button shows who is in it, and when they joined
        MyOrderInfoActivity info = MyOrderInfoTest.detail(orderId(paid));
        // On a complete group, this button opens GroupSuccessDialog. Its text must contain no
        // "null", so each member's name and join time are present.
        info.findViewById(R.id.dialog_assemble_next_t3).performClick();
        List<String> members = dialogTexts((GroupSuccessDialog) ShadowDialog.getLatestDialog());
        assertTrue(members.toString(), members.contains("小红") && members.contains("小明") && !members.toString().contains("null"));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The first row of the first order tab must be this new order, now a succeeded group
        // waiting for delivery.
        TextView status = MyOrderTest.tab(orders, 0).getChildAt(0).findViewById(R.id.item_myorderfragment_order_status);
        assertEquals("拼单成功,待发货", status.getText().toString());
    }

    @Test
    public void joiningAGroupWithPlacesLeftShowsYouInItAndItsOrderInvitesFriends() {
        signIn("13800000001");
        // as the join dialogs start it for 小红's group of three (goods 5, no specs)
        Application app = RuntimeEnvironment.getApplication();
        // Team 3 with sku 0 is 小红's group of three for goods 5, which has no specs; the order is
        // paid straight away.
        ConfirmOrderActivity.startWithParams(app, "5", "1", "1", "3", "0");
        Intent paid = pay(shadowOf(app).getNextStartedActivity());
        // With one place still open, the paid screen is OrderOkActivity. Its list has three cells,
        // one per place, and cell 1 must show user 1's avatar.
        OrderOkActivity ok = Robolectric.buildActivity(OrderOkActivity.class, paid).setup().get();
        assertTrue(texts(ok.getWindow().getDecorView()).contains("还差1人，赶快邀请好友来拼单吧"));
        List<?> cells = ((BaseQuickAdapter) ((RecyclerView) ok.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(3, cells.size());
        assertTrue(((ResultEntity.GrouponInfoBean.ParticipateUserBean) cells.get(1)).getAvatar().endsWith("/img/avatar-1.png"));
        // Each share button must add exactly one toast, 分享失败. The count is taken before the click,
        // so an older toast with the same text cannot pass the check.
        for (int button : new int[] {R.id.wechat_iv, R.id.wechatcircle_iv}) { // they reach the share service
            int toasts = ShadowToast.shownToastCount();
            ok.findViewById(button).performClick();
            Await.requests();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        }

        // the order's detail: the open group's button opens the goods with the share dialog
        MyOrderInfoActivity info = MyOrderInfoTest.detail(orderId(paid));
        // For an open group, the bar is visible and t3 invites friends. Building the goods page
        // from the intent it starts must show a ShareDialog, so that intent carries what makes the
        // page share.
        assertEquals(View.VISIBLE, info.findViewById(R.id.dialog_assemble_next_bar).getVisibility());
        TextView invite = info.findViewById(R.id.dialog_assemble_next_t3);
        assertEquals("邀请好友拼单", invite.getText().toString());
        invite.performClick();
        Intent goods = shadowOf(info).getNextStartedActivity();
        assertEquals(5, goods.getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
        Robolectric.buildActivity(GoodDetailActivity.class, goods).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // its row in 我的订单 invites friends too
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // The order's row in the first tab reads 待分享 and offers the same invite button, which
        // leads to the same share flow.
        View row = MyOrderTest.tab(orders, 0).getChildAt(0);
        assertEquals("待分享", ((TextView) row.findViewById(R.id.item_myorderfragment_order_status)).getText().toString());
        TextView rowInvite = row.findViewById(R.id.item_myorderfragment_btn);
        assertEquals(View.VISIBLE, rowInvite.getVisibility());
        assertEquals("邀请好友拼单", rowInvite.getText().toString());
        rowInvite.performClick();
        goods = shadowOf(orders).getNextStartedActivity();
        assertEquals(5, goods.getIntExtra(GoodDetailActivity.EXTRA_ID, 0));
        Robolectric.buildActivity(GoodDetailActivity.class, goods).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /**
     * Starts order confirmation with the extras the join dialogs use, chooses cb_wx and settles.
     * It returns the latest toast, which holds the server's refusal when the team cannot be
     * joined.
     */
    private static String order(String goodsId, String teamId, String skuId) {
        Application app = RuntimeEnvironment.getApplication();
        ConfirmOrderActivity.startWithParams(app, goodsId, "1", "1", teamId, skuId);
        ConfirmOrderActivity confirmation = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Await.requests();
        ConfirmOrderTest.click(confirmation.findViewById(R.id.cb_wx));
        ConfirmOrderTest.click(confirmation.findViewById(R.id.tv_settled));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aGroupOfYoursFullOrOverIsRefusedAndNoGroupOpensOne() {
        signIn("13800000001");
        // Table sizes are taken first, so the refusals below can be shown to add no team and no
        // order.
        int teams = MallServer.store().table("groupon_teams").size();
        int orders = MallServer.store().table("orders").size();
        // User 1 is already a member of team 2, so that order is refused.
        assertEquals("你已在该团中", order("3", "2", "302"));
        // Giving groupon 1 a group size of one makes team 1, which already has its one member,
        // full.
        MallServer.store().need("groupons", "groupon_id", 1).addProperty("people", 1);
        assertEquals("该团已满", order("3", "1", "302"));
        // An end_time one second in the past, in Unix seconds, ends team 3.
        MallServer.store().need("groupon_teams", "id", 3).addProperty("end_time", System.currentTimeMillis() / 1000 - 1);
        assertEquals("该团已结束", order("5", "3", "0"));
        assertEquals(teams, MallServer.store().table("groupon_teams").size());
        assertEquals(orders, MallServer.store().table("orders").size());

        // 0, as the goods detail's 拼团价 sends: a group of the buyer's own
        order("5", "0", "0");
        // The new team takes id teams + 1, the next id after the existing rows. It belongs to user
        // 1 and to groupon 2.
        JsonObject opened = MallServer.store().need("groupon_teams", "id", teams + 1);
        assertEquals(1, opened.get("uid").getAsInt());
        assertEquals(2, opened.get("groupon_id").getAsInt());
    }

    @Test
    public void allOpenGroupsAreListedAndTheUsersOwnCannotBeJoined() {
        signIn("13800000001");
        GoodDetailActivity detail = detail(3);
        // every open group, the user's own among them
        detail.findViewById(R.id.fragment_goods_info1_more).performClick();
        AssembleDialog groups = (AssembleDialog) ShadowDialog.getLatestDialog();
        List<String> shown = dialogTexts(groups);
        assertTrue(shown.toString(), shown.contains("2人正在拼单") && shown.contains("小红") && shown.contains("小明"));
        ((ViewGroup) groups.findViewById(R.id.dialog_assemble_bar)).getChildAt(1).performClick();
        assertEquals("不能加入自己发起的拼单", ShadowToast.getTextOfLatestToast());
        assertEquals(groups, ShadowDialog.getLatestDialog());
    }
}
