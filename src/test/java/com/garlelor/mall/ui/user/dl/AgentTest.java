/*
 * Drives the agent screens against the in-process MallServer and checks both the UI and the rows
 * the server writes. The helpers read and edit the server's store directly. agentInfo holds the
 * user's agent summary, applications lists their rows in "agents", and review sets status on both,
 * so a test can put a user in any state before opening a screen. Each test signs in, then reaches
 * a screen either by building it with Robolectric or through Me via agentEntry. After each tap it
 * waits on Await.requests before reading the UI or the store.
 */
package com.garlelor.mall.ui.user.dl;

import static com.garlelor.mall.ui.user.address.AddressTest.click;
import static com.garlelor.mall.ui.user.address.AddressTest.started;
import static com.garlelor.mall.ui.user.address.AddressTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import mallserver.MallServer;

/** Becoming an agent: apply (free or paid), the form, the status screens reached from Me, quitting. */
public class AgentTest extends MallTest {

    /**
     * The agent summary nested in the user's row; it is a live object, so edits made here are what
     * the app reads next.
     */
    private static JsonObject agentInfo(int uid) {
        return MallServer.store().need("users", "uid", uid).getAsJsonObject("agent");
    }

    /**
     * All of this user's applications in the order the store returns them; index 0 is the first
     * one.
     */
    private static List<JsonObject> applications(int uid) {
        return MallServer.store().where("agents", "uid", uid);
    }

    /** A reviewer's decision: the user's application gets this status (and reason). */
    private static void review(int uid, int status, String statusStr, String reason) {
        // Only the first application gets the decision, so a user with several rows keeps the
        // later ones as they were.
        JsonObject agent = applications(uid).get(0);
        agent.addProperty("status", status);
        agent.addProperty("refuse_reason", reason);
        // The status goes on both the application and the user's summary, and status_str only on
        // the summary, which is what the Me entry and the status screens show.
        agentInfo(uid).addProperty("status", status);
        agentInfo(uid).addProperty("status_str", statusStr);
    }

    /** The page of AgentActivity's pager at this tab. */
    private static View tab(AgentActivity agents, int position) {
        ((ViewPager) agents.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Turning to a page can make it fetch its price and terms, so the wait lets that load
        // before the page's view is read.
        Await.requests();
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>", so
        // this finds the page the pager built for the tab.
        return agents.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view, then answers the gallery with a small picture. */
    private static void pickPicture(Activity screen, int id) throws Exception {
        tap(screen.findViewById(id));
        // The tap must have started the gallery for a result; this takes that request so it can be
        // answered.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The file name carries the view id, so the front and back pictures go to two different
        // files.
        File picture = new File(screen.getCacheDir(), "card-" + id + ".png");
        // A 40×30 blank PNG is enough for the form to accept and upload a picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Confirms the first entries of the picker that the tap opens. */
    private static void pickFirst(View picker) {
        tap(picker);
        // Polls until the picker dialog is up and its 确定 button has been clicked; the click inside
        // the condition is retried until it finds the button.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    @Test
    public void freeMerchantApplicationOpensTheMerchantForm() {
        signIn("13800000001");
        AgentActivity agents = Robolectric.buildActivity(AgentActivity.class).setup().get();
        // Tab 0 is the merchant tier; its ¥0.00 price is what makes this a free application.
        View merchant = tab(agents, 0);
        assertEquals("¥0.00", text(merchant, R.id.agent_money));

        // The agreement screen must show the merchant agreement text exactly as stored in
        // agent_settings.
        tap(merchant.findViewById(R.id.agent_xy));
        Activity agreement = started(agents);
        assertEquals(MallServer.store().doc("agent_settings").get("merchant_agreement").getAsString(),
                text(agreement.getWindow().getDecorView(), R.id.content));

        // With no fee the action button reads 填写信息 ("fill in details") rather than a pay label,
        // and it goes straight to AgentSq1Activity.
        assertEquals("填写信息", text(merchant, R.id.agent_pay));
        tap(merchant.findViewById(R.id.agent_pay));
        Await.requests();
        assertEquals(AgentSq1Activity.class.getName(), shadowOf(agents).getNextStartedActivity().getComponent().getClassName());
        // A free application is recorded at once: status 0 with agent_type 3 for the merchant
        // tier.
        assertEquals(0, agentInfo(1).get("status").getAsInt());
        assertEquals(3, agentInfo(1).get("agent_type").getAsInt());
    }

    @Test
    public void paidApplicationStaysUnpaidUntilTheBillingStandInSaysPaid() {
        signIn("13800000001");
        AgentActivity agents = Robolectric.buildActivity(AgentActivity.class).setup().get();
        // Tab 1 costs ¥5000.00, so applying here goes through the payment dialog.
        View province = tab(agents, 1);
        assertEquals("¥5000.00", text(province, R.id.agent_money));
        tap(province.findViewById(R.id.agent_pay));
        // Checks run in a fixed order: a missing area is refused before the agreement is looked
        // at.
        assertTrue(ShadowToast.showedToast("请选择区域"));
        pickFirst(province.findViewById(R.id.tv_address));
        assertEquals("北京市", text(province, R.id.tv_address_text));
        // This tap on the agreement box leaves it unticked, so paying is refused with the
        // agreement toast; the second tap below ticks it again.
        tap(province.findViewById(R.id.agent_is_sure));
        tap(province.findViewById(R.id.agent_pay));
        assertTrue(ShadowToast.showedToast("请同意代理协议"));
        tap(province.findViewById(R.id.agent_is_sure));

        tap(province.findViewById(R.id.agent_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Picks the Alipay row, then confirms; with no test result set the payment reports
        // failure.
        pay.findViewById(R.id.layout_ali).performClick();
        pay.findViewById(R.id.tv_settled).performClick();
        Await.until(() -> ShadowToast.showedToast("支付失败"));
        // The failed attempt still leaves an application row, unpaid, and the user's status at -1.
        assertEquals(0, applications(1).get(0).get("paid").getAsInt());
        assertEquals(-1, agentInfo(1).get("status").getAsInt());

        // resultStatus 9000 is the payment result this test tells PayTask to return, so this
        // attempt counts as paid.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        try {
            tap(province.findViewById(R.id.agent_pay));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_settled).performClick();
            // every page of the pager hears the payment's result; the paying one goes on to the form
            Await.until(() -> shadowOf(agents).peekNextStartedActivity() != null);
        } finally {
            // The result is cleared in finally so later tests start with a failing payment again.
            PayTask.setResultForTest(null);
        }
        assertEquals(AgentSqActivity.class.getName(), shadowOf(agents).getNextStartedActivity().getComponent().getClassName());
        // The paid attempt made a second row at index 1; the failed one stays at index 0.
        assertEquals(1, applications(1).get(1).get("paid").getAsInt());
        assertEquals(0, agentInfo(1).get("status").getAsInt());
        // The province code saved comes from the first entry chosen in the area picker.
        assertEquals("110000", applications(1).get(1).get("apply_province_code").getAsString());
    }

    @Test
    public void theFormIsSubmittedForReview() throws Exception {
        signIn("13800000001");
        // Sets up a paid province application (type 2) directly in the store, so the Me entry
        // opens the form instead of the payment tabs.
        JsonObject applied = new JsonObject();
        applied.addProperty("uid", 1);
        applied.addProperty("type", 2);
        applied.addProperty("deposit", "2000.00");
        applied.addProperty("paid", 1);
        MallServer.store().insert("agents", "agent_id", applied);
        review(1, 0, "申请中", "");
        agentInfo(1).addProperty("agent_type", 2);
        Activity form = agentEntry();
        assertTrue(form instanceof AgentSqActivity);
        Await.requests();

        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_mobile, "13800000001");
        tap(form.findViewById(R.id.tv_submit));
        // The form checks its fields in order: name and mobile pass, so the ID number is asked for
        // next, then the area.
        assertTrue(ShadowToast.showedToast("请输入您的身份证号码"));
        type(form, R.id.et_sfz, "110101199001011234");
        tap(form.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请输入您的门店所在地区"));
        pickFirst(form.findViewById(R.id.tv_area_bar));
        // The form is filled field by field; both ID card pictures must be picked before
        // submitting.
        type(form, R.id.et_address, "6222020200001234567");
        pickPicture(form, R.id.img_sfz1);
        pickPicture(form, R.id.img_sfz2);
        type(form, R.id.et_code_name, "工商银行");
        type(form, R.id.et_code_hang, "北京东城支行");
        type(form, R.id.et_content, "东长安街 1 号");
        type(form, R.id.et_gsmc, "小明的店");
        type(form, R.id.et_yx, "xiaoming@example.com");
        tap(form.findViewById(R.id.tv_submit));
        Await.requests();

        assertTrue(ShadowToast.showedToast("资料提交成功"));
        assertEquals(AgentShActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject application = applications(1).get(0);
        // Submitting moves the application to status 1 with status_str 审核中 ("under review"), and
        // takes the district name from the first picker entry.
        assertEquals(1, application.get("status").getAsInt());
        assertEquals("东城区", application.get("shop_area_name").getAsString());
        // The picture URLs point at the server's upload path, showing the files were sent rather
        // than stored as local paths.
        assertTrue(application.get("card_pic_back").getAsString().startsWith(MallServer.baseUrl() + "/img/up-"));
        assertEquals("审核中", agentInfo(1).get("status_str").getAsString());
    }

    /** Me, then its agent entry: the screen MeFragment picks for the server's status. */
    private static Activity agentEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab's entries depend on the user's data, so the wait comes before switching tab
        // and again before tapping the agent entry.
        Await.requests();
        main.findViewById(R.id.nav_item_me).performClick();
        Await.requests();
        tap(main.findViewById(R.id.me_daili));
        return started(main);
    }

    @Test
    public void refusedApplicationShowsTheReasonAndAppliesAgain() {
        signIn("13800000002");
        // Status 3 with a reason makes the Me entry open the refusal screen, which shows that
        // reason.
        review(2, 3, "审核失败", "身份证照片不清晰");
        Activity refused = agentEntry();
        assertTrue(refused instanceof AgentSbActivity);
        Await.requests();
        assertEquals("身份证照片不清晰", text(refused.getWindow().getDecorView(), R.id.tv_agent_requse_quit_reason));

        tap(refused.findViewById(R.id.tv_submit));
        Activity form = started(refused);
        assertTrue(form instanceof AgentSqActivity);
        // Applying again from the refusal opens the form with the province tier's title.
        assertTrue(texts(form.getWindow().getDecorView()).contains("省代理商资料填写"));
    }

    @Test
    public void anAgentSeesItsDataAndAppliesToQuit() {
        signIn("13800000002");
        // Adds a payout account for user 2, whose agent data the store already holds; the account
        // is needed later to quit.
        JsonObject account = new JsonObject();
        account.addProperty("uid", 2);
        account.addProperty("type", 2);
        account.addProperty("bank_person", "李红");
        account.addProperty("bank_code", "6222020200007654321");
        account.addProperty("bank_name", "工商银行");
        account.addProperty("bank_open", "深圳南山支行");
        MallServer.store().insert("wallet_accounts", "id", account);

        Activity data = agentEntry();
        assertTrue(data instanceof AgentDataActivity);
        Await.requests();
        assertEquals("李红", text(data.getWindow().getDecorView(), R.id.et_name));
        assertEquals("广东省-深圳市-南山区", text(data.getWindow().getDecorView(), R.id.tv_area));

        tap(data.findViewById(R.id.tv_submit));
        Activity quit = started(data);
        assertTrue(quit instanceof AgentOutActivity);
        type(quit, R.id.cancel_accout_et, "不再经营");
        tap(quit.findViewById(R.id.cancel_accout_ok));
        // Quitting without a chosen account is refused with a toast, even with a reason typed.
        assertTrue(ShadowToast.showedToast("请选择到账账号"));

        tap(quit.findViewById(R.id.to_wallet_choose));
        Activity accounts = started(quit);
        Await.requests();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Robolectric does not lay out this list by itself; measuring and laying it out creates
        // the rows so the first one can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        list.getChildAt(0).findViewById(R.id.item_zh_list_item).performClick();
        // Choosing the account returns to the quit screen, which shows only the card's last four
        // digits.
        assertEquals("尾号4321", text(quit.getWindow().getDecorView(), R.id.to_wallet_code));

        tap(quit.findViewById(R.id.cancel_accout_ok));
        Await.requests();
        assertTrue(ShadowToast.showedToast("退出代理申请提交成功"));
        // A successful quit request closes both the quit screen and the agent data screen under
        // it.
        assertTrue(quit.isFinishing());
        assertTrue(data.isFinishing());
        JsonObject application = MallServer.store().where("agent_quits", "uid", 2).get(0);
        assertEquals("不再经营", application.get("quit_reason").getAsString());
        // insert gave the account object its "id", and the quit request refers to that account.
        assertEquals(account.get("id").getAsInt(), application.get("bank_id").getAsInt());
        assertEquals("退出审核中", agentInfo(2).get("status_str").getAsString());
    }
}
