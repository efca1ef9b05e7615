/*
 * Drives the address list and the add/edit screen under Robolectric against the in-process
 * server's "addresses" table, checking what the screens show and what the server stored. Helpers
 * lay out the RecyclerView so its rows can be read as joined text. Others click views by their
 * visible text, turn NumberPicker columns through NumberPicker's own notifying setter, and build
 * the next activity from the intent the previous one started. With the "TYPE" extra set to 2, a
 * tapped row is posted as an EventBus message that the Receiver collects, and the list finishes.
 */
package com.garlelor.mall.ui.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.garlelor.mall.R;
import com.garlelor.mall.entity.AddressEntity;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** Address list, add and edit: AddressListActivity, AddAddressActivity against the server's table "addresses". */
public class AddressTest extends MallTest {

    /** What the list shows: one "name mobile [默认] address 编辑" line per row. */
    static List<String> rows(Activity list) {
        // A RecyclerView binds its row views only during layout. It is measured with unspecified
        // specs (measure(0, 0)) and laid out at 1080x5000 px; any row that would fall below that
        // height is missing from the result.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(String.join(" ", texts(rv.getChildAt(i))));
        }
        return rows;
    }

    static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The position is a child index among the laid-out views, which equals the adapter
        // position only while the first row is at the top.
        return rv.getChildAt(position);
    }

    /** Clicks the shown TextView with this text under root. */
    public static boolean click(View root, String text) {
        // Unlike SettingTest's clickText, hidden subtrees are skipped, so a matching text in a
        // GONE or INVISIBLE part is never clicked.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // This returns performClick's result, which is false when the view has no click
            // listener; the parent loop then goes on to later matches.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** turns a picker column to a value, as a swipe does */
    private static void choose(NumberPicker column, int value) {
        // setValueInternal with notify true is NumberPicker's own path for a user change and calls
        // the value-change listener, which setValue does not do; the walk below relies on this to
        // have the columns to the right refilled.
        ReflectionHelpers.callInstanceMethod(column, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static int findColumns(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findColumns(((ViewGroup) root).getChildAt(i), out);
            }
        }
        // Adds every NumberPicker under root in depth-first order and returns the list's total
        // size, which also counts pickers added by earlier calls on the same list.
        return out.size();
    }

    /** A click, then the main looper's pending work (butterknife's click debouncing re-arms there). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity from builds the next, as the system would. */
    public static Activity started(Activity from) {
        // Takes the next started intent off the queue of from, so each start can be built only
        // once; if nothing was started, the intent is null and the call throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component whose class is not on the test classpath fails the test as an
            // AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    private static JsonObject address(int id) {
        // Reads straight from the server's store. It returns null once the row is gone, which the
        // delete test asserts.
        return MallServer.store().find("addresses", "address_id", id);
    }

    @Test
    public void listShowsTheUsersAddressesAndEditMakesOneTheDefault() {
        signIn("13800000001");
        Activity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("TYPE", 1)).setup().get();
        Await.requests();
        // The default address leads the list and only its row has the default mark; after the edit
        // below, address 2 becomes the default and moves to the top.
        assertEquals(Arrays.asList("小明 13800000001 默认 浙江省杭州市西湖区文三路 90 号 5 幢 301 编辑",
                "小明 13800000001 上海市上海市浦东新区世纪大道 100 号 12 楼 编辑"), rows(list));

        // Row 1 is the second, non-default address, and the store checks below show its address_id
        // is 2.
        row(list, 1).findViewById(R.id.tv_edit_address).performClick();
        Activity edit = started(list);
        assertEquals("小明", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // The edit screen fills in from the row it was opened for. Its area label runs province,
        // city and district together with no separator, unlike the dash-joined label the picker
        // sets in the add test.
        assertEquals("上海市上海市浦东新区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("世纪大道 200 号");
        ((SwitchButton) edit.findViewById(R.id.switch_button)).setChecked(true);
        // Submitting is asynchronous, so the server's answer is awaited before the toast and the
        // store are read.
        tap(edit.findViewById(R.id.tv_submit));
        Await.requests();

        assertTrue(ShadowToast.showedToast("编辑成功"));
        assertTrue(edit.isFinishing());
        assertEquals(1, address(2).get("is_default").getAsInt());
        // The server moves the flag: address 2 goes to 1 and the former default, address 1, goes
        // to 0.
        assertEquals(0, address(1).get("is_default").getAsInt());
        // The list stayed open and refreshed itself after the edit screen finished, with the
        // edited row now first.
        assertEquals("小明 13800000001 默认 上海市上海市浦东新区世纪大道 200 号 编辑", rows(list).get(0));
    }

    @Test
    public void editScreenDeletesTheAddress() {
        signIn("13800000001");
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Await.requests();
        row(list, 1).findViewById(R.id.tv_edit_address).performClick();
        Activity edit = started(list);
        // The delete action is found by its label across the whole window, not by id.
        assertTrue(click(edit.getWindow().getDecorView(), "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btn_update confirms the deletion in the dialog that the label tap opened.
        confirm.findViewById(R.id.btn_update).performClick();
        Await.requests();

        assertNull(address(2));
        // The list shrinks from two rows to one without being rebuilt.
        assertEquals(1, rows(list).size());
    }

    /**
     * Registers itself with the EventBus when constructed and keeps the data of each message with
     * a matching code, in arrival order; it stays registered until EventBusUtil.unregister is
     * called, which the picking test does in finally.
     */
    public static class Receiver {
        final int code;
        public final List<Object> got = new ArrayList<>();

        public Receiver(int code) {
            this.code = code;
            EventBusUtil.register(this);
        }

        @Subscribe
        public void on(EventMessage message) {
            // Messages with other codes are ignored, so unrelated posts during a test never reach
            // got.
            if (message.getCode() == code) {
                got.add(message.getData());
            }
        }
    }

    @Test
    public void pickingAnAddressHandsItToTheCaller() {
        signIn("13800000001");
        // Listens only for code 19; the assertion below requires the picked row to arrive under
        // that code.
        Receiver caller = new Receiver(19);
        try {
            Activity list = Robolectric.buildActivity(AddressListActivity.class,
                    new Intent().putExtra("TYPE", 2)).setup().get();
            Await.requests();
            // In picking mode (TYPE 2), tapping the row itself selects it, not tapping its edit
            // button.
            row(list, 1).performClick();

            // got is read without waiting, so the message is posted and delivered during the
            // click; its data is the row's AddressEntity.ListBean.
            assertEquals(2, ((AddressEntity.ListBean) caller.got.get(0)).getAddress_id());
            assertTrue(list.isFinishing());
        } finally {
            EventBusUtil.unregister(caller);
        }
    }

    @Test
    public void addAddressWithAnyRegionFromThePicker() {
        // This user starts with one address, so after the add the list shows two rows and the new
        // one is the user's second row in the store.
        signIn("13800000002");
        Activity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Await.requests();
        tap(list.findViewById(R.id.footer_addresslist_bt));
        Activity add = started(list);
        ((EditText) add.findViewById(R.id.et_name)).setText("小红");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_address)).setText("长安街 1 号");

        // Every field except the area is filled in, and the submit is refused with a toast before
        // any region is picked.
        tap(add.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请选择收货地址"));

        tap(add.findViewById(R.id.tv_area));
        List<NumberPicker> columns = new ArrayList<>();
        // The picker dialog may appear after the tap, so the test polls until a showing dialog
        // holds exactly three NumberPicker columns.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findColumns(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns) == 3);
        // Kept once: the loop keeps clicking in this decor view after each reopening, which works
        // only while the reopened picker is this same dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // every province, city and district that the picker offers, picked in turn
        String shown = null;
        // The city and district columns are read again after each choice to their left, because
        // that choice refills them; the expected label is the three shown names joined by "-".
        for (int i = 0; i < columns.get(0).getDisplayedValues().length; i++) {
            choose(columns.get(0), i);
            for (int j = 0; j < columns.get(1).getDisplayedValues().length; j++) {
                choose(columns.get(1), j);
                for (int k = 0; k < columns.get(2).getDisplayedValues().length; k++) {
                    choose(columns.get(2), k);
                    shown = columns.get(0).getDisplayedValues()[i] + "-" + columns.get(1).getDisplayedValues()[j]
                            + "-" + columns.get(2).getDisplayedValues()[k];
                    // Each choice is confirmed and checked against the area label, and then the
                    // area tap reopens the picker for the next one.
                    assertTrue(click(picker, "确定"));
                    assertEquals(shown, ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
                    tap(add.findViewById(R.id.tv_area));
                }
            }
        }
        // Closes the picker reopened by the last tap without choosing, so the last confirmed
        // region is what gets submitted.
        click(picker, "取消");
        tap(add.findViewById(R.id.tv_submit));
        Await.requests();

        assertTrue(ShadowToast.showedToast("添加成功"));
        // get(1) is this user's second address, the one just added; its three names must match the
        // last label confirmed.
        JsonObject saved = MallServer.store().where("addresses", "uid", 2).get(1);
        assertEquals(shown, saved.get("province").getAsString() + "-" + saved.get("city").getAsString() + "-"
                + saved.get("area").getAsString());
        // area_id must be the id the picker's data gives to the last district walked, the one
        // confirmed last.
        assertEquals("441900", saved.get("area_id").getAsString());
        assertEquals("长安街 1 号", saved.get("address").getAsString());
        assertEquals(2, rows(list).size());
    }

    @Test
    public void emptyNameIsRefused() {
        signIn("13800000001");
        // The add screen is built directly, without going through the list.
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000001");
        tap(add.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请输入收货人"));
        // The store still holds the three addresses it starts with (two for the first user, one
        // for the second), so the refusal added nothing.
        assertEquals(3, MallServer.store().table("addresses").size());
    }
}
