// Stand-in for the AMap map SDK's LocationSource (not served by Maven): what feeds the map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
