/*
 * Shows short messages through a single shared Toast, so a new message replaces the visible one
 * instead of queuing behind it. The text and resource methods create the Toast once, centered and
 * tied to the application context, and afterwards only update its text and duration.
 * showCustomToast cancels it, shows a one-off Toast built from an inflated icon-and-text layout,
 * and clears the field so the next plain call builds a fresh one.
 */
package com.garlelor.mall.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlelor.mall.R;
import com.garlelor.mall.base.App;

public class ToastUtils {

    /**
     * Shared by all methods; null means the next text or resource call must create a Toast with
     * makeText.
     */
    private static Toast toast = null;

    private ToastUtils() {
        // Throws, so even reflective construction fails; all members are static.
        throw new AssertionError();
    }

    public static void showToastRes(int messageId) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getText(messageId), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(App.getAppResources().getText(messageId));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastResDuration(int messageId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), App.getAppResources().getText(messageId), duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(App.getAppResources().getText(messageId));
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToastText(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastTextDuration(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showCustomToast(Context context, String message, int drawable) {
        View layout = LayoutInflater.from(context).inflate(R.layout.widget_toast, null);
        TextView toast_msg = (TextView) layout.findViewById(R.id.tv_toast);
        ImageView image = (ImageView) layout.findViewById(R.id.iv_toast);
        if (message != null) {
            toast_msg.setText(message);
        }
        // Only positive resource ids are applied; 0 or less leaves the layout's own image.
        if (drawable > 0) {
            image.setBackgroundResource(drawable);
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(App.getAppContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
        // Clearing the field keeps later setText calls off this custom-view Toast, which makeText
        // did not create and whose setText would throw.
        toast = null;
    }
}
