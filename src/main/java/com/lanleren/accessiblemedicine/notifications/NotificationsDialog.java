/*
 * Shows a full-screen dialog that lists, for one medicine, which of its message codes (from
 * getConsejos) each profile has alerts for. newInstance stores the medicine in a static field and
 * shows the dialog. onCreateView then binds the views in setupUI and builds the list in
 * loadNotifications, which reads every profile's stored alert text from PrefManager. For each
 * profile it adds a header adapter followed by an adapter of icon-and-text rows to one
 * ConcatAdapter, and showNotifications attaches that adapter once all sections are in. Errors in
 * each step are printed and swallowed, so a failure leaves the dialog partly filled rather than
 * closing it.
 */
package com.lanleren.accessiblemedicine.notifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.medicines.local.MedicineHeaderAdapter;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationsDialog extends DialogFragment {

    // Adapter of the current profile's alerts
    NotificationsDialogAdapter adapter;
    // RecyclerView of notifications
    RecyclerView recyclerView;
    /**
     * Rebuilt for each profile in loadNotifications; after the loop it holds the rows of the last
     * profile.
     */
    ArrayList<NotificationsDialogItems> itemsData;
    /**
     * Holds every section in order: for each profile, a header and then that profile's rows.
     */
    ConcatAdapter concatAdapter;

    //View Objects
    TextView nameMedicine;
    TextView codeMedicine;
    Button btnCloseDialog;
    View rootView;
    TextView txtPharmacy;

    /**
     * Source of the per-profile alert text that loadNotifications reads.
     */
    PrefManager prefManager;

    /**
     * This is static so newInstance can hand the medicine to a dialog built through the empty
     * constructor. It is shared by every instance and keeps the last medicine passed, or null if
     * newInstance has not run in this process.
     */
    static MedicineDetail mMedicineDetail;

    /**
     * Sets the medicine before show, since onCreateView reads it when the dialog's view is built;
     * the tag "NotificationsDialog" names the fragment in the manager.
     */
    public static void newInstance(FragmentManager fm, MedicineDetail medicineDetail) {
        try {
            mMedicineDetail = medicineDetail;
            NotificationsDialog notificationsDialog = new NotificationsDialog();
            notificationsDialog.show(fm, "NotificationsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NotificationsDialog() {
        // Empty constructor is required for DialogFragment
        // Use `newInstance` instead
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView must be set before setupUI and loadNotifications, which look up their views
        // from it.
        rootView = inflater.inflate(R.layout.dialog_notifications, container);
        // Removes the dialog's title bar so the layout fills the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(STYLE_NO_TITLE, R.style.WideDialog);
        // The order matters here: setupUI creates the views and the concatAdapter that
        // loadNotifications then fills.
        setupUI();
        //Load the alerts of each profile for the medicine
        loadNotifications();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window exists, to stretch the window to the
        // full width and height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //Initialize the View Objects of the panels and the events
    private void setupUI() {

        try {
            prefManager = new PrefManager(getActivity().getApplicationContext());

            txtPharmacy = rootView.findViewById(R.id.txtPharmacy);
            recyclerView = rootView.findViewById(R.id.recycleViewNotificationsDialog);
            nameMedicine = rootView.findViewById(R.id.nameMedicine);
            codeMedicine = rootView.findViewById(R.id.codeMedicine);
            btnCloseDialog = rootView.findViewById(R.id.btnCloseDialog);

            concatAdapter = new ConcatAdapter();

            btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Obtain the icons and messages
    private void loadNotifications() {
        try {

            // Reads the static medicine; if mMedicineDetail is null this throws, and the catch
            // stops the whole list from loading.
            nameMedicine.setText(Utils.properCase(mMedicineDetail.getNombre()));
            codeMedicine.setText(mMedicineDetail.getCodNacional());

            itemsData = new ArrayList<NotificationsDialogItems>();
            AppDatabase appDatabase = AppDatabase.getDatabase(getContext());
            MedicineDetail alertsList = appDatabase.medicineDetailModel().getMedicineByIdAsync(mMedicineDetail.getIdHistorial()).get();
            // Keys are shown as section headers and values are searched for message codes; a
            // HashMap has no fixed order, so the profile sections may appear in any order.
            HashMap<String, String> all = prefManager.getAllUsersAlerts();
            Boolean hasAlert723741 = false;

            // Section index passed to each header, 0 for the first profile in iteration order.
            int x = 0;
            for (Map.Entry<String, String> entry : all.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each profile's section adapter gets a list of its own.
                itemsData = new ArrayList<NotificationsDialogItems>();
                // An empty alert text gives the section a single placeholder row instead of
                // matched codes.
                if(value.isEmpty()) {

                    // The placeholder row uses a plain white background drawable in place of an
                    // alert icon.
                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.background_white), "Este perfil no tiene alertas activadas."));
                    adapter = new NotificationsDialogAdapter(itemsData);
                } else {
                    // Walks the medicine's messages in their own order, so rows appear in that
                    // order and a code listed twice yields two rows.
                    for (int i = 0; i < mMedicineDetail.getConsejos().size(); i++) {
                        // This is a substring test on the profile's alert text: the row is added
                        // when the code's text appears anywhere in it.
                        if (value.contains(mMedicineDetail.getConsejos().get(i).getCodMensaje())) {
                            // A code with no matching case below adds no row.
                            switch (mMedicineDetail.getConsejos().get(i).getCodMensaje()) {
                                // These two codes share one icon and message, and both set
                                // hasAlert723741.
                                case "723":
                                case "741":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_723_741), getString(R.string.alert_723_741)));
                                    hasAlert723741 = true;
                                    break;
                                case "178":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_178), getString(R.string.alert_178)));
                                    break;
                                case "596":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_596), getString(R.string.alert_596)));
                                    break;
                                case "770":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_770), getString(R.string.alert_770)));
                                    break;
                                case "836":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_836), getString(R.string.alert_836)));
                                    break;
                                case "2001":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2001), getString(R.string.alert_2001)));
                                    break;
                                case "2002":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2002), getString(R.string.alert_2002)));
                                    break;
                                case "2003":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2003), getString(R.string.alert_2003)));
                                    break;
                                case "2004":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2004), getString(R.string.alert_2004)));
                                    break;
                                case "2005":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2005), getString(R.string.alert_2005)));
                                    break;
                                case "2006":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2006), getString(R.string.alert_2006)));
                                    break;
                                case "2517":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2517), getString(R.string.alert_2517)));
                                    break;
                                case "2915":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2915), getString(R.string.alert_2915)));
                                    break;
                                case "2916":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_2916), getString(R.string.alert_2916)));
                                    break;
                                case "3108":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_3108), getString(R.string.alert_3108)));
                                    break;
                                case "3109":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_3109), getString(R.string.alert_3109)));
                                    break;
                                case "3110":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_3110), getString(R.string.alert_3110)));
                                    break;
                                case "3800":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_3800), getString(R.string.alert_3800)));
                                    break;
                                case "3801":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_3801), getString(R.string.alert_3801)));
                                    break;
                                case "4290":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_4290), getString(R.string.alert_4290)));
                                    break;
                                case "4291":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_4291), getString(R.string.alert_4291)));
                                    break;
                                case "4292":
                                    itemsData.add(new NotificationsDialogItems(ContextCompat.getDrawable(getContext(), R.drawable.alert_4292), getString(R.string.alert_4292)));
                                    break;
                            }
                        }
                    }
                }

                // The header goes in before the rows so that each profile's key sits directly
                // above its section.
                concatAdapter.addAdapter(new MedicineHeaderAdapter(key, Typeface.DEFAULT, R.color.colorAccent2, x, true));
                // Mark the last item so no separator is drawn after it
                if (itemsData != null && itemsData.size() > 0) {
                    itemsData.get(itemsData.size() - 1).setIsLast(true);
                }
                // A new adapter per profile wraps that profile's own list. Example: a profile
                // whose text holds "178" and "596", for a medicine with codes 596 and 900, gets
                // one row for 596, flagged last. A profile with alerts set but no matching code
                // gets an empty list, so only its header shows.
                adapter = new NotificationsDialogAdapter(itemsData);
                concatAdapter.addAdapter(adapter);
                x++;
            }
            // Runs after the loop so the RecyclerView receives the finished ConcatAdapter in one
            // step.
            showNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotifications() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // A LinearLayoutManager is vertical by default, so headers and rows form one scrolling
            // list.
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(concatAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
