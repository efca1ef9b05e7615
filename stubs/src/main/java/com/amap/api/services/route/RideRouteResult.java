// Stand-in for the AMap search SDK's RideRouteResult (not served by Maven): the cycling routes found; the stand-in
// plans no routes, so none is ever made.
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult {
    private final List<RidePath> paths;

    RideRouteResult(List<RidePath> paths) {
        this.paths = paths;
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}
