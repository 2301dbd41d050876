/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and one content area whose fragment
 * is swapped by index from a fixed list built at startup. On first launch it creates a default
 * user profile in preferences and in the database, and links every stored medicine to it before
 * the UI is built. Drawer choices, back navigation and relaunch extras swap the content through
 * switchFragment, while the pharmacy entry first needs location permission and a last known
 * location. Results from child activities and permission prompts return through onActivityResult
 * and onRequestPermissionsResult, which dispatch on the request codes defined here and send voice,
 * QR scan and deletion results to the right fragment or screen.
 */
package com.lanleren.accessiblemedicine.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.about.AboutFragment;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.medicines.local.LocalMedicinesFragment;
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.notifications.NotificationsFragment;
import com.lanleren.accessiblemedicine.pharmacy.PharmacyFragment;
import com.lanleren.accessiblemedicine.scan.QRActivity;
import com.lanleren.accessiblemedicine.scan.QRView;
import com.lanleren.accessiblemedicine.search.SearchFragment;
import com.lanleren.accessiblemedicine.search.SearchNameFragment;
import com.lanleren.accessiblemedicine.settings.SettingsFragment;
import com.lanleren.accessiblemedicine.user.PerfilListFragment;
import com.lanleren.accessiblemedicine.user.PerfilMedicinasListFragment;
import com.lanleren.accessiblemedicine.user.UserControllerActivity;
import com.lanleren.accessiblemedicine.utils.ChatBarView;
import com.lanleren.accessiblemedicine.utils.Connectivity;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MainControllerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request codes for activity results and permission prompts; every value is distinct, so the
     * switch statements in onActivityResult and onRequestPermissionsResult can tell the answers
     * apart.
     */
    public static final int PICK_USER_REQUEST = 1;
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 2;
    public static final int SEARCH_MEDICINES_REQUEST = 3;
    public static final int ABOUT_REQUEST = 4;
    public static final int QR_SCAN_REQUEST = 5;
    public static final int DELETE_LOCAL_MEDICINES_REQUEST = 6;
    public static final int PERMISSIONS_REQUEST_LOCATION = 7;
    public static final int PERMISSIONS_REQUEST_CAMERA = 8;
    public static final int REQUEST_MAP = 9;

    DrawerLayout drawer;
    NavigationView navigationView;
    View headerView;
    Toolbar toolbar;
    ProgressBar progressBar;
    /**
     * Preference store read throughout: first-run flag, user list, selected user, notification
     * settings and the pharmacy map flag.
     */
    PrefManager pref;
    ChatBarView chatBar;
    /**
     * Created in onCreate and used only by getLastLocation to read the device's last known
     * position.
     */
    FusedLocationProviderClient mFusedLocationClient;

    /**
     * Fragments by position: 0 SearchFragment, 1 PerfilMedicinasListFragment, 2
     * NotificationsFragment, 3 PharmacyFragment, 4 SettingsFragment, 5 AboutFragment, 6
     * PerfilListFragment. The initial capacity of 4 grows to hold the seven entries that
     * buildFragmentsList adds. switchFragment and onBackPressed depend on these positions, so
     * reordering the adds changes which screen each index opens.
     */
    List<Fragment> fragments = new ArrayList<>(4);

    /**
     * Tags passed to the transaction in switchFragment; onActivityResult and showPopup look the
     * pharmacy fragment up again by TAG_FRAGMENT_PHARMACY, so the tag used with index 3 must be
     * that one.
     */
    final String TAG_FRAGMENT_SEARCH = "tag_frag_search";
    final String TAG_FRAGMENT_LOCAL_MEDICINES = "tag_frag_local_medicines";
    final String TAG_FRAGMENT_NOTIFICATIONS = "tag_frag_notifications";
    final String TAG_FRAGMENT_PHARMACY = "tag_frag_pharmacy";
    final String TAG_FRAGMENT_SETTINGS = "tag_frag_settings";
    final String TAG_FRAGMENT_ABOUT = "tag_frag_about";
    final String TAG_FRAGMENT_USERLIST = "tag_frag_userlist";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_controller);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before setupDrawerLayout builds the
        // ActionBarDrawerToggle on it.
        setSupportActionBar(toolbar);
        Utils.configureFocusToolbar(toolbar);
        //Pref manager
        pref = new PrefManager(getApplicationContext());
        // Configuración de localización
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MainControllerActivity.this);

        // Database handle used only for the first-run setup below.
        AppDatabase db = AppDatabase.getDatabase(getApplicationContext());
        try {
            //Primera ejecución Crear usuario por defecto
            if (pref.isFirstExecution()) {
                // The default profile takes the current preference values: alerts and expiry
                // notifications are read here, before the notifications flag below changes, so the
                // saved user keeps the earlier expiry setting.
                UserData userData = new UserData("Mi perfil", false, "1");
                userData.alertas = pref.getSelectedAlerts();
                userData.notificaciones = pref.getUserExpiryDateNotifications();
                List<UserData> userDataList = List.of(userData);

                // Order matters: the global notifications flag is switched on first, then its
                // read-back value becomes the expiry-date notification setting, and the selected
                // user is saved before being read back for the database calls.
                pref.saveUserNotifications(true);
                pref.saveUserList(userDataList);
                pref.saveSelectedUserData(userData);
                pref.saveUserExpiryDateNotifications(pref.getUserNotifications());
                DatabaseAsync.saveUserAsync(db, pref.getSelcetedUserData(), DatabaseAsync.SAVE_USER);

                // get() blocks until the query future completes, so the loop links each existing
                // medicine to the new default user. If it fails, control jumps to the catch blocks
                // and skips setFirstExecution(false), so the whole first-run setup runs again on
                // the next launch.
                List<MedicineDetail> medicineDetailList = db.medicineDetailModel().getMedicineList().get();
                for (MedicineDetail detail : medicineDetailList) {
                    DatabaseAsync.saveMedicineUser(db, pref.getSelcetedUserData(), detail, true);
                }

                pref.setFirstExecution(false);
            }
        } catch (ExecutionException e) {
            Log.e("ExecutionException", e.toString());
        } catch (InterruptedException e) {
            Log.e("InterruptedException", e.toString());
        }

        // Order matters: the toggle needs the toolbar set above, the menu and header need
        // navigationView from setupDrawerLayout, and the fragment list must exist before
        // switchFragment indexes into it.
        setupDrawerLayout();
        loadNavigationView();
        setupNavHeader();
        buildFragmentsList();
        //StartActivity process Notification from another Activity
        Bundle extras = getIntent().getExtras();
        // A relaunch with extras always shows index 1 and uses the "fragment" extra only as the
        // transaction tag. For example, the deletion flow in onActivityResult passes
        // TAG_FRAGMENT_LOCAL_MEDICINES and lands on PerfilMedicinasListFragment.
        if (extras != null) {
            //Process Extras from other Activity
            switchFragment(1, extras.getString("fragment"));
        } else {
            //Launch app from desktop
            switchFragment(0, TAG_FRAGMENT_SEARCH);
        }

    }

    /**
     * Finds the drawer and navigation view, installs a toggle with custom toolbar icons and click
     * handling, makes the header readable by accessibility services and registers this activity
     * for menu selections. An exception is logged, and any field assigned after that point stays
     * null.
     */
    private void setupDrawerLayout() {
        try {
            drawer = findViewById(R.id.drawer_layout);
            navigationView = findViewById(R.id.nav_view);

            // Each time the drawer closes, a task is posted to run on the UI thread one second
            // later. That task sends an accessibility event and resets keyboard-cluster and
            // touch-focus settings on the drawer.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    try {
                        Runnable delayedTask = new Runnable() {
                            @Override
                            public void run() {
                                drawer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                drawer.setKeyboardNavigationCluster(false);
                                drawer.setTouchscreenBlocksFocus(false);
                            }
                        };
                        drawer.postDelayed(delayedTask, 1000);
                    } catch (Exception e) {
                    }
                }
            };
            toolbar.setNavigationIcon(R.drawable.help_selector);
            // With the drawer indicator disabled, the toggle no longer opens the drawer on
            // navigation clicks and calls the listener set below instead, so that listener is what
            // makes the menu button work.
            toggle.setDrawerIndicatorEnabled(false);
            toggle.setHomeAsUpIndicator(R.drawable.drawer_menu_selector);
            toolbar.setNavigationContentDescription(R.string.menu);
            toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDrawerVisible is also true for a partly open drawer, so a tap during a
                    // slide closes it.
                    if (drawer.isDrawerVisible(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                }
            });
            drawer.setDrawerListener(toggle);
            // syncState runs after the toggle is registered, so the toolbar indicator matches the
            // drawer's current open or closed state.
            toggle.syncState();

            // Cabecera de navView
            headerView = navigationView.getHeaderView(0);
            // The delegate replaces what the header announces: the empty class name drops the
            // widget type, the fixed description is read instead, and the node is reported as not
            // accessibility-focused.
            headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            headerView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName("");
                    info.setContentDescription("Encabezado menu");
                    info.setAccessibilityFocused(false);
                }
            });

            //NavigationView listener
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the drawer menu in code. Clearing first prevents duplicate entries if items were
     * already present, then six entries are added in display order.
     */
    private void loadNavigationView() {
        try {
            Menu menu = navigationView.getMenu();
            //Clear menu
            menu.clear();

            menu.add(R.id.drawer_group, R.id.nav_search, Menu.NONE, R.string.menu_search).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_search));
            menu.add(R.id.drawer_group, R.id.nav_medicines, Menu.NONE, R.string.menu_medicines).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_medicines));
            menu.add(R.id.drawer_group, R.id.nav_pharmacies, Menu.NONE, R.string.menu_pharmacies).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_pharmacy));
            menu.add(R.id.drawer_group, R.id.nav_profile, Menu.NONE, R.string.menu_profile).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_person));
            menu.add(R.id.drawer_group, R.id.nav_settings, Menu.NONE, R.string.menu_settings).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_settings));
            menu.add(R.id.drawer_group, R.id.nav_about, Menu.NONE, R.string.menu_about).
                    setIcon(ContextCompat.getDrawable(this, R.drawable.ic_menu_info));

            // The exclusive checkable group keeps at most one item highlighted; item 0 is the
            // search entry, the first one added.
            menu.setGroupCheckable(R.id.drawer_group, true, true);
            menu.getItem(0).setChecked(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setMenuCounter(@IdRes int itemId, int count) {
        TextView view = (TextView) navigationView.getMenu().findItem(itemId).getActionView();
        view.setText(count > 0 ? String.valueOf(count) : null);
    }

    /**
     * Returning true marks the tapped item as selected. Most entries hide the keyboard, clear the
     * search description, swap the content fragment by index and close the drawer. Settings and
     * about skip the keyboard step, and pharmacies hands everything to the location permission
     * flow.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Get item id
        int id = item.getItemId();
        if (id == R.id.nav_search) {
            Utils.showKeyboard(this, false);
            setVisibilitySearchDescription(false, "");
            switchFragment(0, TAG_FRAGMENT_SEARCH);
            closeDrawer();
        } else if (id == R.id.nav_medicines) {
            Utils.showKeyboard(this, false);
            setVisibilitySearchDescription(false, "");
            switchFragment(1, TAG_FRAGMENT_LOCAL_MEDICINES);
            closeDrawer();
        } else if (id == R.id.nav_notifications) {
            Utils.showKeyboard(this, false);
            setVisibilitySearchDescription(false, "");
            switchFragment(2, TAG_FRAGMENT_NOTIFICATIONS);
            closeDrawer();
        } else if (id == R.id.nav_pharmacies) {
            // Nothing switches yet: the fragment change and drawer close happen in getLastLocation
            // once a location is available. For this tap they never happen if permission is
            // refused or no location is known.
            checkPermissionsLocation();
        } else if (id == R.id.nav_profile) {
            Utils.showKeyboard(this, false);
            setVisibilitySearchDescription(false, "");
            switchFragment(6, TAG_FRAGMENT_USERLIST);
            closeDrawer();
        } else if (id == R.id.nav_settings) {
            setVisibilitySearchDescription(false, "");
            switchFragment(4, TAG_FRAGMENT_SETTINGS);
            closeDrawer();
        } else if (id == R.id.nav_about) {
            setVisibilitySearchDescription(false, "");
            switchFragment(5, TAG_FRAGMENT_ABOUT);
            closeDrawer();
        }

        return true;
    }

    private void closeDrawer() {
        try {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates one instance of each screen up front, in the fixed index order; every switchFragment
     * call reuses the same instances. If a constructor throws, its builder returns null and that
     * null still takes its slot, which keeps the later indexes aligned.
     */
    private void buildFragmentsList() {
        try {
            SearchFragment searchFragment = buildSearchFragment();
            PerfilMedicinasListFragment perfilMedicinasListFragment = buildPerfilMedicinasFragment();
            NotificationsFragment notificationsFragment = buildNotificationsFragment();
            PharmacyFragment pharmacyFragment = buildPharmacyFragment();
            SettingsFragment settingsFragment = buildSettingsFragment();
            AboutFragment aboutFragment = buildAboutFragment();
            PerfilListFragment perfilListFragment = buildPerfilListFragment();
            fragments.add(searchFragment);
            fragments.add(perfilMedicinasListFragment);
            fragments.add(notificationsFragment);
            fragments.add(pharmacyFragment);
            fragments.add(settingsFragment);
            fragments.add(aboutFragment);
            fragments.add(perfilListFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each builder wraps a no-argument constructor and turns a thrown exception into a logged
     * stack trace and a null result.
     */
    private PerfilMedicinasListFragment buildPerfilMedicinasFragment() {
        try {
            return new PerfilMedicinasListFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private PerfilListFragment buildPerfilListFragment() {
        try {
            return new PerfilListFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SearchFragment buildSearchFragment() {
        try {
            return new SearchFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private LocalMedicinesFragment buildLocalMedicinesFragment() {
        try {
            return new LocalMedicinesFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private NotificationsFragment buildNotificationsFragment() {
        try {
            return new NotificationsFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private PharmacyFragment buildPharmacyFragment() {
        try {
            return new PharmacyFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SettingsFragment buildSettingsFragment() {
        try {
            return new SettingsFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private AboutFragment buildAboutFragment() {
        try {
            return new AboutFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * replace removes whatever sits in the content container and adds the indexed fragment under
     * the given tag. commitNow applies it synchronously, so isVisible and findFragmentByTag see
     * the new fragment as soon as this returns. An index past the end of the list throws, the
     * exception is only logged, and the current screen stays as it was.
     */
    private void switchFragment(int index, String tag) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentMainFragment, fragments.get(index), tag).setTransition(FragmentTransaction.TRANSIT_NONE).commitNow();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes the drawer header tappable; a tap opens the user screen through
     * UserControllerActivity.newInstance.
     */
    private void setupNavHeader() {
        try {
            headerView = navigationView.getHeaderView(0);
            LinearLayout navHeader = headerView.findViewById(R.id.nav_header);
            navHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserControllerActivity.newInstance(MainControllerActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works in two stages. First, any OK result with data is treated as a possible
     * voice-recognition answer: the first string goes to the SearchNameFragment found by tag, and
     * if that fragment or the result list is absent the exception is only logged. Every other
     * result refreshes the pharmacy map button from the saved preference when that fragment is
     * attached. Then the request code picks a specific follow-up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                FragmentManager fragmentManager = getSupportFragmentManager();
                SearchNameFragment searchNameFragment = (SearchNameFragment) fragmentManager.findFragmentByTag("SearchNameFragment");

                searchNameFragment.getMedicineList(result.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                PharmacyFragment pharmacyFragment = (PharmacyFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_PHARMACY);
                if (pharmacyFragment != null) {
                    pharmacyFragment.checkMapButton(pref.getIfShowingMap());
                }

            }
        }

        // Check which request we're responding to
        switch (requestCode) {
            case PICK_USER_REQUEST:
                break;
            case SEARCH_MEDICINES_REQUEST:
                if (resultCode == RESULT_OK) {
                    Utils.showKeyboard(this, true);
                    // After a successful search screen, the keyboard is shown again and the chat
                    // bar's message text is emptied.
                    chatBar = findViewById(R.id.chatBar);
                    chatBar.setMessageText("", true);
                }
                break;
            case ABOUT_REQUEST:
                if (resultCode == RESULT_OK) {
                    Utils.showKeyboard(this, true);
                }
                break;
            case QR_SCAN_REQUEST:
                // QRView keeps the last scan in static fields. codeResult, fechaCaducidadResult,
                // loteResult and numeroSerieResult are passed on with both Boolean flags false.
                // Without a connection no request is made, and an error dialog is shown instead.
                if (resultCode == RESULT_OK && QRView.codeResult != null) {
                    if (Connectivity.isConnected(getApplicationContext())) {
                        getMedicineDetail(QRView.codeResult, QRView.fechaCaducidadResult, QRView.loteResult,
                                QRView.numeroSerieResult, false, false);
                    } else {
                        Utils.showDialog(this, getString(R.string.errorConnection));
                    }
                }
                break;
            case DELETE_LOCAL_MEDICINES_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Only a result carrying a non-null "p" extra reloads. The activity is
                    // recreated, and a new instance is started with CLEAR_TOP and the "fragment"
                    // extra, so onCreate's extras branch opens index 1 under
                    // TAG_FRAGMENT_LOCAL_MEDICINES.
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.getString("p") != null) {
                        recreate();
                        Intent intent = new Intent(this, MainControllerActivity.class);
                        intent.putExtra("fragment", TAG_FRAGMENT_LOCAL_MEDICINES);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Looks up a medicine from codigo and the other scan values, showing the progress bar until
     * the asynchronous callback arrives. A reply with a non-null nombre opens
     * MedicineDetailControllerActivity. A reply without one, or an API error, hides the bar and
     * shows an error message. The two Boolean flags are passed to the API unchanged.
     */
    public void getMedicineDetail(String codigo, String fechaCaducada, String lote, String nSerie, Boolean acceptExpired, Boolean expiredMonth) {
        try {
            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            ApiService api = new ApiService(new ServiceClient(), getApplicationContext());
            api.searchMedicinesFromCode(codigo, fechaCaducada, lote, nSerie, acceptExpired, expiredMonth, new ApiService.CallApiService<MedicineDetail>() {
                @Override
                public void onResponseSuccess(MedicineDetail object) {
                    progressBar.setVisibility(View.GONE);
                    if (object.getNombre() != null) {
                        MedicineDetailControllerActivity.newInstance(MainControllerActivity.this, "", object, true);
                    } else {
                        Utils.showError(getString(R.string.empty_response), MainControllerActivity.this);
                    }

                }

                @Override
                public void onResponseError(String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    Utils.showError(errorMessage, MainControllerActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the search description first. An open drawer only closes. Otherwise the search item
     * is checked again: if the fragment at index 0 is visible, which the synchronous commit in
     * switchFragment makes reliable, an exit confirmation is shown; from any other screen the
     * search fragment comes back.
     */
    @Override
    public void onBackPressed() {
        setVisibilitySearchDescription(false, "");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Clear selected items
            navigationView.getMenu().findItem(R.id.nav_search).setChecked(true);
            // Select Home Fragment
            if (fragments.get(0).isVisible()) {
                exitApp();
            } else {
                switchFragment(0, "SearchFragment");
            }

        }

    }

    /**
     * Shows or hides the banner above the content. The text is set in both cases, so callers that
     * hide it with an empty string also clear it.
     */
    public void setVisibilitySearchDescription(boolean isVisible, String text) {
        try {
            TextView textView = findViewById(R.id.txtSearchDescription);
            textView.setText(text);
            if (isVisible) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same TextView as setVisibilitySearchDescription but takes Spanned text, so
     * formatting spans are kept.
     */
    public void setVisibilitySearchCodeDescription(boolean isVisible, Spanned text) {
        try {
            TextView textView = findViewById(R.id.txtSearchDescription);
            textView.setText(text);
            if (isVisible) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the permission is already granted, this goes straight to getLastLocation. Otherwise the
     * system prompt is shown, and its answer arrives in onRequestPermissionsResult under
     * PERMISSIONS_REQUEST_LOCATION.
     */
    public void checkPermissionsLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);

            } else {
                getLastLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Location success continues to getLastLocation, and camera success opens QRActivity, whose
     * scan result returns under QR_SCAN_REQUEST. A refusal of either shows a dialog whose accept
     * button opens this app's details page in system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Check which request we're responding to
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLastLocation();

                } else {
                    // Custom-layout dialog: the button listener is attached after create() so it
                    // can dismiss the dialog it belongs to.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout, null);

                    TextView titleTextView = dialogView.findViewById(R.id.dialog_title);
                    TextView messageTextView = dialogView.findViewById(R.id.dialog_message);
                    Button positiveButton = dialogView.findViewById(R.id.positive_button);

                    titleTextView.setText(R.string.app_name);
                    messageTextView.setText(R.string.permissionsLocation);
                    positiveButton.setText(R.string.accept);

                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI built from this app's package name points the
                                // settings screen at this app's own details page, where
                                // permissions can be granted; NEW_TASK opens it as a separate
                                // task.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                    break;
                }
                break;
            }
            case PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The user has granted the Camera permission
                    startActivityForResult(new Intent(this, QRActivity.class), QR_SCAN_REQUEST);
                } else {
                    // The camera refusal uses the stock AlertDialog, whose positive button closes
                    // the dialog by itself, so no dismiss call is needed.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name)
                            .setMessage(getString(R.string.permissionsCamera))
                            .setPositiveButton(R.string.accept,
                                    (dialogInterface, i) -> {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the cached last location. The success listener is bound to this activity, so it is
     * removed when the activity stops. A null location, returned when no position has been
     * recorded, shows an error dialog instead of opening the pharmacy screen.
     */
    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation().addOnSuccessListener(MainControllerActivity.this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        PrefManager prefManager = new PrefManager(getApplicationContext());
                        // Coordinates are saved as decimal strings, for example 40.4168 becomes
                        // "40.4168". The showing-map flag is reset to false before the pharmacy
                        // fragment at index 3 is shown and the drawer is closed.
                        prefManager.saveLatitude(String.valueOf(location.getLatitude()));
                        prefManager.saveLongitude(String.valueOf(location.getLongitude()));
                        pref.saveIfShowingMap(false);
                        Utils.showKeyboard(MainControllerActivity.this, false);
                        setVisibilitySearchDescription(false, "");
                        switchFragment(3, TAG_FRAGMENT_PHARMACY);
                        closeDrawer();
                    } else {
                        Utils.showDialog(MainControllerActivity.this, getString(R.string.locationNull));
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showSnackBar(final String mainText, final int actionStringId, View.OnClickListener listener) {
        Snackbar.make(
                toolbar,
                mainText,
                Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE)
                .setAction(getString(actionStringId), listener)
                .show();
    }

    /**
     * Asks before leaving: accept dismisses the dialog and calls finishAndRemoveTask, which
     * finishes the activity and removes its task from the recent-apps list, while cancel only
     * dismisses. The listeners capture the created dialog, so it has to be built before they are
     * set.
     */
    public void exitApp() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_negative_layout, null);

            TextView titleTextView = dialogView.findViewById(R.id.dialog_title);
            TextView messageTextView = dialogView.findViewById(R.id.dialog_message);
            Button positiveButton = dialogView.findViewById(R.id.positive_button);
            Button negativeButton = dialogView.findViewById(R.id.negative_button);

            titleTextView.setText(R.string.app_name);
            messageTextView.setText(R.string.outtext);
            positiveButton.setText(R.string.accept);
            negativeButton.setText(R.string.cancel);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAndRemoveTask();
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes a tapped map marker to the attached pharmacy fragment found by TAG_FRAGMENT_PHARMACY.
     * If that fragment is not attached, the lookup returns null and the resulting exception is
     * only logged.
     */
    public void showPopup(Marker marker) {
        try {
            PharmacyFragment pharmacyFragment = (PharmacyFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_PHARMACY);
            pharmacyFragment.showPopup(marker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
