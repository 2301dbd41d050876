/*
 * Turns the pharmacy model passed in through the arguments into list rows sorted by distance, and
 * on a tap asks whether to open walking directions to that pharmacy. The model travels as a
 * Serializable argument and is read back in onCreateView, and loadPharmacies builds the rows from
 * it. Pull-to-refresh runs the same method on the same model without a new request. Two row lists
 * are kept so that a tap on the sorted list can be traced back to its result. Closing the dialog
 * re-syncs the parent's map and list buttons through the fragment found under
 * TAG_FRAGMENT_PHARMACY.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.model.pharmacy.PharmacyModel;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;

public class PharmacyListFragment extends Fragment implements PharmacyListAdapter.PharmacyAdapterCallback {
    /**
     * Must equal the tag PharmacyFragment is registered under, since savePreferences looks it up
     * by this value.
     */
    final String TAG_FRAGMENT_PHARMACY = "tag_frag_pharmacy";
    View rootView;
    PharmacyListAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Rows after sorting, in the order the adapter shows them.
     */
    ArrayList<PharmacyListItems> itemsData;
    // The rows in the order of the results, before they are sorted by distance
    ArrayList<PharmacyListItems> itemsInResultOrder;
    PharmacyModel pharmacyModel;
    PrefManager prefManager;

    /**
     * The model has to be Serializable for putSerializable; onCreateView reads it back under the
     * same key.
     */
    public static PharmacyListFragment newInstance(PharmacyModel _pharmacyModel){
        PharmacyListFragment fragment = new PharmacyListFragment();
        Bundle args = new Bundle();
        args.putSerializable("pharmacyModel", _pharmacyModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_pharmacy_list, container, false);
        pharmacyModel = (PharmacyModel) getArguments().getSerializable("pharmacyModel");

        setupUI();
        loadPharmacies();

        return rootView;
    }

    private void setupUI(){
        try {
            //region Inicializaciones
            prefManager = new PrefManager(getActivity().getApplicationContext());
            //endregion
            recyclerView = rootView.findViewById(R.id.recycleViewPharmacyList);

            swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPharmacies();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPharmacies(){
        try {
            // With no saved coordinates no distance can be computed, so the refresh spinner is
            // stopped and the location dialog is shown.
            if (prefManager.getLatitude().equals("") || prefManager.getLongitude().equals("")) {
                swipeRefresh.setRefreshing(false);

                Utils.showDialog(getActivity(), getString(R.string.batLocation));
            } else {
                itemsData = new ArrayList<>();
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(llm);

                DividerItemDecoration dividerItemDecoration =
                        new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts));
                // Refresh calls this method again, and adding the divider only when none exists
                // keeps the dividers from stacking.
                if (recyclerView.getItemDecorationCount() == 0)
                    recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // A null model stops here with the layout set but no adapter.
                if (pharmacyModel == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }

                for (int i = 0; i < pharmacyModel.getResults().size(); i++) {
                    try {
                        // A result with no opening hours, or one whose hours throw when read,
                        // keeps "?".
                        String time = "?";
                        try {
                            time = (pharmacyModel.getResults().get(i).getOpeningHours().getOpenNow()) ? "Abierto" : "Cerrado";
                        } catch (Exception e) {
                            // sin horario disponible: se deja "?"
                        }

                        itemsData.add(new PharmacyListItems(Utils.properCase(pharmacyModel.getResults().get(i).getName()),
                                Utils.properCase(pharmacyModel.getResults().get(i).getFormattedAddress()),
                                time, Utils.calculateDistance(
                                        pharmacyModel.getResults().get(i).getGeometry().getLocation().getLat().floatValue(),
                                        pharmacyModel.getResults().get(i).getGeometry().getLocation().getLng().floatValue(),
                                        getActivity().getApplicationContext())
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other failure while building a row ends the whole method before a
                        // new adapter is set.
                        return;
                    }
                }

                // The copy is taken before sorting, so indexOf can map a sorted row back to its
                // result index. Example: results A at 800 m and B at 200 m give itemsInResultOrder
                // [A, B] and, after sorting, itemsData [B, A]. A tap on row 0 finds B at index 1
                // and routes to getResults().get(1).
                itemsInResultOrder = new ArrayList<>(itemsData);
                Utils.orderPharmacyItemsList(itemsData);
                Utils.formatPinpointDistance(itemsData);

                adapter = new PharmacyListAdapter(itemsData, this);
                recyclerView.setAdapter(adapter);
                // After a pull-to-refresh the gesture is also disabled, so it works once per view;
                // a first load with no refresh running leaves it enabled.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickPharmacy(int position) {
        showMap(position);
    }

    /**
     * indexOf compares rows by reference because PharmacyListItems defines no equals, so it finds
     * the same object in the unsorted list. Accept opens walking directions and stores the flag as
     * false, keeping the list as the saved view. The dismiss listener re-syncs the buttons however
     * the dialog closes.
     */
    public void showMap(final int position) {
        final int result = itemsInResultOrder.indexOf(itemsData.get(position));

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
                String format = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&mode=walking", prefManager.getLatitude(),
                        prefManager.getLongitude(), pharmacyModel.getResults().get(result).getGeometry().getLocation().getLat(),
                        pharmacyModel.getResults().get(result).getGeometry().getLocation().getLng());
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(format));
                startActivityForResult(intent, MainControllerActivity.REQUEST_MAP); //ESTE REQUEST CODE NO SE USA
                prefManager.saveIfShowingMap(false);

                dialog.dismiss();
            }
        });
        
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs savePreferences again through the dismiss listener, with the
                // same result.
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
     * Re-applies the saved map flag to the buttons of the fragment under the pharmacy tag; does
     * nothing when the manager or that fragment is missing.
     */
    private void savePreferences() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                PharmacyFragment fragmParent = (PharmacyFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_PHARMACY);
                if (fragmParent != null)
                    fragmParent.checkMapButton(prefManager.getIfShowingMap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
