// Stand-in for the AMap search SDK's WalkRouteResult (not served by Maven): a walk route result; the stand-in plans no routes, so none is ever made.
package com.amap.api.services.route;

public class WalkRouteResult {
    private WalkRouteResult() {
    }
}
