/*
 * Robolectric tests of the push alias and of tapped notifications. After sign-in and Main's
 * startup, the alias is checked. The app is then made to look backgrounded, and each tap is sent
 * as the push SDK's opened broadcast. Each tap is judged by the activities it starts: a system
 * type opens the message list above Main, an order opens the refund detail with its id, and an
 * empty payload or one without obj_type starts nothing.
 */
package com.garlelor.mall.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v7.widget.RecyclerView;

import com.garlelor.mall.R;
import com.garlelor.mall.testing.Await;
import com.garlelor.mall.testing.MallTest;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.msg.SystemMsgActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoOtherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Push: the alias after sign-in, and a tapped notification opening the screen its type names over Main. */
public class JpushReceiveTest extends MallTest {

    /** The app runs with Main on its task, in the background. */
    private static void inBackground() {
        // Fakes the ActivityManager: the task list shows Main on top and the app process has
        // cached importance. This is the state any code asking about running tasks or process
        // importance will see.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    /** The push SDK's broadcast for a tapped notification carrying this payload. */
    private static void tapNotification(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_EXTRA, payload);
        app.sendBroadcast(opened);
        // A condition that already holds still idles the main looper once at the end, so the
        // receiver runs before the asserts.
        Await.until(() -> true);
    }

    @Test
    public void theAliasIsTheUserAndATappedNotificationOpensItsScreenOverMain() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the requests from sign-in and Main's startup are answered, so the alias has
        // been set.
        Await.requests();
        assertEquals("1", JPushInterface.getAlias());
        inBackground();
        // Drops the activities started so far, so the reads below see only what each tap starts.
        shadowOf(app).clearNextStartedActivities();

        // started together: Main below, the message list on top (the last started comes first here)
        tapNotification("{\"obj_type\":\"system\",\"obj_id\":0}");
        Intent system = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), system.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Launches the list for real from the started intent, so the test can check that it shows
        // two rows once its requests complete.
        Activity messages = Robolectric.buildActivity(SystemMsgActivity.class, system).setup().get();
        Await.requests();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // a refund's notification: the refund-detail screen reads its id as text
        tapNotification("{\"obj_type\":\"order\",\"obj_id\":7}");
        Intent refund = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderInfoOtherActivity.class.getName(), refund.getComponent().getClassName());
        // The number 7 from the payload is expected as the String extra "7", not as an int.
        assertEquals("7", refund.getStringExtra("orderid"));
    }

    @Test
    public void aNotificationWithAnEmptyPayloadOrNoTypeOpensNothing() {
        inBackground();
        tapNotification("");
        // Null means the tap started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapNotification("{\"obj_id\":7}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
