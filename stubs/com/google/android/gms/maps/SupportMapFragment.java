// Stands in for com.google.android.gms.maps.SupportMapFragment of play-services-maps (needs Google Play services
// and a map renderer): a fragment whose view is the plain stand-in GoogleMap, handed to the callback once the
// view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private OnMapReadyCallback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            deliver();
        }
    }

    /**
     * Calls back on the main thread with the map, as soon as the fragment has its view.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        this.callback = callback;
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        final OnMapReadyCallback ready = callback;
        final GoogleMap readyMap = map;
        callback = null;
        new Handler(Looper.getMainLooper()).post(() -> ready.onMapReady(readyMap));
    }
}
