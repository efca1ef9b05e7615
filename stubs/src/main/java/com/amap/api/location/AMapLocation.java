// Stand-in for the AMap location SDK's AMapLocation (not served by Maven): a location fix with the SDK's error code
// (0 is a valid fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The stand-in's code for "no fix": the location setting holds no usable point. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
