// Stand-in for the AMap map SDK's MapView (not served by Maven): a plain FrameLayout that draws no map; it owns the
// AMap controller and passes the activity's lifecycle calls on to it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap().load();
    }

    public void onResume() {
        getMap().resume();
    }

    public void onPause() {
        getMap().pause();
    }

    public void onDestroy() {
        getMap().destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
