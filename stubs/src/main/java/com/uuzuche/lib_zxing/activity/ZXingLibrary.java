// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing.activity), which no registry
// serves: keeps the screen's size and density, which the scanner screen sizes its frame from.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static int screenWidth;
    static int screenHeight;
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
