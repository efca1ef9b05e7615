/*
 * Covers place picking in SearchLocateActivity, reached from the address list's choose-from-map
 * entry, and the delivery track screen MapTestActivity. The picking test waits for the nearby
 * list, searches by keyword, returns to nearby places with the location button, then taps a place.
 * It checks what is posted on the event bus to a receiver from AddressTest. places() forces a
 * layout so that the list's rows exist as child views before their texts are read.
 */
package com.garlelor.mall.ui.map;

import static com.garlelor.mall.ui.user.address.AddressTest.started;
import static com.garlelor.mall.ui.user.address.AddressTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.caltezo.util.event.EventBusUtil;
import com.garlelor.mall.R;
import com.garlelor.mall.base.App;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.user.address.AddressListActivity;
import com.garlelor.mall.ui.user.address.AddressTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking a place on the map (SearchLocateActivity): the location stand-in's fix (its default point), nearby places
 * and keyword search from the search stand-in's place list; and the delivery track demo (MapTestActivity).
 */
public class MapTest extends MallTest {

    /** The place titles the list shows, in order. */
    private static List<String> places(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Measured and laid out by hand in a fixed 1080 by 5000 box, so rows get child views
        // without a real window; each row's first text is taken as its title.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(texts(rv.getChildAt(i)).get(0));
        }
        return titles;
    }

    @Test
    public void nearbyPlacesAndSearchThenThePickedPlaceGoesBack() {
        signIn("13800000001");
        Activity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("TYPE", 1)).setup().get();
        Await.requests();
        tap(list.findViewById(R.id.tv_choose_from_map));
        // The address list finishes itself as it opens the map screen, and started() then builds
        // that screen.
        assertTrue(list.isFinishing());
        Activity map = started(list);

        Await.until(() -> !places(map).isEmpty());
        assertEquals(Arrays.asList("万象城", "文化艺术中心", "湖滨南路公交站", "白鹭洲公园"), places(map));

        ((EditText) map.findViewById(R.id.et_search)).setText("火车站");
        // Only the text is set and no editor action is sent, so the search must start from typing
        // alone.
        Await.until(() -> places(map).contains("厦门火车站"));
        assertFalse(places(map).contains("万象城"));

        tap(map.findViewById(R.id.iv_location));
        Await.until(() -> places(map).contains("万象城"));

        // The finally block unregisters this receiver from the event bus even when an assertion
        // fails, so it cannot receive events in later tests.
        AddressTest.Receiver caller = new AddressTest.Receiver(18);
        try {
            ((RecyclerView) map.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
            JsonObject picked = new Gson().toJsonTree(caller.got.get(0)).getAsJsonObject();
            assertEquals("文化艺术中心", picked.get("title").getAsString());
            assertEquals("思明区", picked.get("dist").getAsString());
            assertEquals("24.4858", App.token);
            assertTrue(map.isFinishing());
        } finally {
            EventBusUtil.unregister(caller);
        }
    }

    @Test
    public void emptySearchIsRefused() {
        Activity map = Robolectric.buildActivity(SearchLocateActivity.class).setup().get();
        EditText search = map.findViewById(R.id.et_search);
        // A search action on the empty field is refused with this toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请输入城市名称"));
    }

    @Test
    public void deliveryTrackReplaysEveryTenSeconds() {
        Activity track = Robolectric.buildActivity(MapTestActivity.class).setup().get();
        // Twenty-five seconds of looper time covers two ten-second replays; the screen must still
        // be open with its text shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertTrue(texts(track.getWindow().getDecorView()).contains("配送轨迹"));
        assertFalse(track.isFinishing());
    }
}
