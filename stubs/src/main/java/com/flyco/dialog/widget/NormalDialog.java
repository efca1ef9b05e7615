// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog.widget), which no registry serves: an
// alert with title, content and equal-width buttons split by thin lines. STYLE_ONE puts the title
// and content at the left, STYLE_TWO centres them. Written from the app's calls.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private int mStyle = STYLE_ONE;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    @Override
    protected void onCreateButtons(LinearLayout row, TextView[] btns) {
        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mLlContainer.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        for (int i = 0; i < btns.length; i++) {
            btns[i].setGravity(Gravity.CENTER);
            btns[i].setTextColor(i == 0 ? Color.parseColor("#8A000000") : Color.parseColor("#383838"));
            row.addView(btns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        int gravity = mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mTvTitle.setGravity(gravity);
        mTvContent.setGravity(gravity);
    }
}
