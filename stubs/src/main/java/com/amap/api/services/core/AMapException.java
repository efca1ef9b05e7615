// Stand-in for the AMap search SDK's AMapException (not served by Maven): the result codes search listeners receive.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in plans no routes: every route search ends with this code. */
    public static final int CODE_AMAP_ROUTE_FAIL = 3003;

    public AMapException(String message) {
        super(message);
    }
}
