// Stand-in for the AMap search SDK's BusRouteResult (not served by Maven): a bus route result; the stand-in plans no routes, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
    private BusRouteResult() {
    }
}
