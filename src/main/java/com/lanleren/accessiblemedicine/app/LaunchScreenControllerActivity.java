package com.lanleren.accessiblemedicine.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;

/**
 * This class contains the actions and data related to the provided information.
 */
public class LaunchScreenControllerActivity extends Activity {

    private final Handler handler = new Handler();

    /**
     * The three second delay shows the launch layout before routing. Terms take precedence over
     * the tutorial, and the main screen is shown only when both flags are false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launchscreen_controller);
        PrefManager prefManager = new PrefManager(getApplicationContext());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The preference manager is read when the delay ends, not when the activity is
                // created, so a change made in the meantime is honoured.
                if (prefManager.getTC()) {

                    showTerm();
                } else if (prefManager.getTutorial()) {

                    showIntro();
                } else {
                    showMain();
                }

            }
        }, 3000L); //3000 L = 3 seconds
    }

    /**
     * Leaving during the delay drops the pending routing, so no screen opens after the user left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * To launch the terms and conditions controller activity.
     *
     */
    private void showTerm() {
        try {
            // Each target finishes this activity after starting the next one, so back navigation
            // never returns to the launch screen.
            Intent intent = new Intent(this, TermControllerActivity.class);
            startActivity(intent);
            // close this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To launch the intro controller activity.
     *
     */
    private void showIntro() {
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
