// Stand-in for FlycoDialog's MaterialDialog (com.flyco.dialog.widget), which no registry serves:
// an alert with title and content at the left and text buttons at the bottom right. Written from
// the app's calls.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateButtons(LinearLayout row, TextView[] btns) {
        row.setGravity(Gravity.RIGHT);
        row.setPadding(0, 0, dp(10), dp(5));
        for (TextView btn : btns) {
            btn.setTextColor(Color.parseColor("#3F51B5"));
            row.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
