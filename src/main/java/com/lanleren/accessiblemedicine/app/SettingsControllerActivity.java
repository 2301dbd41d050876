package com.lanleren.accessiblemedicine.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * This class contains the actions and data related to the provided information.
 */
public class SettingsControllerActivity extends AppCompatActivity {

    /**
     * Each switch mirrors one stored preference. The surrounding layout handles the click so the
     * whole row toggles the value.
     */
    MaterialSwitch swTC, swTutorial;
    LinearLayout lyTC, lyTutorial;
    PrefManager pref;

    /**
     * To launch the settings controller activity.
     *
     * @param oldActivity The calling activity.
     */
    public static void newInstance(Activity oldActivity) {
        try {
            Intent intent = new Intent(oldActivity, SettingsControllerActivity.class);
            oldActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the activity is starting, do not call this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_settings);
        //Define the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_settings);
        setSupportActionBar(toolbar);
        //Change visibility of home button
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeActionContentDescription(R.string.menu_back);
        setupUI();
        loadUI();
        checkTermAndConditions();
        checkTutorial();
    }

    /**
     * Initializes the visual components.
     */
    private void setupUI() {
        try {
            // The preference manager must exist before loadUI and the click listeners run, because
            // they read it and write to it.
            pref = new PrefManager(getApplicationContext());
            swTC = findViewById(R.id.swTC);
            swTutorial = findViewById(R.id.swTutorial);
            lyTC = findViewById(R.id.lyTC);
            lyTutorial = findViewById(R.id.lyTutorial);
            // Apply layout direction and disable autofocus for switches
            Utils.configureSwitch(swTutorial);
            Utils.configureSwitch(swTC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the visual components with preferences values.
     */
    private void loadUI() {
        try {
            // Switch states are seeded from the stored values before any listener is attached, so
            // loading never triggers a save.
            swTC.setChecked(pref.getTC());
            swTutorial.setChecked(pref.getTutorial());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method changes the TC preference and store it.
     */
    private void checkTermAndConditions() {
        try {
            // The row click flips the switch and then saves. Saving reads the switch state, so the
            // toggle must happen first.
            lyTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swTC.isChecked()) {
                        swTC.setChecked(false);
                    } else {
                        swTC.setChecked(true);
                    }
                    savePrefs();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method changes the Tutorial preference and store it.
     */
    private void checkTutorial() {
        try {
            lyTutorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (swTutorial.isChecked()) {
                        swTutorial.setChecked(false);
                    } else {
                        swTutorial.setChecked(true);
                    }
                    savePrefs();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called whenever a menu item is selected.
     *
     * @param item The selected item.
     * @return true if the selection was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes this activity instead of recreating the parent.
            finish(); // close this activity and return to preview activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method is called whenever the back button is pressed.
     *
     */
    @Override
    public void onBackPressed() {
        // The override only delegates, so back behaves exactly like the default.
        super.onBackPressed();
    }

    /**
     * This method stores the TC and Tutorial preferences.
     */
    private void savePrefs() {
        // Both preferences are written on every change, taking each value from its switch's
        // current state.
        pref.saveTC(swTC.isChecked());
        pref.saveTutorial(swTutorial.isChecked());
    }
}
