/*
 * Checks the team screen: how many users the signed-in user invited, how many those users invited
 * in turn, and the names on each level's list. invited writes users straight into the store,
 * linked by referrer_uid. members taps a level's row, builds the screen that row started, and
 * reads the names from its list.
 */
package com.garlelor.mall.ui.user.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mallserver.MallServer;

/** Team: how many the user invited and how many they invited in turn, and who they are. */
public class TeamTest extends MallTest {

    /**
     * The mobile and username are made from the uid, so user 5 gets the name 用户5; referrer_uid
     * links the user to the one who invited them.
     */
    private static void invited(int uid, int by) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("mobile", "1390000000" + uid);
        user.addProperty("username", "用户" + uid);
        user.addProperty("referrer_uid", by);
        MallServer.store().table("users").add(user);
    }

    private static List<String> members(MyTeamActivity team, int row) {
        team.findViewById(row).performClick();
        Await.requests();
        MyTeamNextActivity level = Robolectric.buildActivity(MyTeamNextActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        Await.requests();
        RecyclerView list = level.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_my_evaluate_name);
            // Rows without a name view are skipped, so only member rows add to the list.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theTeamIsCountedAndListedByLevel() {
        // User 1 invited 3 and 4, user 3 invited 5, and user 6 was invited by user 2, so for user
        // 1: first level 2, second level 1, and user 6 in neither.
        invited(3, 1);
        invited(4, 1);
        invited(5, 3);
        invited(6, 2);
        signIn("13800000001");
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        Await.requests();
        assertEquals("2人", ((TextView) team.findViewById(R.id.my_team_t1)).getText().toString());
        assertEquals("1人", ((TextView) team.findViewById(R.id.my_team_t2)).getText().toString());
        assertEquals(Arrays.asList("用户3", "用户4"), members(team, R.id.my_team_item1));
        assertEquals(Arrays.asList("用户5"), members(team, R.id.my_team_item2));
    }
}
