/*
 * Fills the map's info windows for detail markers. setWindowLayoutRes names the window layout, and
 * render sets its text view. Client markers, recognized by their tag, show a fixed client label
 * with their own text and background colors. Asset markers show their title.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.quaviren.map.BaseInfoWindowAdapter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.bean.location.LocationType;

class DetailMarkerWindowAdapter extends BaseInfoWindowAdapter {

    DetailMarkerWindowAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setWindowLayoutRes() {
        return R.layout.layout_detail_marker_window;
    }

    @Override
    protected void render(Marker marker, View view) {
        TextView title = view.findViewById(R.id.tv_content);
        // The tag is compared by reference, so it must be the same LocationType object the
        // presenter stored on the marker.
        if (marker.getTag() == LocationType.CLIENT_LOCATION) {
            title.setText(R.string.client);
            title.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            title.setBackgroundColor(getContext().getResources().getColor(R.color.alpha0));
        } else {
            title.setText(marker.getTitle());
        }
    }
}
