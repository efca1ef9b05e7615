package com.garlelor.mall.ui.user.order;

import static com.garlelor.mall.ui.user.order.MyOrderInfoTest.click;
import static com.garlelor.mall.ui.user.order.MyOrderInfoTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import mallserver.MallServer;

/** After-sales: apply from the order detail with a photo, see the state in my after-sales, send the return's express, cancel. */
@Config(qualifiers = "h2000dp")
public class RefundTest extends MallTest {

    @Test
    public void applyingFromTheOrderDetailWithAPhoto() throws Exception {
        MyOrderInfoActivity order = detail(2);
        click(order.findViewById(R.id.my_order_info_order_refund));
        // The refund button shows a confirm dialog; confirming starts CancelOrderActivity, which
        // Robolectric does not launch by itself, so it is built next from that intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        Intent form = shadowOf(order).getNextStartedActivity();
        assertEquals(CancelOrderActivity.class.getName(), form.getComponent().getClassName());
        CancelOrderActivity apply = Robolectric.buildActivity(CancelOrderActivity.class, form).setup().get();
        Await.requests();
        assertTrue(texts(apply.getWindow().getDecorView()).contains("每日坚果礼盒"));

        // Submitting with no reason or remark only toasts, and nothing reaches the server: the
        // refunds table stays empty.
        click(apply.findViewById(R.id.personal_info_outLogin));
        assertEquals("请填写原因和备注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MallServer.store().table("refunds").size());

        click(apply.findViewById(R.id.cancel_order_tag_2));
        ((EditText) apply.findViewById(R.id.cancel_order_et)).setText("包装破损");
        RecyclerView photos = apply.findViewById(R.id.recyclerView);
        // The first photo cell starts a picker for result; the lines after it answer that request.
        click(photos.getChildAt(0).findViewById(R.id.item_cancel_order_img));
        // A real file in the cache directory, so the returned URI points at something that can be
        // read and uploaded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damage.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // receiveResult is matched to the intent started for result, so the activity's result
        // handler gets RESULT_OK with the file URI as data.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        click(apply.findViewById(R.id.personal_info_outLogin));
        // Submitting ends in finish(); waiting for it means the refund row has been stored before
        // it is read.
        Await.until(apply::isFinishing);

        // The new application is found through the refund_id now set on order 2.
        JsonObject refund = MallServer.store().need("refunds", "id",
                MallServer.store().need("orders", "order_id", 2).get("refund_id").getAsInt());
        assertEquals(2, refund.get("type").getAsInt());
        // -2 is the same status the pending-application tests seed.
        assertEquals(-2, refund.get("status").getAsInt());
        assertEquals("包装破损", refund.get("refund_reason").getAsString());
        // The amount is stored as a two-decimal string.
        assertEquals("178.00", refund.get("money").getAsString());
        assertEquals(1, refund.getAsJsonArray("images").size());
    }

    /** an application of user 1 for the shipped order 3, in the given state */
    private static int refund(int status) {
        JsonObject refund = new JsonObject();
        refund.addProperty("uid", 1);
        refund.addProperty("order_id", 3);
        refund.addProperty("type", 2);
        refund.addProperty("status", status);
        refund.addProperty("refund_sno", "TK20240503000001");
        refund.addProperty("refund_reason", "尺码不合适");
        refund.add("images", new com.google.gson.JsonArray());
        refund.addProperty("money", "69.00");
        refund.addProperty("return_remark", "");
        refund.addProperty("express_name", "");
        refund.addProperty("express_sno", "");
        refund.addProperty("create_time", "2024-05-03 10:00:00");
        // insert assigns "id" (read back below), and the stored object is this one, so later
        // changes to the row are seen by the server.
        MallServer.store().insert("refunds", "id", refund);
        // Linking order 3 to the application is what lets the order-side screens find it.
        MallServer.store().need("orders", "order_id", 3).add("refund_id", refund.get("id"));
        return refund.get("id").getAsInt();
    }

    private static MyOrderInfoOtherActivity open(int refundId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderInfoOtherActivity.class);
        // The refund id travels as a String extra, unlike the int orderid of the order screens;
        // the after-sales list sends it the same way.
        intent.putExtra("orderid", "" + refundId);
        MyOrderInfoOtherActivity activity = Robolectric.buildActivity(MyOrderInfoOtherActivity.class, intent).setup().get();
        Await.requests();
        return activity;
    }

    @Test
    public void anAgreedReturnIsSeenInMyAfterSalesAndItsExpressIsSent() {
        int id = refund(0); // the shop has agreed
        // The row is seeded before sign-in, so the list's first load already contains it.
        signIn("13800000001");
        RepairActivity repairs = Robolectric.buildActivity(RepairActivity.class).setup().get();
        Await.requests();
        RecyclerView list = repairs.findViewById(R.id.recyclerView);
        List<String> row = texts(list.getChildAt(0));
        // The row shows the status label for 0, the type label for 2 and the seeded refund number.
        assertTrue(row.contains("已同意") && row.contains("退款退货") && row.contains("售后单号：TK20240503000001"));
        list.getChildAt(0).performClick();
        assertEquals("" + id, shadowOf(repairs).getNextStartedActivity().getStringExtra("orderid"));

        MyOrderInfoOtherActivity state = open(id);
        List<String> shown = texts(state.getWindow().getDecorView());
        assertTrue(shown.contains("商家已同意，请寄回商品") && shown.contains("0571-88880000"));
        // The express chooser is a dialog that loads its list of companies, hence the wait after
        // it appears.
        click(state.findViewById(R.id.my_order_info_choose));
        Dialog expresses = ShadowDialog.getLatestDialog();
        Await.requests();
        click(((RecyclerView) expresses.findViewById(R.id.recyclerView)).getChildAt(0));
        assertEquals("顺丰速运", ((TextView) state.findViewById(R.id.my_order_info_gs)).getText().toString());
        ((EditText) state.findViewById(R.id.my_order_info_sno)).setText("SF2000000001");
        // Submitting moves the stored row to status 6 with the chosen company and number, and
        // closes the screen.
        click(state.findViewById(R.id.my_order_info_message_change));

        JsonObject refund = MallServer.store().need("refunds", "id", id);
        assertEquals(6, refund.get("status").getAsInt());
        assertEquals("顺丰速运", refund.get("express_name").getAsString());
        assertEquals("SF2000000001", refund.get("express_sno").getAsString());
        assertTrue(state.isFinishing());
        // The after-sales list opened earlier reloads; once its requests land, its first row shows
        // the new status.
        Await.requests();
        assertTrue(texts(list.getChildAt(0)).contains("买家发货"));
    }

    @Test
    public void anImageOfAPendingApplicationIsTakenOutWhenItIsChanged() {
        int id = refund(-2);
        JsonObject image = new JsonObject();
        image.addProperty("url", MallServer.baseUrl() + "/img/placeholder.png");
        image.addProperty("width", 100);
        image.addProperty("height", 100);
        MallServer.store().need("refunds", "id", id).getAsJsonArray("images").add(image);
        signIn("13800000001");
        MyOrderInfoOtherActivity state = open(id);
        // On a pending application this button opens CancelOrderActivity for the existing row,
        // which is built next from that intent.
        click(state.findViewById(R.id.my_order_info_message_change));
        CancelOrderActivity change = Robolectric.buildActivity(CancelOrderActivity.class,
                shadowOf(state).getNextStartedActivity()).setup().get();
        Await.requests();
        RecyclerView photos = change.findViewById(R.id.recyclerView);
        // The delete mark on the first photo drops the stored image; saving then leaves the images
        // array empty.
        click(photos.getChildAt(0).findViewById(R.id.item_cancel_order_sc));
        click(change.findViewById(R.id.personal_info_outLogin));
        Await.until(change::isFinishing);
        assertEquals(0, MallServer.store().need("refunds", "id", id).getAsJsonArray("images").size());
    }

    @Test
    public void aPendingApplicationIsCancelled() {
        int id = refund(-2);
        signIn("13800000001");
        MyOrderInfoOtherActivity state = open(id);
        // The pending state shows the bar holding the cancel button.
        assertTrue(state.findViewById(R.id.my_order_info_message_bar1).isShown());
        click(state.findViewById(R.id.my_order_info_message_cancel));
        Dialog why = ShadowDialog.getLatestDialog();
        ((EditText) why.findViewById(R.id.tv_description)).setText("不退了");
        click(why.findViewById(R.id.btn_update));
        JsonObject refund = MallServer.store().need("refunds", "id", id);
        // Cancelling stores status 2 and keeps the typed text as refuse_reason.
        assertEquals(2, refund.get("status").getAsInt());
        assertEquals("不退了", refund.get("refuse_reason").getAsString());
    }
}
