/*
 * Shows pharmacies near the saved location in a child container that holds either a map or a list
 * fragment. onCreateView wires the views, then loadPharmacies sends one request through
 * ApiService. Its callback keeps the model and picks the map or list view from the map/list flag
 * stored in PrefManager. The two toggle buttons write that flag and swap the child, and
 * checkMapButton re-applies the flag to the buttons on resume, pause, system UI changes and dialog
 * close. A marker passed to showPopup can then be opened as walking directions through an
 * ACTION_VIEW intent.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.Marker;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceGoogleMaps;
import com.lanleren.accessiblemedicine.model.pharmacy.PharmacyModel;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PharmacyFragment extends Fragment {
    /**
     * Same value PharmacyListFragment uses; savePreferences finds the fragment registered under
     * it, so it must match the tag this fragment is added with.
     */
    final String TAG_FRAGMENT_PHARMACY = "tag_frag_pharmacy";
    View rootView;
    LinearLayout lyPopup;
    Button btnPharmacyMap;
    Button btnPharmacyList;
    PharmacyModel pharmacyModel;
    /**
     * Label of the child view last loaded, "farmacias_listado" or "farmacias_mapa". It stays empty
     * until one loads, and the about menu hands it to WebViewControllerActivity.
     */
    String visualizacionActiva = "";

    /**
     * Marker last passed to showPopup; null until then, and showMap builds directions only when it
     * is set.
     */
    Marker mMarker;
    TextView txtPharmacyName;
    TextView txtPharmacyAddress;
    PrefManager prefManager;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_pharmacy, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(rootView.getResources().getString(R.string.menu_pharmacies));

        // setupUI must run first because it creates prefManager and progressBar, which
        // loadPharmacies reads at once.
        setupUI();
        loadPharmacies();

        return rootView;
    }

    /**
     * Everything sits in one try, so a failure part way leaves the later fields null;
     * checkMapButton skips its work when either button is null.
     */
    private void setupUI() {
        try {
            //region Inicializaciones
            this.progressBar = rootView.findViewById(R.id.progressBar);
            prefManager = new PrefManager(getActivity().getApplicationContext());
            lyPopup = rootView.findViewById(R.id.lyPopup);
            // Tapping the popup of the selected marker asks whether to open directions to it.
            lyPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMap();
                }
            });

            txtPharmacyAddress = rootView.findViewById(R.id.txtPharmacyAddress);
            txtPharmacyName = rootView.findViewById(R.id.txtPharmacyName);
            //endregion

            btnPharmacyList = rootView.findViewById(R.id.btnPharmacyList);
            btnPharmacyList.setPressed(false);
            // Switches to the list: stores the flag as false, hides the marker popup and puts the
            // list fragment in the child container. It reads btnPharmacyMap, assigned further
            // down, which works because clicks only arrive after setupUI returns.
            btnPharmacyList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefManager.saveIfShowingMap(false);

                    lyPopup.setVisibility(View.GONE);
                    btnPharmacyMap.setPressed(true);

                    btnPharmacyMap.setTextColor(getResources().getColor(R.color.cButtonTextPressed));
                    btnPharmacyList.setTextColor(getResources().getColor(R.color.cButtonTextNoPressed));

                    loadPharmacyList();
                }
            });
            btnPharmacyList.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            // The listener runs on any system UI visibility change, so low-profile mode is
            // reapplied and the pressed states are restored from the saved flag each time.
            btnPharmacyList.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    btnPharmacyList.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    checkMapButton(prefManager.getIfShowingMap());
                }
            });

            btnPharmacyMap = rootView.findViewById(R.id.btnPharmacyMap);
            btnPharmacyMap.setPressed(true);
            // Switches to the map: stores the flag as true and puts the map fragment in the child
            // container; the popup is left as it is.
            btnPharmacyMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefManager.saveIfShowingMap(true);

                    btnPharmacyList.setPressed(true);

                    btnPharmacyList.setTextColor(getResources().getColor(R.color.cButtonTextPressed));
                    btnPharmacyMap.setTextColor(getResources().getColor(R.color.cButtonTextNoPressed));

                    loadPharmacyMap();
                }
            });
            btnPharmacyMap.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            btnPharmacyMap.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    btnPharmacyMap.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    checkMapButton(prefManager.getIfShowingMap());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accept opens walking directions from the saved coordinates to mMarker and stores the flag as
     * true; with no marker it only closes. Every way of closing ends in the dismiss listener, so
     * the buttons are re-synced whenever the dialog goes away.
     */
    public void showMap (){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View customAlertDialogView = inflater.inflate(R.layout.custom_dialog_negative_layout, null);
        TextView dialogTitle = customAlertDialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = customAlertDialogView.findViewById(R.id.dialog_message);
        Button positiveButton = customAlertDialogView.findViewById(R.id.positive_button);
        Button negativeButton = customAlertDialogView.findViewById(R.id.negative_button);

        dialogTitle.setText(R.string.app_name);
        dialogMessage.setText(R.string.exitApp);
        positiveButton.setText(R.string.accept);
        negativeButton.setText(R.string.cancel);

        builder.setView(customAlertDialogView);
        final AlertDialog dialog = builder.create();

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMarker != null) {
                    String format = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&mode=walking", prefManager.getLatitude(),
                            prefManager.getLongitude(), mMarker.getPosition().latitude, mMarker.getPosition().longitude);

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(format));
                    startActivityForResult(intent, MainControllerActivity.REQUEST_MAP); //ESTE REQUEST CODE NO SE USA...
                    prefManager.saveIfShowingMap(true);
                }
                dialog.dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel syncs and then dismisses, which runs savePreferences a second time;
                // checkMapButton only sets states, so the repeat changes nothing.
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
     * Looks the pharmacy fragment up by tag and re-applies the saved flag to its buttons; with no
     * manager or no fragment under the tag it does nothing.
     */
    private void savePreferences() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                PharmacyFragment fragmParent = (PharmacyFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_PHARMACY);
                if (fragmParent != null) {
                    fragmParent.checkMapButton(prefManager.getIfShowingMap());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true means the map is showing: the map button is shown unpressed and the list button
     * pressed. false also hides the marker popup.
     */
    public void checkMapButton(boolean value){
        try {
            if (btnPharmacyList != null && btnPharmacyMap != null) {
                if (value) {
                    btnPharmacyMap.setPressed(false);
                    btnPharmacyList.setPressed(true);
                } else {
                    lyPopup.setVisibility(View.GONE);
                    btnPharmacyMap.setPressed(true);
                    btnPharmacyList.setPressed(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the saved position as "lat,lng" along with the fixed arguments and the key read from
     * resources. When either saved coordinate is an empty string, no request is made and the
     * location dialog is shown instead. Otherwise the progress bar stays visible until one of the
     * callbacks runs.
     */
    public void loadPharmacies(){
        try {
            if (prefManager.getLatitude().equals("") || prefManager.getLongitude().equals("")) {

                Utils.showDialog(getActivity(), getString(R.string.batLocation));
            } else {
                this.progressBar.setVisibility(View.VISIBLE);

                ApiService restService = new ApiService(new ServiceGoogleMaps());
                Call<PharmacyModel> call = restService.getPharmacies("farmacias", "pharmacy", getString(R.string.googleKey),"es",
                        prefManager.getLatitude() + "," + prefManager.getLongitude(), "1000");
                call.enqueue(new Callback<PharmacyModel>() {
                    @Override
                    public void onResponse(Call<PharmacyModel> call, Response<PharmacyModel> response) {
                        // A successful response with a body loads the view chosen by the saved
                        // flag. A null body still replaces pharmacyModel with null, and an error
                        // status keeps the old model; both show the response message.
                        if (response.isSuccessful()) {
                            pharmacyModel = response.body();
                            if (pharmacyModel != null) {
                                if (prefManager.getIfShowingMap()) {
                                    loadPharmacyMap();
                                } else {
                                    loadPharmacyList();
                                }
                            } else {
                                Utils.showDialog(getActivity(), response.message());
                            }
                        } else {
                            Utils.showDialog(getActivity(), response.message());
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<PharmacyModel> call, Throwable t) {
                        // A network or parsing failure leaves pharmacyModel as it was and shows
                        // the throwable's message.
                        progressBar.setVisibility(View.INVISIBLE);
                        Utils.showError(t.getLocalizedMessage(), getActivity());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commitAllowingStateLoss lets this run from the network callback even after state is saved,
     * at the price that the change can be lost if the activity is restored.
     */
    private void loadPharmacyList(){
        try {
            visualizacionActiva = "farmacias_listado";
            PharmacyListFragment fragmentList = PharmacyListFragment.newInstance(pharmacyModel);
            getFragmentManager().beginTransaction().replace(R.id.contentPharmacy, fragmentList, "PharmacyListFragment").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Works like loadPharmacyList, but puts the map fragment in place under its own tag.
     */
    private void loadPharmacyMap(){
        try {
            visualizacionActiva = "farmacias_mapa";
            PharmacyMapFragment fragmentList = PharmacyMapFragment.newInstance(pharmacyModel);
            getFragmentManager().beginTransaction().replace(R.id.contentPharmacy, fragmentList, "PharmacyMapFragment").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The marker's title fills the name field and its snippet fills the address field.
     */
    public void showPopup(Marker marker){
        try {
            mMarker = marker;
            lyPopup.setVisibility(View.VISIBLE);
            txtPharmacyName.setText(marker.getTitle());
            txtPharmacyAddress.setText(marker.getSnippet());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the activity, so only the about menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_about, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            // Before any view has loaded, the label passed here is empty.
            WebViewControllerActivity.newInstance(getActivity(), false, visualizacionActiva, -1, null);
            getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause both re-apply the saved flag, so the buttons match it after a dialog or
        // another activity has changed it.
        checkMapButton(prefManager.getIfShowingMap());
    }

    @Override
    public void onPause() {
        super.onPause();
        checkMapButton(prefManager.getIfShowingMap());
    }
}
