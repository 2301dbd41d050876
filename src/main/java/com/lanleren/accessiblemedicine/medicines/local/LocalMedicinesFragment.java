/*
 * Shows stored medicines grouped by profile in a RecyclerView, lets the user open or delete one,
 * and refreshes stored entries from the online service. setMedicineList runs when the view is
 * created and on every resume. It puts a fresh ConcatAdapter on the list and, depending on
 * showingAllMedicines, builds either one section for the selected profile or one section per
 * profile. Each section comes from showLocalMedicines, which appends a header adapter and a
 * LocalMedicinesAdapter and adds the section's medicines to allItemsData. When the view is created
 * and the device reports a connection, TestConnectivity makes a probe request in the background
 * and then asks the service for fresh details of every item in allItemsData, writing each answer
 * back through DatabaseAsync. Deletion goes through a confirmation dialog that looks the row up
 * through LiveData, removes the item from the section list and deletes the row.
 */
package com.lanleren.accessiblemedicine.medicines.local;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.model.userData.UserWithMedicine;
import com.lanleren.accessiblemedicine.utils.Connectivity;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class LocalMedicinesFragment extends Fragment {
    View rootView; //vista raiz del fragmento, para poder localizar cualquier vista dentro de él.
    RecyclerView recyclerView; // lista de items para mostrar el nombre y la descripción del medicamento
    ProgressBar progressBar;
    /**
     * Adapter of the section built last by showLocalMedicines; a confirmed deletion notifies this
     * adapter of the removed position.
     */
    LocalMedicinesAdapter adapter;
    /**
     * deleteMedicine indexes this list with the tapped position, so it must be the list of the
     * section whose delete was tapped when the dialog button is pressed.
     */
    ArrayList<LocalMedicinesItems> itemsData;
    /**
     * The medicines of every section shown, without the empty-profile placeholders; the refresh
     * from the service reads it.
     */
    ArrayList<LocalMedicinesItems> allItemsData = new ArrayList<>();
    RelativeLayout rLLocalMedicine;
    RelativeLayout rltInfo;
    /**
     * Holds one header adapter and one medicine adapter per profile section, in the order
     * showLocalMedicines is called; a new instance replaces it on every rebuild so that sections
     * are not added twice.
     */
    ConcatAdapter concatAdapter;
    /**
     * Position of the last item tapped or chosen for deletion; passed to notifyItemRemoved once
     * the row is found in the database.
     */
    int medicinePosition = 0;
    Boolean updateData = false;
    /**
     * Read on each rebuild: true lists every profile's medicines, false only the profile stored as
     * selected in PrefManager.
     */
    public boolean showingAllMedicines = false;

    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_local_medicines, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        (((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(R.string.menu_medicines);
        setMedicineList();
        // Started after setMedicineList so that allItemsData already holds the medicines the
        // refresh walks through.
        updateLocalMedicines();
        return rootView;
    }

    private void setMedicineList() {
        new PrefManager(this.getContext());
        recyclerView = rootView.findViewById(R.id.recycleViewLocalMedicine);
        // A new ConcatAdapter and an empty allItemsData on each call, so a rebuild on resume
        // starts from no sections instead of adding a second copy of each.
        concatAdapter = new ConcatAdapter();
        recyclerView.setAdapter(concatAdapter);
        allItemsData = new ArrayList<>();
        if(showingAllMedicines)
            getAllLocalMedicines();
        else
            getLocalMedicines();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMedicineList();
    }

    /**
     * Waits on each query result in turn. The users-with-medicines query only decides whether the
     * info panel shows. Then every stored profile gets a section with its medicines, and the
     * headers are numbered 0, 1, 2 in order. Example: two profiles, the first with 3 medicines and
     * the second with none, give header 0 plus 3 rows, then header 1 plus the placeholder row.
     */
    private void getAllLocalMedicines() {
        try {
            AppDatabase appDB = AppDatabase.getDatabase(this.getContext());
            List<UserWithMedicine> userWithMedicine = appDB.userDataModel().getAllUsersWithMedicines().get();

            rltInfo = rootView.findViewById(R.id.rltInfo);
            rLLocalMedicine = rootView.findViewById(R.id.rLLocalMedicine);

            // When the query returns nothing, the info panel is shown, the container's content
            // description is set to the no-medicines text for screen readers, and no section is
            // added.
            if (userWithMedicine.isEmpty()) {
                rltInfo.setVisibility(View.VISIBLE);
                rLLocalMedicine.setContentDescription(getString(R.string.infoNoMedicines));
            } else {
                rltInfo.setVisibility(View.GONE);
                int _index = 0;
                List<UserData> _lstUserData = appDB.userDataModel().getUserDataList().get();

                for (UserData ud :
                        _lstUserData) {
                    List<MedicineDetail> medicinesListDataModel = appDB.medicineDetailModel().getMedicineListByUser(ud.id_user).get();
                    showLocalMedicines(medicinesListDataModel, ud, _index);
                    _index = _index + 1;
                }

            }
        } catch (ExecutionException e) {
            Log.e("ExecutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }
    }

    /**
     * Builds a single section for the profile stored as selected, always with header index 0. An
     * empty list still gets a section showing the placeholder row; only a null list adds nothing.
     * Any exception is printed, and the sections already added stay in place.
     */
    public void getLocalMedicines() {
        try {
            PrefManager prefs = new PrefManager(this.getContext());
            rltInfo = rootView.findViewById(R.id.rltInfo);

            List<MedicineDetail> medicinesListDataModel = AppDatabase.getDatabase(this.getContext())
                    .medicineDetailModel().getMedicineListByUser(prefs.getSelcetedUserData().id_user)
                    .get();

            // The info panel is hidden in both branches; here the empty case is shown as a
            // placeholder row instead of through the panel.
            if (medicinesListDataModel == null || medicinesListDataModel.isEmpty()) {
                rltInfo.setVisibility(View.GONE);
                if (medicinesListDataModel != null)
                    showLocalMedicines(medicinesListDataModel, prefs.getSelcetedUserData(), 0);
            } else {
                rltInfo.setVisibility(View.GONE);
                showLocalMedicines(medicinesListDataModel, prefs.getSelcetedUserData(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the probe only when the platform reports a network; otherwise no refresh and no dialog
     * happen.
     */
    private void updateLocalMedicines() {
        try {
            if (Connectivity.isConnected(getActivity().getApplicationContext())) {
                new TestConnectivity().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showEmptyMedicine() {

    }

    /**
     * Asks the service for the current details of one stored medicine by code, expiry date, lot
     * and serial number, plus the two expiry acceptance flags. The response arrives in the
     * callback, which can run after this method has returned.
     */
    private void getMedicineDetailForCode(int _idHistorial, String _code, String _codeDate, String _codeLot, String _codeNumSerie,
                                          Boolean acceptCaducada, Boolean acceptCaducaEnUnMes) {
        try {
            ApiService apiService = new ApiService(new ServiceClient(),
                    getActivity().getApplicationContext());
            apiService.searchMedicinesFromCode(_code, _codeDate, _codeLot, _codeNumSerie,
                    acceptCaducada, acceptCaducaEnUnMes,
                    new ApiService.CallApiService<MedicineDetail>() {

                        @Override
                        public void onResponseSuccess(MedicineDetail medicineDetail) {
                            if (medicineDetail != null) {
                                // The service answer lacks the local row's history id; setting it
                                // makes the update target the stored row that the request came
                                // from.
                                medicineDetail.setIdHistorial(_idHistorial);
                                AppDatabase appDB = AppDatabase.getDatabase(getActivity().getApplicationContext());
                                DatabaseAsync.updateMedicineAsync(appDB, medicineDetail, DatabaseAsync.UPDATE_MEDICINE);

                            } else {
                                Utils.showError(getString(R.string.empty_response), getActivity());
                            }
                        }

                        @Override
                        public void onResponseError(String message) {
                            progressBar.setVisibility(View.INVISIBLE);
                            Utils.showError(message, getActivity());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Probes real internet access: it performs an HTTP request on a background thread, reports
     * true only on a 200 answer, then acts on the result on the main thread in onPostExecute.
     */
    public class TestConnectivity extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The target comes from the system property connectivity.check.url when it is set,
                // otherwise from the built-in default. The connect timeout is 3000 ms, and any IO
                // error counts as offline.
                URL url = new URL(System.getProperty("connectivity.check.url", "https://www.google.com"));
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A failed probe shows the update-error dialog; a successful probe with no medicines
            // in allItemsData does nothing.
            if (!result) {
                Utils.showDialog(getActivity(), getString(R.string.snack_error_update_medicine));
            } else {
                if (allItemsData.size() > 0) {
                    // Waits 500 ms, then issues one refresh request per medicine of every
                    // section shown.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int i = 0;
                            for (i = 0; i < allItemsData.size(); i++) {
                                getMedicineDetailForCode(allItemsData.get(i).getMedicineIdHistory(), allItemsData.get(i).getMedicineCode(), allItemsData.get(i).getMedicineDateExpiry(), allItemsData.get(i).getMedicineLot(), allItemsData.get(i).getMedicineSerialNumber(), allItemsData.get(i).getAceptaCaduca(), allItemsData.get(i).getAceptaCaducaEnUnMes());
                            }
                            // After the loop i equals the size, so the success dialog follows once
                            // every request has been issued, without waiting for any response.
                            if (i == allItemsData.size()) {
                                try {
                                    Utils.showDialog(getActivity(), getString(R.string.snack_updated_medicine));
                                } catch (Exception ex) {
                                    Log.e("Exception", ex.toString());
                                }
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Turns one profile's rows into list items and appends a header adapter plus a medicine
     * adapter for them to concatAdapter; index is the section number given to the header. Items
     * keep the stored history id, codes, lot, serial and flags so that a tap, a delete or a
     * refresh can find the row again. Names and descriptions are passed through Utils.properCase.
     */
    private void showLocalMedicines(List<MedicineDetail> _lstMedicineListObject, UserData _userData, int index) {
        try {
            recyclerView = rootView.findViewById(R.id.recycleViewLocalMedicine);
            // itemsData is replaced on every call. When several profiles are shown, it ends up
            // holding only the last profile's items; a section's delete first puts its own list
            // back, and the refresh reads allItemsData, which gathers every section's medicines.
            itemsData = new ArrayList<>();


            // An empty profile gets one placeholder row with history id -1, empty fields and
            // isLast true, so the section is not blank.
            if (_lstMedicineListObject != null && _lstMedicineListObject.isEmpty()) {
                itemsData.add(new LocalMedicinesItems(-1, "",
                        "",
                        "",
                        "Este perfil no tiene medicamentos asociados.",
                        "",
                        "",
                        "",
                        false,
                        false,
                        _userData, true));
            }

            for (int i = 0; i < _lstMedicineListObject.size(); i++) {
                // Marks the final row of the section: for 3 medicines, i = 2 gives true, while i =
                // 0 and i = 1 give false.
                Boolean isLast = i == _lstMedicineListObject.size() - 1;
                itemsData.add(new LocalMedicinesItems(_lstMedicineListObject.get(i).getIdHistorial(), _lstMedicineListObject.get(i).getId_medicine(),
                        _lstMedicineListObject.get(i).getCodNacional(),
                        Utils.properCase(_lstMedicineListObject.get(i).getNombre()),
                        Utils.properCase(_lstMedicineListObject.get(i).getDescripcion()),
                        _lstMedicineListObject.get(i).getFechaCaducidad(),
                        _lstMedicineListObject.get(i).getLote(),
                        _lstMedicineListObject.get(i).getNumeroSerie(),
                        _lstMedicineListObject.get(i).isAceptaMedicinaCaducada(),
                        _lstMedicineListObject.get(i).isAceptaMedicinaCaducaEnUnMes(),
                        _userData, isLast));
            }
            // Only real medicines go into allItemsData; the placeholder is left out, so the
            // refresh never sends a request for history id -1.
            if (!_lstMedicineListObject.isEmpty()) {
                allItemsData.addAll(itemsData);
            }

            // The layout manager, fixed size and animator are set again for each section, and each
            // call replaces the previous ones on the same RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            adapter = new LocalMedicinesAdapter(itemsData, new MedicineListener() {
                // Captured when this listener is created, that is while itemsData still points at
                // this section's new list.
                final ArrayList<LocalMedicinesItems> sectionItems = itemsData;

                @Override
                public void onDeleteMedicine(int position) {
                    medicinePosition = position;
                    itemsData = sectionItems;
                    deleteMedicine(position);
                }

                @Override
                public void onClickMedicine(int _medicineIdHistory, String _medicineCode, String code_date_expiry, String code_lot, String medicine_serial_number,
                                            Boolean acceptCaducada, Boolean acceptCaducaEnUnMes, int position) {
                    medicinePosition = position;
                    showMedicine(_medicineIdHistory, position);
                }
            });

            // The header is added before the section's adapter, so each profile's name appears
            // above its medicines.
            concatAdapter.addAdapter(new MedicineHeaderAdapter(_userData.nombrePerfil, Typeface.DEFAULT_BOLD, R.color.colorPrimaryDark, index, true));
            concatAdapter.addAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a custom confirmation dialog. Only the positive button deletes, and it reads itemsData
     * and _position when pressed, not when the dialog was built.
     */
    private void deleteMedicine(final int _position) {
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View v =
                layoutInflater.inflate(R.layout.custom_dialog_layout, null);
        TextView txtTitulo = v.findViewById(R.id.dialog_title);
        TextView txtMensaje = v.findViewById(R.id.dialog_message);

        Button positiveButton = v.findViewById(R.id.positive_button);
        txtTitulo.setText(R.string.app_name);
        // The delete prompt is formatted with an empty argument, so no medicine name is inserted.
        txtMensaje.setText(String.format(getString(R.string.btn_delete_medicine), ""));
        positiveButton.setText(R.string.accept);

        dialog1.setView(v);
        final AlertDialog alert = dialog1.create();

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (itemsData != null && itemsData.size() > 0) {
                        // Rows with no lot are looked up by history id alone; rows with a lot are
                        // looked up by medicine id, lot and serial number. getMedicineLot turns
                        // null into an empty string, so both null and empty take this first
                        // branch.
                        if (Strings.isNullOrEmpty(itemsData.get(_position).getMedicineLot())) {
                            //Borrar solo por codigo
                            LiveData<MedicineDetail> _itemMedicine = AppDatabase.getDatabase(getActivity().getApplicationContext())
                                    .medicineDetailModel()
                                    .getMedicineById(itemsData.get(_position).getMedicineIdHistory());

                            // Observed with the view's lifecycle owner, so the callback stops once
                            // the view is destroyed. When the row is found, the item leaves the
                            // section list, the adapter is notified and the row is deleted in the
                            // background.
                            _itemMedicine.observe(getViewLifecycleOwner(), new Observer<MedicineDetail>() {
                                @Override
                                public void onChanged(final MedicineDetail medicineDetails) {
                                    try {
                                        if (medicineDetails != null) {
                                            if (itemsData != null && itemsData.size() > 0)
                                                itemsData.remove(_position);
                                            adapter.notifyItemRemoved(medicinePosition);
                                            AppDatabase appDB = AppDatabase.getDatabase(getActivity().getApplicationContext());
                                            DatabaseAsync.deleteMedicineAsync(appDB, medicineDetails, DatabaseAsync.DELETE_MEDICINE);
                                        } else {
                                            if (itemsData != null && itemsData.size() == 0) {
                                                showLocalMedicines(null, new UserData("", ""), 0);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            //Borrar por: codigo: lote y numero Serie
                            LiveData<MedicineDetail> _itemMedicine =
                                    AppDatabase.getDatabase(getActivity().getApplicationContext()).medicineDetailModel()
                                            .getMedicineByIdLotSerial(
                                                    itemsData.get(_position).getMedicineId(),
                                                    itemsData.get(_position).getMedicineLot(),
                                                    itemsData.get(_position).getMedicineSerialNumber());

                            // Same removal as the branch above, but here the row is matched by
                            // medicine id, lot and serial number.
                            _itemMedicine.observe(getViewLifecycleOwner(), new Observer<MedicineDetail>() {
                                @Override
                                public void onChanged(final MedicineDetail medicineDetails) {
                                    try {
                                        if (medicineDetails != null) {
                                            if (itemsData != null && itemsData.size() > 0)
                                                itemsData.remove(_position);
                                            adapter.notifyItemRemoved(medicinePosition);
                                            AppDatabase appDB = AppDatabase.getDatabase(getActivity().getApplicationContext());
                                            DatabaseAsync.deleteMedicineAsync(appDB, medicineDetails, DatabaseAsync.DELETE_MEDICINE);
                                        } else {
                                            if (itemsData != null && itemsData.size() == 0) {
                                                showLocalMedicines(null, new UserData("", ""), 0);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog closes right after the lookup starts; the removal happens later, when
                // the LiveData delivers the row.
                alert.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Looks up a row by history id through LiveData observed with the activity as owner. It
     * rebuilds the detail by parsing the row's stored HTML text with Utils.getDomElement and
     * MedicineDetail.getDetalleMedicamento, keeps the stored expiry, lot, serial, flags and
     * history id, and opens the detail screen.
     */
    private void showLocalMedicine(int index, final Integer _position) {
        try {
            LiveData<MedicineDetail> _itemMedicine = AppDatabase.getDatabase(getActivity().getApplicationContext())
                    .medicineDetailModel()
                    .getMedicineById(index);
            _itemMedicine.observe(getActivity(), new Observer<MedicineDetail>() {
                @Override
                public void onChanged(final MedicineDetail medicineDetails) {
                    if (medicineDetails != null) {
                        MedicineDetail detalleMedicamento = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(medicineDetails.getTextoHml()),
                                medicineDetails.getFechaCaducidad(),
                                medicineDetails.getLote(),
                                medicineDetails.getNumeroSerie(),
                                medicineDetails.isAceptaMedicinaCaducada(),
                                medicineDetails.isAceptaMedicinaCaducaEnUnMes());

                        detalleMedicamento.setIdHistorial(medicineDetails.getIdHistorial());

                        MedicineDetailControllerActivity.newInstance(
                                getActivity(),
                                "Delete",
                                detalleMedicamento,
                                _position,
                                false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for the row with the given history id and opens the detail screen with the row as
     * stored, passing "Delete", the list position and false. A failed lookup is only logged.
     */
    private void showMedicine(int _index, int _position) {
        try {
            AppDatabase appDatabase = AppDatabase.getDatabase(getContext());
            MedicineDetail medicineDetails = appDatabase.medicineDetailModel()
                    .getMedicineByIdAsync(_index).get();
            MedicineDetailControllerActivity.newInstance(
                    getActivity(),
                    "Delete",
                    medicineDetails,
                    _position,
                    false);
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the host calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity before inflating the about menu, so only the about
        // menu's items show while this fragment is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_about, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                // Opens the web view screen with the key medicinas and plays the up-in/down-out
                // transition; other items fall through to the default handling.
                WebViewControllerActivity.newInstance(getActivity(), false, "medicinas", -1, null);
                getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
