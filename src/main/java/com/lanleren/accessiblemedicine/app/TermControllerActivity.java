package com.lanleren.accessiblemedicine.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * This class contains the actions and data related to the provided information
 */
public class TermControllerActivity extends AppCompatActivity {

    Toolbar toolbar;
    Button bt_accept;
    Button bt_see_conditions;
    MaterialSwitch cb_not_show;
    PrefManager prefManager;

    /**
     * Called when the activity is starting, do not call this method.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_controller);

        setupUI();
    }

    /**
     * Loads and initializes the visual components.
     */
    private void setupUI() {
        try {

            prefManager = new PrefManager(getApplicationContext());

            // Accepting follows the same order as the launch screen: the tutorial if its flag is
            // set, otherwise the main screen.
            bt_accept = findViewById(R.id.bt_accept);
            bt_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefManager.getTutorial()) {
                        showIntro();
                    } else {
                        showMain();
                    }
                }
            });

            bt_see_conditions = findViewById(R.id.bt_see_conditions);
            bt_see_conditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the conditions page. False gives a plain start with no result, -1
                    // means no leaflet section, and null means no medicine detail.
                    WebViewControllerActivity.newInstance(TermControllerActivity.this, false,"condiciones", -1, null);
                }
            });

            cb_not_show = findViewById(R.id.cb_not_show);
            // The stored TC flag is the inverse of this switch. Checking "do not show" saves
            // false, so the launch screen skips this activity next time.
            cb_not_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prefManager.saveTC(!cb_not_show.isChecked());
                }
            });

            // Apply layout direction and disable autofocus for switches
            Utils.configureSwitch(cb_not_show);
            // The toolbar is only configured for focus here and is not set as the action bar.
            toolbar = findViewById(R.id.toolbar);
            // Apply layout direction and disable autofocus for toolbar
            Utils.configureFocusToolbar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To launch the instructions for use controller activity.
     *
     */
    private void showIntro() {
        // The activity finishes after starting the next one, so going back does not return to the
        // terms screen.
        try {
            Intent intent = new Intent(this, IntroControllerActivity.class);
            startActivity(intent);
            // close this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To launch the main controller activity.
     *
     */
    private void showMain() {
        try {
            Intent intent = new Intent(this, MainControllerActivity.class);
            startActivity(intent);
            // close this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
