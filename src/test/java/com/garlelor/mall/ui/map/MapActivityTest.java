/*
 * Starts MapActivity for an order's route through its static start method and checks that the
 * camera follows courier positions from the MallServer store. The first fix centres the camera on
 * the start point. After ten seconds of main-looper time the next position arrives and the camera
 * fits both points, so its target is their midpoint. The store's courier_step counter records how
 * far along the route the server has gone.
 */
package com.garlelor.mall.ui.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mallserver.MallServer;

/** The delivery map of a shipped order: every 10 s the courier's position comes from the server and the map follows it. */
public class MapActivityTest extends MallTest {

    @Test
    public void theMapFollowsTheCouriersPositions() {
        signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        MapActivity.start(app, new LatLng(30.2741, 120.1551), new LatLng(30.2801, 120.1250), "D3");
        // start only builds and sends the intent; the activity is then built by hand from the
        // recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        Await.requests();
        assertEquals(new LatLng(30.2741, 120.1551), map.aMap.getCameraPosition().target);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.requests();
        LatLng between = map.aMap.getCameraPosition().target; // fitted to the last two positions
        // The midpoint of the start (30.2741, 120.1551) and the second position (30.2765,
        // 120.1402) is (30.2753, 120.14765), checked to within 1e-9.
        assertEquals((30.2741 + 30.2765) / 2, between.latitude, 1e-9);
        assertEquals((120.1551 + 120.1402) / 2, between.longitude, 1e-9);
        // courier_step has reached 2 once the poll after ten seconds has been answered.
        assertEquals(2, MallServer.store().need("orders", "order_id", 3).get("courier_step").getAsInt());
    }
}
