package com.quarator.cmshome.utils;

import com.quarator.cmshome.homebean.Point;

import java.util.List;

/**
 * Point-in-polygon test for the image map's areas.
 */
public class SpatialRelationUtil {

    /**
     * Ray casting: a point is inside when a ray to its right crosses the outline an odd number of
     * times.
     */
    public static boolean isPolygonContainsPoint(List<Point> polygon, Point point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            Point a = polygon.get(i), b = polygon.get(j);
            if ((a.getY() > point.getY()) != (b.getY() > point.getY())
                    && point.getX() < (b.getX() - a.getX()) * (point.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
