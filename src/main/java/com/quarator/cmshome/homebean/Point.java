package com.quarator.cmshome.homebean;

/**
 * A corner of an image-map area in view pixels, with the link of its area.
 */
public class Point {
    private float x;
    private float y;
    private String appData;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public Point setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public Point setY(float y) {
        this.y = y;
        return this;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }
}
