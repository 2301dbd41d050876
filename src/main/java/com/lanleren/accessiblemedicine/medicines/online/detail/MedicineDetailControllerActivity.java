/*
 * Shows one medicine's detail screen: its name, description and expiry date, the user profiles
 * that hold it, and each user's stored alerts that match the medicine's advice codes. The medicine
 * reaches the activity through static fields. Either newInstance launcher fills them before
 * starting it, or onCreate fills them from a notification's JSON extras. onCreate must call
 * setupUI first, because setupUI binds the views and creates prefManager, which the later steps
 * and the alert check use. Two Room LiveData observers keep the profile list and the expiry-date
 * button in step with the stored record, and a date returned in onActivityResult updates the
 * displayed expiry and expired label.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.medicines.local.MedicineHeaderAdapter;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.notifications.NotificationsDialog;
import com.lanleren.accessiblemedicine.utils.DateChooserDialogActivity;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Actividad controller que muestra la ficha para gestionar los detalle de un medicamento en concreto.
 */
public class MedicineDetailControllerActivity extends AppCompatActivity implements LifecycleOwner {

    /**
     * onActivityResult handles a result only when it carries this request code and RESULT_OK.
     */
    int request_code = 1;
    boolean deleteMedicine = false;
    /**
     * Set to true in onActivityResult once a returned date has been written to the screen, whether
     * or not that date was empty.
     */
    private boolean updateMedicine;
    boolean guardadoDesdeNombreOCodigo = false;

    /**
     * All of these views are bound in setupUI and stay null until it has run.
     */
    TextView txtInformation, txtMedicineName, txtMedicineDescription, txtMedicineDateExpiry,
            txtMedicineExpired, txtAlert, labelFechaCaducidad, txtUsersWithThisMedicine;

    Animation animation;
    Button btSaveMedicineForEachOne, btAddExpiryDate;
    LinearLayout lyAlert, lyAddExpiryDate;
    RecyclerView recyclerView;
    /**
     * Rebuilt for every user inside loadNotifications, so after the loop it holds only the last
     * user's items.
     */
    ArrayList<NotificationsMedicineItems> itemsData;
    /**
     * The list adapter for the user being processed in loadNotifications; it is added to
     * concatAdapter right after that user's header.
     */
    NotificationsMedicineAdapter adapter;
    /**
     * Created in setupUI and read by loadNotifications and by the alert check in onCreate, so
     * those must run after setupUI.
     */
    PrefManager prefManager;
    /**
     * Holds one header adapter and one alert-list adapter per user, in the sorted order of the
     * user keys.
     */
    ConcatAdapter concatAdapter;

    /**
     * Both launchers set this to true, and onCreate clears it after the alerts dialog is shown.
     */
    static boolean showAlerts;
    /**
     * Stored from the esBusquedaOnline argument by both launchers.
     */
    static boolean vieneDeBusqueda;
    private static boolean updateMedicineFromLocalMedicinesFragment;
    /**
     * Written only by the launcher that takes a position; the other launcher uses a local Intent.
     */
    static Intent intent;
    /**
     * The medicine that every instance method reads. A launcher or a notification extra must write
     * it before onCreate runs, because it is static and not passed in the Intent.
     */
    static MedicineDetail mMedicineDetail;
    /**
     * The position argument of the second launcher, kept as its decimal string.
     */
    private static String medicinePosition;
    MedicineDetail mMedicineDetails, medicineById;

    boolean medicineUpdated = false;

    /**
     * <p>Constructor para la ficha del medicamento completo(todos los usuarios) creada desde Asistencia online</p>
     *
     * @param oldActivity      activity de donde se crea
     * @param action           accion que viene de scanClient es [""]y desde medicamento es [Code]
     * @param medicineDetail   objeto con el detalle del medicamento
     * @param esBusquedaOnline (true si viene de buscador false si viene de leer codigo)
     */
    public static void newInstance(Activity oldActivity, String action, MedicineDetail medicineDetail, boolean esBusquedaOnline) {
        // The static fields are written before the activity is started, because onCreate reads
        // them rather than Intent extras. A null action throws at action.isEmpty(), and the catch
        // only prints the stack trace.
        try {
            vieneDeBusqueda = esBusquedaOnline;
            mMedicineDetail = medicineDetail;
            Intent intent = new Intent(oldActivity, MedicineDetailControllerActivity.class);
            showAlerts = true;
            // An empty action starts the screen without waiting for a result. Any action other
            // than "", "Code" or "Delete" starts nothing, yet the static fields above have already
            // been replaced.
            if (action.isEmpty()) {
                oldActivity.startActivity(intent);
            } else if (action.equals("Code")) {
                oldActivity.startActivityForResult(intent, MainControllerActivity.SEARCH_MEDICINES_REQUEST);
            } else if (action.equals("Delete")) {
                oldActivity.startActivityForResult(intent, MainControllerActivity.DELETE_LOCAL_MEDICINES_REQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Constructor para la ficha de un medcamento para un usuario en concreto creada desde las fichas de usuario</p>
     *
     * @param oldActivity      activity de donde se crea
     * @param action           accion que viene de scanClient es [""]y desde medicamento es [Code]
     * @param medicineDetail   objeto con el detalle del medicamento
     * @param position         posicion del medicamento en la base de datos, es un modelo generado especificamente para detalle de medicamento
     * @param esBusquedaOnline (true si viene de buscador false si viene de leer codigo)
     */
    public static void newInstance(Activity oldActivity, String action, MedicineDetail medicineDetail, Integer position, boolean esBusquedaOnline) {
        // The passed object is not stored as it is. The detail is rebuilt from its HTML text,
        // parsed by Utils.getDomElement, together with its expiry, lot, serial, acceptance flags
        // and history id, the same way onCreate rebuilds a medicine taken from a notification.
        try {
            mMedicineDetail = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(medicineDetail.getTextoHml()), medicineDetail.getFechaCaducidad(),
                    medicineDetail.getLote(), medicineDetail.getNumeroSerie(), medicineDetail.isAceptaMedicinaCaducada(), medicineDetail.isAceptaMedicinaCaducaEnUnMes(), medicineDetail.getIdHistorial());
            // A null position throws here and is caught, but by then mMedicineDetail has already
            // been replaced.
            medicinePosition = position.toString();
            intent = new Intent(oldActivity, MedicineDetailControllerActivity.class);
            showAlerts = true;
            vieneDeBusqueda = esBusquedaOnline;
            // This launcher starts the activity only for the "Delete" action. Any other action
            // just updates the static fields.
            if (action.equals("Delete")) {
                oldActivity.startActivityForResult(intent, MainControllerActivity.DELETE_LOCAL_MEDICINES_REQUEST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are present only when the screen is opened with them, for example from a
        // notification; the launchers add none.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            //check if come from a notification
            String id = extras.getString("numeroNotificacion");
            String valor = extras.getString("medicinaNotificacion");
            String valor2 = extras.getString("medicinaNotificacionMes");
            // The expired-medicine extra is checked first. If both extras are present, only that
            // one is handled and the one-month extra is ignored.
            if (!Strings.isNullOrEmpty(valor)) {
                Gson gson = new Gson();
                // Gson restores the object from JSON, then it is rebuilt through
                // getDetalleMedicamento so that its parsed fields come from its HTML text.
                MedicineDetail mMedicine = gson.fromJson(valor, MedicineDetail.class);
                mMedicineDetail = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(mMedicine.getTextoHml()), mMedicine.getFechaCaducidad(),
                        mMedicine.getLote(), mMedicine.getNumeroSerie(), mMedicine.isAceptaMedicinaCaducada(), mMedicine.isAceptaMedicinaCaducaEnUnMes(), mMedicine.getIdHistorial());
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification that opened this screen is removed from the status bar, using
                // the id it was posted with.
                manager.cancel(Integer.parseInt(id));

                // Opening the expired-medicine notification records that the user accepted it, and
                // the change is written to the database.
                mMedicineDetail.setAceptaMedicinaCaducada(true);
                DatabaseAsync.updateMedicineAsync(AppDatabase.getDatabase(getApplicationContext()), mMedicineDetail, DatabaseAsync.UPDATE_MEDICINE);
            } else if (!Strings.isNullOrEmpty(valor2)) {
                Gson gson = new Gson();
                MedicineDetail mMedicine = gson.fromJson(valor2, MedicineDetail.class);
                mMedicineDetail = MedicineDetail.getDetalleMedicamento(Utils.getDomElement(mMedicine.getTextoHml()), mMedicine.getFechaCaducidad(),
                        mMedicine.getLote(), mMedicine.getNumeroSerie(), mMedicine.isAceptaMedicinaCaducada(), mMedicine.isAceptaMedicinaCaducaEnUnMes(), mMedicine.getIdHistorial());
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(Integer.parseInt(id));

                mMedicineDetail.setAceptaMedicinaCaducaEnUnMes(true);
                DatabaseAsync.updateMedicineAsync(AppDatabase.getDatabase(getApplicationContext()), mMedicineDetail, DatabaseAsync.UPDATE_MEDICINE);
            }
        }

        // Restored after the process was killed: the static medicine is gone, nothing to show.
        if (mMedicineDetail == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_medicine_detail_controller);

        Toolbar my_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(my_toolbar);

        ActionBar actionbar = getSupportActionBar();
        // The Up arrow is handled in onOptionsItemSelected under android.R.id.home.
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setTitle(R.string.medicineDetail);
        actionbar.setHomeActionContentDescription(R.string.menu_back);
        Utils.configureFocusToolbar(my_toolbar);


        // Order matters: setupUI binds the views and creates prefManager, which the profile list,
        // loadNotifications and the alert check after this block all need.
        setupUI();
        setUsersWithThisMedicineTxt();
        showMedicineDetail();
        loadNotifications();
        // showAlerts is static and cleared after the dialog opens, so the dialog appears once per
        // newInstance call and not again when the activity is recreated.
        if (Utils.checkNotifications(prefManager, mMedicineDetail) && showAlerts) {
            NotificationsDialog.newInstance(getSupportFragmentManager(), mMedicineDetail);
            showAlerts = false;
        }
    }

    /**
     * Watches Room for the users linked to this medicine, matched on serial number, lot, national
     * code and medicine id. A null or empty list hides the view. Otherwise the view shows a bold
     * heading followed by one profile name per line. This method runs from onCreate and again from
     * onResume.
     */
    private void setUsersWithThisMedicineTxt() {
        AppDatabase.getDatabase(getApplicationContext()).medicineDetailModel().getUserByMedicine(mMedicineDetail.getNumeroSerie(), mMedicineDetail.getLote(), mMedicineDetail.getCodNacional(), mMedicineDetail.getId_medicine()).observe(this, new Observer<List<UserData>>() {
            @Override
            public void onChanged(List<UserData> listUserData) {
                if (listUserData != null && !listUserData.isEmpty()) {
                    // For profiles P1 and P2 the loop builds "P1\nP2\n", so every name, the last
                    // one included, ends with a line break.
                    String perfiles = "";
                    for (UserData user : listUserData) {
                        perfiles = perfiles.concat(user.nombrePerfil.concat("\n"));
                    }
                    // The text is cleared first because the heading and names are appended.
                    // Without the reset, each LiveData change would stack another copy under the
                    // previous one.
                    txtUsersWithThisMedicine.setText("");
                    SpannableString boldItemString1 = new SpannableString("Perfiles con este medicamento:\n");
                    // The bold span covers the whole heading, from index 0 to its length, and the
                    // names appended afterwards stay in the normal style.
                    boldItemString1.setSpan(new StyleSpan(Typeface.BOLD), 0, boldItemString1.length(), 0);
                    txtUsersWithThisMedicine.append(boldItemString1);
                    txtUsersWithThisMedicine.append(perfiles);
                    txtUsersWithThisMedicine.setVisibility(View.VISIBLE);
                } else {
                    txtUsersWithThisMedicine.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile list and the saved-record query are observed again every time the screen
        // returns to the foreground.
        setUsersWithThisMedicineTxt();
        try {
            // checkIfMedicineIsSaved declares checked exceptions; here they are caught and only
            // printed.
            checkIfMedicineIsSaved();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupUI() {
        try {
            txtInformation = findViewById(R.id.txtInformation);
            // The underline marks the text as a link. Tapping it opens the same alerts dialog as
            // onCreate, without the showAlerts gate, so it can be opened any number of times.
            SpannableString content = new SpannableString(getString(R.string.moreInformation));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txtInformation.setText(content);
            txtInformation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationsDialog.newInstance(getSupportFragmentManager(), mMedicineDetail);
                }
            });

            txtAlert = findViewById(R.id.txtAlert);
            lyAlert = findViewById(R.id.lyAlert);
            lyAddExpiryDate = findViewById(R.id.lyAddExpiryDate);
            btSaveMedicineForEachOne = findViewById(R.id.btSaveMedicineForEachOne);
            btAddExpiryDate = findViewById(R.id.btAddExpiryDate);
            // This first listener uses the static medicine. checkIfMedicineIsSaved replaces it
            // once its observer fires.
            btAddExpiryDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateChooserDialogActivity.newInstance(MedicineDetailControllerActivity.this, mMedicineDetail);
                    // The text is set from the medicine as it stands when the dialog is launched.
                    // A date chosen in the dialog is applied later in onActivityResult.
                    txtMedicineDateExpiry.setText(mMedicineDetail.getFechaCaducidad());
                }
            });
            recyclerView = findViewById(R.id.recycleViewNotificationsMedicine);
            prefManager = new PrefManager(getApplicationContext());

            animation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);

            txtMedicineDescription = findViewById(R.id.txtMedicineDescription);
            txtMedicineName = findViewById(R.id.txtMedicineName);
            txtUsersWithThisMedicine = findViewById(R.id.txtUsersWithThisMedicine);
            labelFechaCaducidad = findViewById(R.id.labelFechaCaducidad);
            txtMedicineDateExpiry = findViewById(R.id.txtMedicineDateExpiry);
            txtMedicineExpired = findViewById(R.id.txtMedicineExpired);


            // Every step that follows reads the medicine's fields. A null medicine leaves the
            // views as the layout defines them and attaches no observer.
            if (mMedicineDetail != null) {
                txtMedicineName.setText(Utils.properCase(mMedicineDetail.getNombre()));
                txtMedicineDescription.setText(Utils.properCase(mMedicineDetail.getDescripcion()));
                // With no expiry date, the label and the value are both hidden and the add-date
                // button keeps its layout visibility.
                if (Strings.isNullOrEmpty(mMedicineDetail.getFechaCaducidad())) {
                    labelFechaCaducidad.setVisibility(View.GONE);
                    txtMedicineDateExpiry.setVisibility(View.GONE);
                } else {
                    if (!Strings.isNullOrEmpty(mMedicineDetail.getFechaCaducidad())) {
                        // Only the text of the expired label is set here; its visibility stays as
                        // the layout defines it. onActivityResult, by contrast, also toggles the
                        // visibility.
                        if (Utils.isExpired(mMedicineDetail.getFechaCaducidad(), false)) {
                            txtMedicineExpired.setText(getString(R.string.caducada));
                        }
                    }
                    txtMedicineDateExpiry.setVisibility(View.VISIBLE);
                    txtMedicineDateExpiry.setText(mMedicineDetail.getFechaCaducidad());
                    // The content description is the date converted by Utils.getDateInString, so a
                    // screen reader reads that form instead of the raw string.
                    txtMedicineDateExpiry.setContentDescription(Utils.getDateInString(mMedicineDetail.getFechaCaducidad()));
                    // The button is hidden once a date exists, but the observer in
                    // checkIfMedicineIsSaved can show it again when the stored lot is blank.
                    btAddExpiryDate.setVisibility(View.GONE);
                }

                // The save button opens the owners screen for the static medicine, passing false
                // as the third argument.
                btSaveMedicineForEachOne.setOnClickListener(view -> ModifyMedicineOwnersActivity.newInstance(this, mMedicineDetail, false));
                checkIfMedicineIsSaved();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que comprueba si el medicamento ha sido guardado ya o no.
     *
     * @throws ExecutionException
     * @throws InterruptedException
     */
    private void checkIfMedicineIsSaved() throws ExecutionException, InterruptedException {


        AppDatabase.getDatabase(getApplicationContext());
        // Observes the stored record with the same medicine id, lot and serial number. If the
        // record exists and its lot is blank, the add-date button is shown. If it has an expiry
        // date, the label and value show it and the button reads as "update". For example, a
        // record with lot "  " and a date gets a visible update button. If no record exists, the
        // button is hidden. Either way the click listener is replaced.
        AppDatabase.getDatabase(getApplication()).medicineDetailModel().getMedicineByIdLotSerial(mMedicineDetail.getId_medicine(), mMedicineDetail.getLote(), mMedicineDetail.getNumeroSerie()).observe(this, new Observer<MedicineDetail>() {
            @Override
            public void onChanged(MedicineDetail medicineDetail) {
                if (medicineDetail != null) {
                    // The lot is trimmed, so a lot made only of spaces counts as missing and the
                    // button is shown.
                    if (medicineDetail.getLote() == null || medicineDetail.getLote().trim().isEmpty()) {
                        btAddExpiryDate.setVisibility(View.VISIBLE);
                    } else {
                        btAddExpiryDate.setVisibility(View.GONE);
                    }

                    // There is no else branch: when the stored date is empty, the label and value
                    // keep the state that setupUI gave them.
                    if (!Strings.isNullOrEmpty(medicineDetail.getFechaCaducidad())) {
                        labelFechaCaducidad.setVisibility(View.VISIBLE);
                        txtMedicineDateExpiry.setVisibility(View.VISIBLE);
                        txtMedicineDateExpiry.setText(medicineDetail.getFechaCaducidad());
                        btAddExpiryDate.setText(R.string.btnUpdateExpiryDate);
                    }

                    // This listener passes the stored record rather than the static medicine, so
                    // the date chooser works on the database copy.
                    btAddExpiryDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateChooserDialogActivity.newInstance(MedicineDetailControllerActivity.this, medicineDetail);
                        }
                    });
                } else {

                    // When no record is stored, the button is hidden. Its listener still points at
                    // the static medicine in case something makes the button visible again.
                    btAddExpiryDate.setVisibility(View.GONE);

                    btAddExpiryDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateChooserDialogActivity.newInstance(MedicineDetailControllerActivity.this, mMedicineDetail);
                        }
                    });

                }
            }
        });
    }

    /**
     * Puts a new MedicineFragment, tagged "MedicineFragment", into the content container with a
     * fade. The transaction is not added to the back stack, so Back does not undo it. The tags
     * that onBackPressed and the Up handler check belong to other fragments that replace this one.
     */
    private void showMedicineDetail() {
        try {
            MedicineFragment totalMedicineFragment = new MedicineFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contentMedicineFragment, totalMedicineFragment, "MedicineFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For each user key from prefManager, sorted, the method adds a header and then that user's
     * alert list. An empty stored value adds a single "no alerts" item, which is not counted.
     * Otherwise each advice code of this medicine that appears in the value and has a case below
     * adds an icon and a text. For example, a value containing "178" and "596", for a medicine
     * advising both, adds two items and raises the total by 2.
     */
    private void loadNotifications() {
        try {
            itemsData = new ArrayList<NotificationsMedicineItems>();
            concatAdapter = new ConcatAdapter();
            boolean hayAlertLeve = false;

            HashMap<String, String> globalDataSaved = prefManager.getAllUsersAlerts();
            Set<String> keys = globalDataSaved.keySet();
            List<String> listWithUsers = new ArrayList<String>(keys);
            // The keys are sorted in String natural order, which is case-sensitive, so the headers
            // appear in that order.
            Collections.sort(listWithUsers);
            int totalHayAlertas = 0;

            Iterator<String> iterator = listWithUsers.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = globalDataSaved.get(key);
                // Each user gets a list of its own; showNotifications tests totalHayAlertas, the
                // alerts counted over every user.
                itemsData = new ArrayList<NotificationsMedicineItems>();
                //Primero la cabecera con los datos del usuario

                if (value.isEmpty()) {
                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sinalert), getString(R.string.no_alerts)));
                    adapter = new NotificationsMedicineAdapter(itemsData);
                } else {
                    //Lista de notificaciones
                    for (int x = 0; x < mMedicineDetail.getConsejos().size(); x++) {

                        // The match is a substring test on the stored string: a code counts if its
                        // characters appear anywhere in value.
                        if (value.contains(mMedicineDetail.getConsejos().get(x).getCodMensaje())) {
                            switch (mMedicineDetail.getConsejos().get(x).getCodMensaje()) {
                                // The cases fall through, so codes "723" and "741" produce the
                                // same icon and text. They are also the only codes that set
                                // hayAlertLeve.
                                case "723":
                                case "741":
                                    hayAlertLeve = true;
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_723_741), getString(R.string.notification_741)));
                                    break;
                                case "178":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_178), getString(R.string.notification_178)));
                                    break;
                                case "596":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_596), getString(R.string.notification_596)));
                                    break;
                                case "836":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_836), getString(R.string.notification_836)));
                                    break;
                                case "770":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_770), getString(R.string.notification_770)));
                                    break;

                                case "2001":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2001), getString(R.string.notification_2001)));
                                    break;
                                case "2002":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2002), getString(R.string.notification_2002)));
                                    break;
                                case "2003":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2003), getString(R.string.notification_2003)));
                                    break;
                                case "2004":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2004), getString(R.string.notification_2004)));
                                    break;
                                case "2005":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2005), getString(R.string.notification_2005)));
                                    break;
                                case "2006":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2006), getString(R.string.notification_2006)));
                                    break;
                                case "2517":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2517), getString(R.string.notification_2517)));
                                    break;
                                case "2915":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2915), getString(R.string.notification_2915)));
                                    break;
                                case "2916":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_2916), getString(R.string.notification_2916)));
                                    break;
                                case "3800":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_3800), getString(R.string.notification_3800)));
                                    break;
                                case "3801":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_3801), getString(R.string.notification_3801)));
                                    break;
                                case "3108":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_3108), getString(R.string.notificacion_3108)));
                                    break;
                                case "3109":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_3109), getString(R.string.notificacion_3109)));
                                    break;
                                case "3110":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_3110), getString(R.string.notificacion_3110)));
                                    break;
                                case "4290":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_4290), getString(R.string.notificacion_4290)));
                                    break;
                                case "4291":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_4291), getString(R.string.notificacion_4291)));
                                    break;
                                case "4292":
                                    itemsData.add(new NotificationsMedicineItems(ContextCompat.getDrawable(this, R.drawable.alert_4292), getString(R.string.notificacion_4292)));
                                    break;

                                // Advice codes without a case here add no item, even when they
                                // appear in the user's value.
                                default:
                                    break;
                            }

                        }

                        // Each adapter wraps the same itemsData list, so the last one built in
                        // this loop holds every item added for this user.
                        adapter = new NotificationsMedicineAdapter(itemsData);
                    }
                    // The total grows only in this branch, so a user whose value is empty adds 0
                    // despite the "no alerts" item.
                    totalHayAlertas += itemsData.size();
                }

                // Each user's header shows the raw key in the default typeface and primary text
                // colour, and is placed directly before that user's list.
                concatAdapter.addAdapter(new MedicineHeaderAdapter(key, Typeface.DEFAULT, R.color.colorPrimaryText));
                concatAdapter.addAdapter(adapter);

            }
            // The banner and the list depend only on the combined count, not on any single user's
            // count.
            showNotifications(totalHayAlertas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Muestra en el recycle view las notificaciones si hay algunas.
     */
    private void showNotifications(int totalHayAlertas) {
        try {
            // The banner shows when any user has an alert for this medicine; the number shown is
            // the total across all users.
            if (totalHayAlertas > 0) {
                // The alert string is formatted with the total count. For example, 2 alerts across
                // all users puts 2 into R.string.alert.
                txtAlert.setText(String.format(getString(R.string.alert), totalHayAlertas));
                lyAlert.setVisibility(View.VISIBLE);
                // With more than 4 items, the recycler becomes a single accessibility element
                // whose description, formatted with the count, describes scrolling. With 1 to 4
                // items it is hidden from accessibility services.
                if (totalHayAlertas > 4) {
                    recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    recyclerView.setContentDescription(String.format(getString(R.string.gesto_desplazarse), totalHayAlertas));
                } else {
                    recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                // The alerts scroll horizontally. The layout manager and the adapter are attached
                // only when there is at least one alert.
                LinearLayoutManager ln = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(ln);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(concatAdapter);

            } else {
                // With zero alerts, the banner is hidden and the recycler gets no adapter from
                // this method.
                lyAlert.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The shared database instance is released before the superclass tears down the activity.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the container is empty or holds a fragment without either tag, the activity is
        // finished. super.onBackPressed() runs in both cases.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.contentMedicineFragment);
        if (fr == null || fr.getTag() != "BeforeMedicineFragment" && fr.getTag() != "UsageMedicineFragment") {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_detail. Its action_about item and the Up arrow are handled in
        // onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_detail, menu);
        return true;
    }

    private void checkImageButtonSaveMedicine() {
        // Only writes a debug log line under the "MEDACCESIBLE" tag.
        Log.d("MEDACCESIBLE", "checkImageButtonSaveMedicine");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry request_code and RESULT_OK are applied. The returned date comes
        // in the "fecha" extra.
        if (requestCode == request_code && resultCode == Activity.RESULT_OK) {
            String fecha = data.getStringExtra("fecha");
            txtMedicineDateExpiry.setText(fecha);
            // A date is read aloud in its converted form and toggles the expired label. For
            // example, a past date shows the "caducada" text and makes it visible. An empty or
            // null date hides the label.
            if (!Strings.isNullOrEmpty(fecha)) {
                txtMedicineDateExpiry.setContentDescription(Utils.getDateInString(fecha));
                if (Utils.isExpired(fecha, false)) {
                    txtMedicineExpired.setText(getString(R.string.caducada));
                    txtMedicineExpired.setVisibility(View.VISIBLE);
                } else {
                    txtMedicineExpired.setVisibility(View.GONE);
                }
            } else {
                txtMedicineExpired.setVisibility(View.GONE);
            }
            updateMedicine = true;


        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The about item opens the web view with "prospecto", -1 and the current medicine, then
        // applies the up_in and down_out transition.
        if (id == R.id.action_about) {
            WebViewControllerActivity.newInstance(this, false, "prospecto", -1, mMedicineDetail);
            overridePendingTransition(R.anim.up_in, R.anim.down_out);
            return true;
        } else if (id == android.R.id.home) {

            // Up pops the back stack when one of the two tagged fragments is showing. From any
            // other fragment, or from an empty container, it closes the activity.
            Fragment fr = getSupportFragmentManager().findFragmentById(R.id.contentMedicineFragment);
            if (fr != null && (fr.getTag() == "BeforeMedicineFragment" || fr.getTag() == "UsageMedicineFragment")) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only a BitmapDrawable is accepted; any other Drawable type fails the cast. The bitmap is
     * scaled to a fixed 5 by 5 pixels with filtering and wrapped with this activity's resources.
     */
    private Drawable resizeDrawable(Drawable image) {
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, 5, 5, true);
        return new BitmapDrawable(getResources(), bitmapResized);
    }
}
