// Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity), which no registry
// serves. The camera is a device: this is a plain fragment showing the dark scan area with its
// frame, and whatever feeds it a scan (a camera, a test) hands the result to handleDecode, which
// reports it to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.parseColor("#60000000"));
        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * ZXingLibrary.density), Color.WHITE);
        frame.setBackground(border);
        int width = ZXingLibrary.screenWidth > 0 ? ZXingLibrary.screenWidth
                : inflater.getContext().getResources().getDisplayMetrics().widthPixels;
        int side = width * 3 / 5;
        root.addView(frame, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        return root;
    }

    /** A scan result: its text goes to onAnalyzeSuccess, a missing or empty one to onAnalyzeFailed. */
    public void handleDecode(Result result, Bitmap barcode) {
        if (analyzeCallback == null) {
            return;
        }
        if (result == null || TextUtils.isEmpty(result.getText())) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
        }
    }
}
