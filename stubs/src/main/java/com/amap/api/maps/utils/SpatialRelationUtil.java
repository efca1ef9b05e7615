// Stand-in for the AMap map SDK's SpatialRelationUtil (not served by Maven): geometry on a track of points.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {

    private SpatialRelationUtil() {
    }

    /**
     * Finds the point of the track nearest to the given point: the index of the segment's first
     * point, and the nearest point on that segment. A track of one point gives that point.
     * Distances are taken on a local plane, with longitude scaled by the cosine of the latitude.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double cos = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * cos, ay = a.latitude;
            double bx = b.longitude * cos, by = b.latitude;
            double px = point.longitude * cos, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            double nx = ax + t * dx, ny = ay + t * dy;
            double distance = (px - nx) * (px - nx) + (py - ny) * (py - ny);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                bestPoint = new LatLng(ny, nx / cos);
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
