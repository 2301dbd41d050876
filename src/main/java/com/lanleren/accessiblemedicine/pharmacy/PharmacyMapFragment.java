/*
 * Shows a map with one custom-icon marker for each result in the PharmacyModel passed through the
 * fragment arguments, then fits the camera around them. onCreateView reads the model and
 * preferences and requests the map; onMapReady configures it and calls addMarker, which needs a
 * saved user location. Tapping a marker hands it to MainControllerActivity.showPopup, and tapping
 * its info window opens a dialog whose accept button launches walking directions from the saved
 * location to that marker. Closing that dialog asks the PharmacyFragment found by tag to refresh
 * its map button from the stored showing-map flag.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.model.pharmacy.PharmacyModel;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

public class PharmacyMapFragment extends Fragment implements OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {
    /**
     * savePreferences finds the PharmacyFragment only if it was added under this same tag.
     */
    final String TAG_FRAGMENT_PHARMACY = "tag_frag_pharmacy";
    /**
     * Null until onMapReady runs; addMarker and both map listeners depend on it being set there.
     */
    GoogleMap map;
    View rootView;
    /**
     * Set in onCreateView before the map is requested, so it is available when onMapReady calls
     * addMarker.
     */
    PharmacyModel pharmacyModel;
    /**
     * Supplies the saved user coordinates, used both as the marker precondition and as the
     * directions origin, and the showing-map flag.
     */
    PrefManager prefManager;

    /**
     * The model is kept in the fragment's arguments, so each instance keeps its own and gets it
     * back when the system restores the fragment.
     */
    public static PharmacyMapFragment newInstance(PharmacyModel model) {
        PharmacyMapFragment fragment = new PharmacyMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("pharmacyModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pharmacy_map, container, false);
        // Requires the arguments bundle that newInstance sets.
        pharmacyModel = (PharmacyModel) getArguments().getSerializable("pharmacyModel");
        prefManager = new PrefManager(getActivity().getApplicationContext());

        // The map is a child fragment declared in the inflated layout, so it is found through the
        // child fragment manager.
        SupportMapFragment supportMapFragment =
                (SupportMapFragment)
                        getChildFragmentManager().findFragmentById(R.id.map_fragment);

        // The map arrives later through onMapReady on this fragment; the fields above are already
        // set by then.
        supportMapFragment.getMapAsync(this);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null) {
            return;
        }

        // Any exception during setup, including one from addMarker, is printed and swallowed,
        // leaving the map with whatever settings were applied before it.
        try {
            map = googleMap;
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
            // Both listeners are this fragment: a marker tap reaches onMarkerClick and an
            // info-window tap reaches onInfoWindowClick.
            map.setOnMarkerClickListener(this);
            map.setOnInfoWindowClickListener(this);
            addMarker();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ResourceType")
    public void addMarker() {
        try {
            // An empty latitude or longitude string means no location is saved, and the method
            // returns before any marker is added.
            if (prefManager.getLatitude().equals("") || prefManager.getLongitude().equals("")) {
                Utils.showDialog(getActivity(), getString(R.string.batLocation));
                return;
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The drawable is looked up by the name locations at runtime, decoded once, and shared
            // by every marker's icon.
            Bitmap b = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("locations", "drawable", getActivity().getPackageName()));

            // With no results nothing is included, so builder.build() throws IllegalStateException
            // and the catch below skips the camera move.
            for (int i = 0; i < pharmacyModel.getResults().size(); i++) {
                // Each coordinate is turned into text and parsed back, so its string form must be
                // a valid double; a NumberFormatException ends the loop, keeping only the markers
                // added so far.
                builder.include(new LatLng(Double.parseDouble(String.valueOf(pharmacyModel.getResults().get(i).getGeometry().getLocation().getLat())),
                        Double.parseDouble(String.valueOf(pharmacyModel.getResults().get(i).getGeometry().getLocation().getLng()))));

                map.addMarker(new MarkerOptions()
                        .position(
                                new LatLng(
                                        Double.parseDouble(
                                                String.valueOf(pharmacyModel.getResults().get(i).getGeometry().getLocation().getLat())),
                                        Double.parseDouble(String.valueOf(pharmacyModel.getResults().get(i).getGeometry().getLocation().getLng()))

                                )
                        )
                        .title(pharmacyModel.getResults().get(i).getName())
                        .snippet(pharmacyModel.getResults().get(i).getFormattedAddress())
                        .icon(BitmapDescriptorFactory.fromBitmap(b)));

            }

            // Frames every included point with 50 pixels of padding on each side.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An info-window tap opens the directions dialog for that marker.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        showMap(marker);
    }


    /**
     * Builds a custom two-button dialog for the marker. Accept opens a maps URL in another app
     * through ACTION_VIEW, stores the showing-map flag as true, and dismisses. Cancel refreshes
     * the PharmacyFragment and dismisses. Every dismissal, including back or an outside touch,
     * runs savePreferences through the dismiss listener.
     */
    public void showMap(final Marker marker) {
        AlertDialog.Builder negativeDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        final LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
        View view = layoutInflaterAndroid.inflate(R.layout.custom_dialog_negative_layout, null);

        TextView title = view.findViewById(R.id.dialog_title);
        TextView message = view.findViewById(R.id.dialog_message);
        Button positiveButton = view.findViewById(R.id.positive_button);
        Button negativeButton = view.findViewById(R.id.negative_button);

        title.setText(R.string.app_name);
        message.setText(R.string.exitApp);
        positiveButton.setText(R.string.accept);
        negativeButton.setText(R.string.cancel);

        negativeDialog.setView(view);
        final AlertDialog dialog = negativeDialog.create();

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Origin is the saved coordinate strings and destination is the marker position;
                // %s formats the doubles with Double.toString, so they use a dot, e.g.
                // daddr=40.4,-3.7.
                String url = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&mode=walking",
                        prefManager.getLatitude(),
                        prefManager.getLongitude(),
                        marker.getPosition().latitude, marker.getPosition().longitude);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // The result returns through this fragment's onActivityResult with the REQUEST_MAP
                // request code.
                startActivityForResult(intent, MainControllerActivity.REQUEST_MAP);
                // Saved before dismiss so that the dismiss listener's savePreferences reads true.
                prefManager.saveIfShowingMap(true);
                dialog.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before dismiss, and the dismiss listener then runs it a second time.
                savePreferences();
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                savePreferences();
            }
        });

        dialog.show();
    }

    /**
     * Only reads the showing-map flag and passes it to PharmacyFragment.checkMapButton.
     * getFragmentManager() is null once the fragment is detached. A fragment of another type under
     * the tag makes the cast throw, and the catch absorbs that.
     */
    private void savePreferences() {
        try {
            FragmentManager frag = getFragmentManager();
            if (frag != null) {
                PharmacyFragment pharmacyFragment = (PharmacyFragment) frag.findFragmentByTag(TAG_FRAGMENT_PHARMACY);
                if (pharmacyFragment != null) {
                    pharmacyFragment.checkMapButton(prefManager.getIfShowingMap());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the host activity to MainControllerActivity and asks it to show its popup for the
     * marker. Returning false keeps the map's default behaviour, so the camera also moves to the
     * marker and its info window opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (getActivity() != null) {
            MainControllerActivity activity = (MainControllerActivity) getActivity();
            activity.showPopup(marker);
        }
        return false;
    }
}
