// Stand-in for the Google Maps v1 add-on's MapView (com.google.android.maps, served by no registry):
// a view that draws its overlays over a plain background with a simple Projection, hands taps to
// the overlays' onTap, and places child views at map points.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

    private static final int DEFAULT_WIDTH = 480;
    private static final int DEFAULT_HEIGHT = 800;
    private static final int BACKGROUND = Color.rgb(230, 228, 220);

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    GeoPoint center = new GeoPoint(0, 0);
    int zoomLevel = 1;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context) {
        this(context, null);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    /** A projection for the current centre, zoom and size (480x800 before the first layout). */
    public Projection getProjection() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        return new Projection(center, zoomLevel, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this, false);
        }
    }

    /** A tap goes to the overlays from the top (last added) down until one handles it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
                List<Overlay> list = new ArrayList<Overlay>(overlays);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).onTap(p, this)) {
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizeFrom(widthMeasureSpec, DEFAULT_WIDTH),
                sizeFrom(heightMeasureSpec, DEFAULT_HEIGHT));
    }

    private static int sizeFrom(int measureSpec, int defaultSize) {
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return defaultSize;
        }
        return MeasureSpec.getSize(measureSpec);
    }

    /** Each child sits at its point's pixel plus (x, y), aligned by its Gravity bits. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Projection projection = getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Point p = new Point();
            if (lp.point != null) {
                projection.toPixels(lp.point, p);
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left = p.x + lp.x;
            int top = p.y + lp.y;
            switch (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    left -= width / 2;
                    break;
                case Gravity.RIGHT:
                    left -= width;
                    break;
            }
            switch (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    top -= height / 2;
                    break;
                case Gravity.BOTTOM:
                    top -= height;
                    break;
            }
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, 0, 0, Gravity.TOP | Gravity.LEFT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height, null, 0, 0, Gravity.TOP | Gravity.LEFT);
    }

    /** A child's place: at point (or the view's top left when null), moved by (x, y). */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public GeoPoint point;
        public int x;
        public int y;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }
    }
}
