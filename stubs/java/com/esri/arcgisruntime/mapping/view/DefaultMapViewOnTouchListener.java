/* Stands in for the ArcGIS Runtime SDK 100 for Android: only what this project calls, written from its calls. */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** Turns touches on a map view into gestures: a drag pans, a pinch zooms; subclasses hook into each gesture. */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {

    private final MapView mapView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        this.mapView = mapView;
        // Double taps are not handled here, whereas the SDK's listener zooms in on a double tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                com.esri.arcgisruntime.geometry.Point centre = screenPoint(mapView.getWidth() / 2f + distanceX, mapView.getHeight() / 2f + distanceY);
                if (centre != null) {
                    mapView.setViewpointCenterAsync(centre, mapView.getMapScale());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return DefaultMapViewOnTouchListener.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return DefaultMapViewOnTouchListener.this.onScale(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                DefaultMapViewOnTouchListener.this.onScaleEnd(detector);
            }
        });
    }

    private com.esri.arcgisruntime.geometry.Point screenPoint(float x, float y) {
        return mapView.screenToLocation(new android.graphics.Point(Math.round(x), Math.round(y)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // No twist is detected, so onRotate runs only when called directly, while the SDK's
        // listener rotates the map on a two-finger twist.
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            onUp(event);
        }
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /** Zooms about the view's centre by the pinch's factor. */
    public boolean onScale(ScaleGestureDetector detector) {
        // Unlike the SDK, which keeps the point between the fingers fixed while zooming, this stub
        // ignores the pinch's focal point.
        com.esri.arcgisruntime.geometry.Point centre = screenPoint(mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        if (centre != null) {
            mapView.setViewpointCenterAsync(centre, mapView.getMapScale() / detector.getScaleFactor());
        }
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The map does not glide on after a fling. */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onRotate(MotionEvent event, double rotationAngle) {
        mapView.setViewpointRotationAsync(mapView.getMapRotation() + rotationAngle);
        return true;
    }

    public boolean onUp(MotionEvent e) {
        return false;
    }
}
