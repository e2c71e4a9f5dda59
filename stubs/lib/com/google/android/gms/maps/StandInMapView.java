// Stand-in for the Google Maps renderer (no Play services on this host): a plain view that draws the
// stand-in GoogleMap's markers around its camera target on a flat background, shows the open info
// window and the enabled controls, and turns taps into marker / info-window / button clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

final class StandInMapView extends FrameLayout {
    private final GoogleMap map;
    private final float dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View zoomIn, zoomOut, myLocation;
    private View infoWindow;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        dp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        zoomIn = addButton("+", Gravity.BOTTOM | Gravity.END, 64, v -> map.zoomBy(1));
        zoomOut = addButton("-", Gravity.BOTTOM | Gravity.END, 8, v -> map.zoomBy(-1));
        myLocation = addButton("o", Gravity.TOP | Gravity.END, 8, v -> map.performMyLocationButtonClick());
        refresh();
    }

    private View addButton(String text, int gravity, int marginDp, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        LayoutParams lp = new LayoutParams((int) (48 * dp), (int) (48 * dp), gravity);
        int m = (int) (marginDp * dp);
        lp.setMargins(0, m, (int) (8 * dp), m);
        addView(button, lp);
        return button;
    }

    void refresh() {
        zoomIn.setVisibility(map.getUiSettings().isZoomControlsEnabled() ? VISIBLE : GONE);
        zoomOut.setVisibility(zoomIn.getVisibility());
        myLocation.setVisibility(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled() ? VISIBLE : GONE);
        invalidate();
    }

    void showInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (8 * dp);
            addView(window, lp);
        }
    }

    /** Web-Mercator position of the point relative to the camera target, in pixels from the view's centre. */
    private float[] toScreen(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double world = 256 * dp * Math.pow(2, c.zoom);
        return new float[]{
                (float) ((x(p.longitude) - x(c.target.longitude)) * world + getWidth() / 2f),
                (float) ((y(p.latitude) - y(c.target.latitude)) * world + getHeight() / 2f)};
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /**
     * Markers are drawn over a flat colour picked by map type rather than over map tiles, and a
     * marker with no icon becomes a filled circle, unlike Google Maps, which draws its default
     * pin.
     */
    @Override protected void onDraw(Canvas canvas) {
        int type = map.getMapType();
        canvas.drawColor(type == GoogleMap.MAP_TYPE_SATELLITE ? 0xFF3B5330 : type == GoogleMap.MAP_TYPE_HYBRID ? 0xFF4A5E3A : 0xFFEDE9E0);
        int r = (int) (12 * dp);
        for (Marker marker : map.getMarkers()) {
            float[] p = toScreen(marker.getPosition());
            int alpha = (int) (255 * marker.getAlpha());
            if (marker.getIcon() != null) {
                Drawable d = getContext().getDrawable(marker.getIcon().getResourceId());
                d.setBounds((int) p[0] - r, (int) p[1] - 2 * r, (int) p[0] + r, (int) p[1]);
                d.setAlpha(alpha);
                d.draw(canvas);
            } else {
                paint.setColor(Color.argb(alpha, 0xE5, 0x39, 0x35));
                canvas.drawCircle(p[0], p[1] - r, r * 0.7f, paint);
            }
        }
    }

    /**
     * Only the finger-up action does anything, and every other action is swallowed. Drags and
     * pinches therefore never pan or zoom the camera, unlike Google Maps, where both gestures are
     * on by default. Here the camera moves only through the zoom buttons.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Marker hit = null;
        double best = 24 * dp;
        for (Marker marker : map.getMarkers()) {
            float[] p = toScreen(marker.getPosition());
            double d = Math.hypot(p[0] - event.getX(), p[1] - 12 * dp - event.getY());
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            map.performMarkerClick(hit);
        } else {
            map.closeInfoWindow();
        }
        return true;
    }
}
