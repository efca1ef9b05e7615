// Stand-in for the AMap search SDK's DriveRouteResult (not served by Maven): a drive route result; the stand-in plans no routes, so none is ever made.
package com.amap.api.services.route;

public class DriveRouteResult {
    private DriveRouteResult() {
    }
}
