// Stands in for com.google.android.gms.maps.GoogleMap of play-services-maps (needs Google Play services and a map
// renderer): no tiles; the map is a plain list of its markers, each a labelled view. A tap on a marker goes to
// the marker-click listener and, unless that consumes it, shows the marker's popup (title and snippet), whose
// tap goes to the info-window-click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    final ScrollView view;
    private final LinearLayout markers;
    private final TextView popup;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker popupMarker;

    GoogleMap(Context context) {
        view = new ScrollView(context);
        markers = new LinearLayout(context);
        markers.setOrientation(LinearLayout.VERTICAL);
        view.addView(markers);
        popup = new TextView(context);
        popup.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(popupMarker);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        final TextView label = new TextView(view.getContext());
        label.setText(marker.getTitle());
        label.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                showPopup(marker, label);
            }
        });
        markers.addView(label);
        return marker;
    }

    /**
     * The plain map always shows every marker, so there is no camera to move.
     */
    public void animateCamera(CameraUpdate update) {
    }

    private void showPopup(Marker marker, View label) {
        popupMarker = marker;
        popup.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        markers.removeView(popup);
        markers.addView(popup, markers.indexOfChild(label) + 1);
    }
}
