/*
 * Lists the records of the current medicine search and, when one is tapped, fetches its full
 * detail over the network and opens the detail screen. The records come from the static search
 * held by MedicineSearchControllerActivity, which must be set before the view is created. The list
 * is built once in onCreateView. A tap reaches onClickMedicine through the adapter callback, which
 * checks connectivity, and then getMedicineDetail calls the API. Its callbacks hide the progress
 * bar and either open the detail or show an error.
 */
package com.lanleren.accessiblemedicine.medicines.online.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.search.Registro;
import com.lanleren.accessiblemedicine.utils.Connectivity;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;

public class MedicinesFragment extends Fragment implements MedicineAdapter.MedicineAdapterCallback{

    View rootView;
    /**
     * Built in record order, so index i here matches index i in getRegistro(); onClickMedicine
     * relies on this to map a tapped position back to its record.
     */
    ArrayList<MedicineItems> itemsData;

    RecyclerView recyclerView;
    MedicineAdapter adapter;
    ProgressBar progressBar;

    public MedicinesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list is filled synchronously from data already in memory, so the returned view
        // already has its adapter and rows.
        rootView = inflater.inflate(R.layout.fragment_medicines, container, false);
        loadMedicines();
        return rootView;
    }

    private void loadMedicines() {
        try {
            progressBar = rootView.findViewById(R.id.progressBar);
            recyclerView = rootView.findViewById(R.id.recycleViewMedicines);
            itemsData = new ArrayList<>();
            // Declares that the RecyclerView's own size does not change with its contents, so it
            // can skip a full relayout when items change.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts));
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            for ( int i = 0; i < MedicineSearchControllerActivity.mMedicineSearch.getRegistro().size(); i++) {
                Registro registro = MedicineSearchControllerActivity.mMedicineSearch.getRegistro().get(i);
                // Name and description are shown in proper case, and every row gets the same
                // ic_next icon. An empty result gives an empty list.
                itemsData.add(new MedicineItems(  Utils.properCase(registro.getEspenom()),  Utils.properCase(registro.getEspedes()), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next)));
            }

            // The bar is hidden only after the list is filled; if anything above throws, it stays
            // visible and no adapter is set.
            progressBar.setVisibility(View.GONE);
            adapter = new MedicineAdapter(itemsData, this);
            recyclerView.setAdapter(adapter);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClickMedicine(int idPosition) {

            // Without a connection no request is made and a dialog reports the error. The tapped
            // position is used directly as an index into the records.
            if(Connectivity.isConnected(getActivity().getApplicationContext())) {
            Registro registro = MedicineSearchControllerActivity.mMedicineSearch.getRegistro().get(idPosition);
            getMedicineDetail( registro.getEspecod(),
                               registro.getEspefecha(),
                               registro.getEspelote(),
                               registro.getEspenumeroserie(),
                               registro.getEspeaceptacaducada(),
                               registro.getEspeaceptacaducadaenunmes());
        } else {
                Utils.showDialog(getActivity(), getString(R.string.errorConnection));
        }

    }

    /**
     * The progress bar stays visible until one of the two callbacks runs. The callbacks show
     * nothing more once the fragment is no longer attached.
     */
    private void getMedicineDetail(String cn, String fechaCaducidad, String lote, String numeroSerie, Boolean aceptaCaducada, Boolean aceptaCaducadaEnUnMes) {
            try
            {
                progressBar.setVisibility(View.VISIBLE);
                ApiService apiService = new ApiService(new ServiceClient(), getActivity().getApplicationContext());
                apiService.searchMedicinesFromCode(cn, fechaCaducidad, lote , numeroSerie, aceptaCaducada, aceptaCaducadaEnUnMes, new ApiService.CallApiService<MedicineDetail>() {
                    @Override
                    public void onResponseSuccess(MedicineDetail object) {
                        // Hidden before the isAdded check, so the bar is cleared even when the
                        // result is then ignored.
                        progressBar.setVisibility(View.GONE);
                        // The user left the screen before the answer came.
                        if (!isAdded())
                            return;
                        // A null body is treated as an empty response and reported as an error,
                        // not as success.
                        if (object != null) {
                            MedicineDetailControllerActivity.newInstance(getActivity(), "", object, true);
                        } else {
                            Utils.showError(getString(R.string.empty_response), getActivity());
                        }
                    }

                    @Override
                    public void onResponseError(String msg) {
                        progressBar.setVisibility(View.GONE);
                        if (!isAdded())
                            return;
                        Utils.showError(msg, getActivity());
                    }
                });
            }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true);
    }

}
