// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions), written over the
// support library (the served edition takes AndroidX hosts only): a dialog that explains that a
// permission was turned down for good and opens this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, Fragment fragment, String title, String rationale) {
        this.activity = activity;
        this.fragment = fragment;
        this.title = title;
        this.rationale = rationale;
    }

    /**
     * The dialog is built and shown straight from the host here, whereas the library starts its
     * own holder activity, and the fallback title and message are fixed strings, not its string
     * resources.
     */
    public void show() {
        Context context = activity != null ? activity : fragment.requireContext();
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "需要权限" : title)
                .setMessage(TextUtils.isEmpty(rationale) ? "此功能所需的权限已被拒绝，请在设置中打开" : rationale)
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openSettings() {
        Context context = activity != null ? activity : fragment.requireContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
        if (activity != null) {
            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    /**
     * Unlike the library's Builder, this one has no request-code, button-text or theme setters, so
     * the settings page always reports back with DEFAULT_SETTINGS_REQ_CODE.
     */
    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(@NonNull Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment, title, rationale);
        }
    }
}
