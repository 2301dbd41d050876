package com.lanleren.accessiblemedicine.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * Screen that hosts UserEditFragment for one user and, on leaving through the Up button, saves
 * that user's data and updates the scheduled expiry-date work.
 */
public class UserEditActivity extends AppCompatActivity {

    /**
     * Static so that newInstance can hand the id to the activity it starts; setupUI reads it when
     * building the fragment arguments.
     */
    private static String idUser;
    Toolbar toolbar;
    UserEditFragment fragment;

    /**
     * Stores the id before starting the activity, so it must be called every time, even for a user
     * that was opened before.
     */
    public static void newInstance(Activity oldActivity, String id_user) {
        Intent i = new Intent(oldActivity, UserEditActivity.class);
        idUser = id_user;
        oldActivity.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        setupUI();

    }

    /**
     * Builds the toolbar and then the fragment. The order matters because getSupportActionBar
     * returns the toolbar only after setSupportActionBar.
     */
    private void setupUI() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(
                getString(R.string.title_editar_perfil)); // TODO: revisar este titulo
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeActionContentDescription(R.string.back_editar_perfil);
        // foco permanente
        Utils.configureFocusToolbar(toolbar);
        try {
            // After recreation the restored screen is kept, with its id_user argument and the
            // switches as they were left.
            if (getSupportFragmentManager().findFragmentById(R.id.contentUserFragment) != null) return;
            // se crea el fragment
            fragment = new UserEditFragment();
            Bundle arguments = new Bundle();
            // The fragment reads this value under the key "id_user". A null idUser is passed
            // through as it is.
            arguments.putString("id_user", idUser);
            fragment.setArguments(arguments);

            // se genera la transcion hacia el nuevo fragmento
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentUserFragment, fragment, "UserEditFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            // Opens the "perfil" help page. This path does not save, so edits are only stored when
            // leaving through Up.
            WebViewControllerActivity.newInstance(this,  false, "perfil", -1, null);
            overridePendingTransition(R.anim.up_in, R.anim.down_out);
            return true;
        } else if (id == android.R.id.home) {
            // realiza operaciones pertinentes para volver atrás
            savePrefs();
            finish();
        }
        return true;
    }

    private void savePrefs() {
        saveEditFragment(this);
        setResult(RESULT_OK);
    }

    /**
     * Writes the user data of the activity's UserEditFragment, then keeps exactly one periodic
     * expiry-date job in line with the fragment's switch. Any exception skips the rest of the work.
     * CreateUserActivity's Up uses it too once the new profile's UserEditFragment is shown.
     */
    static void saveEditFragment(AppCompatActivity activity) {
        try {
            UserEditFragment userEditFragment = (UserEditFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("UserEditFragment");
            userEditFragment.saveUserData();
            WorkManager mWorkManager = WorkManager.getInstance(activity.getApplicationContext());
            // se programa la tarea si se indica que se ha de avisar de la fecha de caducidad
            if (userEditFragment.getExpiryDateNotifications()) {
                PeriodicWorkRequest periodicWorkRequest = Utils.setDateNotification();

                // REPLACE means saving again swaps the existing request for the new one and never
                // adds a second job.
                mWorkManager
                        .enqueueUniquePeriodicWork(Constants.NOTIFICATION_DATE_WORK_NAME,
                                ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);

            } else { // se cancela la notificación en caso de haberla habido previamente
                // Cancelling by the unique name has no effect when no job was ever scheduled.
                mWorkManager.cancelUniqueWork(Constants.NOTIFICATION_DATE_WORK_NAME);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
