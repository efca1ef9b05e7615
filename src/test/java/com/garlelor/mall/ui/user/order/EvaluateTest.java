/*
 * Walks the evaluation flow for order 4. EvsluateListActivity lists its goods, and the first
 * item's button opens EvaluateOrderActivity for goods 6, where the test rates, writes, attaches a
 * photo and submits. Results are read from the server's comments and orders rows, then through
 * MyEvaluateActivity in both its own-evaluations mode and its goods-comments mode.
 * EvaluateOrderActivity.selectedMedia is a static list shared between screens, and the last two
 * tests check how it behaves across evaluations.
 */
package com.garlelor.mall.ui.user.order;

import static com.garlelor.mall.ui.user.order.MyOrderInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import mallserver.MallServer;

/** Evaluating a received order's goods with a rating, text and a photo; it shows in my evaluations and the goods' comments. */
@Config(qualifiers = "h2000dp")
public class EvaluateTest extends MallTest {

    /**
     * Signs in and opens order 4's goods list. It checks that the first row is the tea with its
     * evaluate button, then presses it. The started intent carries goods_id as the string "6",
     * while the stored comments are later queried by the number 6.
     */
    private EvaluateOrderActivity evaluate() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvsluateListActivity.class);
        intent.putExtra("orderid", "4");
        EvsluateListActivity goods = Robolectric.buildActivity(EvsluateListActivity.class, intent).setup().get();
        Await.requests();
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        assertTrue(texts(list.getChildAt(0)).contains("西湖龙井茶") && texts(list.getChildAt(0)).contains("去评价"));
        list.getChildAt(0).findViewById(R.id.item_evaluate_list_btn).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals("6", next.getStringExtra("goods_id"));
        EvaluateOrderActivity activity = Robolectric.buildActivity(EvaluateOrderActivity.class, next).setup().get();
        Await.requests();
        return activity;
    }

    /**
     * The first image slot starts an activity for a result. No picker runs: a small file named
     * tea.png is written to the cache directory, and its file URI is handed back as a RESULT_OK
     * answer to the intent that was started.
     */
    private static void pickPhoto(EvaluateOrderActivity activity) throws Exception {
        click(((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_cancel_order_img));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tea.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void anEvaluationWithAPhotoShowsInMyEvaluationsAndUnderTheGoods() throws Exception {
        EvaluateOrderActivity activity = evaluate();
        // This rating is stored as evaluate_status 2 and is shown as "中评" in the user's evaluation
        // list.
        click(activity.findViewById(R.id.pingjia_item2));
        ((EditText) activity.findViewById(R.id.cancel_order_et)).setText("茶香浓郁");
        pickPhoto(activity);
        // personal_info_outLogin is the submit button on this screen.
        click(activity.findViewById(R.id.personal_info_outLogin));

        List<JsonObject> comments = MallServer.store().where("comments", "goods_id", 6);
        // The newest comment for goods 6 is the last one the store returns, so comments already in
        // the store don't interfere.
        JsonObject comment = comments.get(comments.size() - 1);
        assertEquals("茶香浓郁", comment.get("content").getAsString());
        assertEquals(2, comment.get("evaluate_status").getAsInt());
        assertEquals(1, comment.getAsJsonArray("images").size());
        JsonObject order = MallServer.store().need("orders", "order_id", 4);
        // Only the evaluated goods line gets is_comment 1.
        assertEquals(1, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("is_comment").getAsInt());
        assertEquals(0, order.get("is_comment").getAsInt()); // the beef jerky waits for its evaluation

        // The success dialog's button opens the user's own evaluation list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyEvaluateActivity.class.getName(), mine.getComponent().getClassName());
        MyEvaluateActivity my = Robolectric.buildActivity(MyEvaluateActivity.class, mine).setup().get();
        Await.requests();
        List<String> shown = texts(((RecyclerView) my.findViewById(R.id.recyclerView)).getChildAt(0));
        assertTrue(shown.contains("茶香浓郁") && shown.contains("中评") && shown.contains("小明"));

        // With type "goodsInfo" and a numeric goods_id, MyEvaluateActivity lists one goods'
        // comments instead of the user's.
        Intent goodsComments = new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class);
        goodsComments.putExtra("type", "goodsInfo");
        goodsComments.putExtra("goods_id", 6);
        MyEvaluateActivity underGoods = Robolectric.buildActivity(MyEvaluateActivity.class, goodsComments).setup().get();
        Await.requests();
        assertTrue(texts(((RecyclerView) underGoods.findViewById(R.id.recyclerView)).getChildAt(0)).contains("茶香浓郁"));
    }

    @Test
    public void anEmptyEvaluationIsNotSentWithOrWithoutPhotos() throws Exception {
        int before = MallServer.store().table("comments").size();
        // selectedMedia is static and outlives the activity, so it is cleared first to start
        // without photos left from another test.
        EvaluateOrderActivity.selectedMedia.clear();
        EvaluateOrderActivity activity = evaluate();
        click(activity.findViewById(R.id.personal_info_outLogin));
        // Without text, submit opens no success dialog, and adding a photo changes nothing: the
        // comment count and the goods line's is_comment stay as they were.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pickPhoto(activity);
        click(activity.findViewById(R.id.personal_info_outLogin));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, MallServer.store().table("comments").size());
        assertEquals(0, MallServer.store().need("orders", "order_id", 4).getAsJsonArray("goods").get(0).getAsJsonObject()
                .get("is_comment").getAsInt());
    }

    @Test
    public void aPhotoPickedForAnEarlierEvaluationIsNotSentWithTheNext() throws Exception {
        // The first screen keeps a picked photo and is never submitted. The second screen for the
        // same goods has to start without it, so its comment is stored with zero images.
        pickPhoto(evaluate());
        EvaluateOrderActivity next = evaluate();
        ((EditText) next.findViewById(R.id.cancel_order_et)).setText("好茶");
        click(next.findViewById(R.id.personal_info_outLogin));
        List<JsonObject> comments = MallServer.store().where("comments", "goods_id", 6);
        JsonObject comment = comments.get(comments.size() - 1);
        assertEquals("好茶", comment.get("content").getAsString());
        assertEquals(0, comment.getAsJsonArray("images").size());
    }
}
