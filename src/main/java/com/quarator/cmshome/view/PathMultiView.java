package com.quarator.cmshome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay of an image map: outlines each area, given as x, y, x, y ... in view pixels.
 */
public class PathMultiView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<List<Float>> pointList = new ArrayList<>();

    public PathMultiView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setPointList(List<List<Float>> pointList) {
        this.pointList = pointList == null ? new ArrayList<List<Float>>() : pointList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (List<Float> points : pointList) {
            if (points.size() < 2) continue;
            Path path = new Path();
            path.moveTo(points.get(0), points.get(1));
            for (int i = 2; i + 1 < points.size(); i += 2) {
                path.lineTo(points.get(i), points.get(i + 1));
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
