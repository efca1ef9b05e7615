/*
 * Handles broadcasts sent by the JPush SDK, telling them apart by their action string; only a
 * notification-opened action leads to navigation, and every other action is just logged. On a
 * click, the notification's JSON extra is read and the app status from DeviceUtils chooses between
 * two paths: route the message right away in a fresh task, or relaunch the app through its
 * launcher intent with the raw JSON stored as "msgData" inside an "EXTRA_BUNDLE" bundle. Routing
 * parses the JSON into a JpushEntity with a lazily created Gson and switches on obj_type to open
 * one of four screens. Each screen either gets MainActivity stacked beneath it or opens over the
 * current activity and posts an event.
 */
package com.garlelor.mall.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.caltezo.util.AppManager;
import com.caltezo.util.DeviceUtils;
import com.caltezo.util.event.EventBusUtil;
import com.caltezo.util.event.EventMessage;
import com.google.gson.Gson;
import com.garlelor.mall.entity.JpushEntity;
import com.garlelor.mall.ui.MainActivity;
import com.garlelor.mall.ui.detail.GoodDetailActivity;
import com.garlelor.mall.ui.msg.SystemMsgActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoActivity;
import com.garlelor.mall.ui.user.order.MyOrderInfoOtherActivity;

public class JpushReceive extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Created on the first routed message and reused for as long as this receiver instance lives.
     */
    Gson gson;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read up front but used only by the notification-opened branch, which passes it along.
        Bundle bundle = intent.getExtras();
        // The literal is compared against the action, so a null action matches none of these and
        // ends in the final else.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            handleNotificationClick(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotificationClick(Context context, Bundle bundle) {
        // The JPush extra JSON may be null; String.valueOf on the next line logs "null" instead of
        // throwing.
        String msgData = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("pushmsg,", String.valueOf(msgData));
        // Only status values 2 and 3 have cases; any other value leaves the switch without
        // navigating anywhere.
        int appstatus = DeviceUtils.getAppStatus(context, DeviceUtils.getPackageName(context));
        switch (appstatus) {
            case 2:
                routeJpushMessage(context, msgData, true);  //true : 在新的任务栈显示目标页面
                break;
            case 3:
                // This branch does not parse the message; the launch activity has to read
                // "msgData" from "EXTRA_BUNDLE" and route it itself.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(DeviceUtils.getPackageName(context));
                // NEW_TASK is required because a receiver's context is not an activity.
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle2 = new Bundle();
                bundle2.putString("msgData", msgData);//添加传递的参数
                launch.putExtra("EXTRA_BUNDLE", bundle2);
                context.startActivity(launch);
                break;
        }
    }

    /**
     * 极光推送透传消息的处理方法
     *
     * @param context
     * @param jpushData  极光推送的自定义消息的json数据
     * @param differTask 是否另起一个任务栈启动消息页面
     */
    public void routeJpushMessage(Context context, String jpushData, boolean differTask) {
        // A null or empty payload ends routing silently.
        if (TextUtils.isEmpty(jpushData)) return;
        if (null == gson) gson = new Gson();
        // Gson throws on malformed JSON, and nothing here catches that exception.
        JpushEntity entity = gson.fromJson(jpushData, JpushEntity.class);

        // A missing obj_type, or one that no case matches, opens nothing.
        if (entity != null && entity.getObj_type() != null) { // 以下是跳转逻辑
            switch (entity.getObj_type()) {
                case "system": {
                    // startActivities builds a two-screen back stack, so pressing back from the
                    // message screen lands on MainActivity instead of leaving the app.
                    if (differTask) {
                        Intent parent = new Intent(context, MainActivity.class);
                        parent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent child = new Intent(context, SystemMsgActivity.class);
                        child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{parent, child});
                    } else {
                        // If the system message screen is already on top, no new screen opens and
                        // only event 12 is posted, so the open screen can react.
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        if (currentActivity instanceof SystemMsgActivity) {
                            EventBusUtil.post(new EventMessage(12));
                        } else {
                            Intent child = new Intent(context, SystemMsgActivity.class);
                            child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(child);
                        }

                    }
                    break;
                }

                case "order": {
                    if (differTask) {
                        Intent parent = new Intent(context, MainActivity.class);
                        parent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent child = new Intent(context, MyOrderInfoOtherActivity.class);
                        // The id is turned into a String by concatenation (for example, 42 becomes
                        // "42"), while the order_refund and goods cases pass obj_id unconverted,
                        // so each target activity must read the extra with the matching type.
                        child.putExtra("orderid", entity.getObj_id() + "");
                        child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{parent, child});
                    } else {
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        // A new order screen opens only when one is not already on top. Event 12
                        // is posted in both cases, unlike in the system case.
                        if (!(currentActivity instanceof MyOrderInfoOtherActivity)) {
                            Intent child = new Intent(context, MyOrderInfoOtherActivity.class);
                            child.putExtra("orderid", entity.getObj_id() + "");
                            child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(child);
                        }
                        EventBusUtil.post(new EventMessage(12));
                    }
                    break;
                }

                case "order_refund": {
                    if (differTask) {
                        Intent parent = new Intent(context, MainActivity.class);
                        parent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent child = new Intent(context, MyOrderInfoActivity.class);
                        // Uses the same "orderid" key as the order case, but the value keeps
                        // obj_id's own type.
                        child.putExtra("orderid", entity.getObj_id());
                        child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{parent, child});
                    } else {
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        if (!(currentActivity instanceof MyOrderInfoActivity)) {
                            Intent child = new Intent(context, MyOrderInfoActivity.class);
                            child.putExtra("orderid", entity.getObj_id());
                            child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(child);
                        }
                        EventBusUtil.post(new EventMessage(12));
                    }

                    break;
                }
                case "goods": {
                    if (differTask) {
                        Intent parent = new Intent(context, MainActivity.class);
                        parent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent child = new Intent(context, GoodDetailActivity.class);
                        // The goods screen takes its id under the key "ID" rather than "orderid".
                        child.putExtra("ID", entity.getObj_id());
                        child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivities(new Intent[]{parent, child});
                    } else {
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        if (!(currentActivity instanceof GoodDetailActivity)) {
                            Intent child = new Intent(context, GoodDetailActivity.class);
                            child.putExtra("ID", entity.getObj_id());
                            child.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(child);
                        }
                        EventBusUtil.post(new EventMessage(12));
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

}
