/*
 * Hosts the user list and the profile edit and create screens in one container; newInstance starts
 * it for a result. It opens on the user list in SHOW_ALERT_MENU mode. When the user leaves by the
 * toolbar's up arrow or by Back, savePrefs first saves the edit screen's data and then schedules
 * or cancels the periodic expiry-date notification work. Up from the edit or create screen returns
 * to the list, and up from anywhere else closes the activity.
 */
package com.lanleren.accessiblemedicine.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.Utils;

public class UserControllerActivity extends AppCompatActivity {

    /* Para operaciones background*/
    private WorkManager mWorkManager;

    public static void newInstance(Activity oldActivity) {
        try {
            Intent intent = new Intent(oldActivity, UserControllerActivity.class);
            // The caller receives the result under PICK_USER_REQUEST; savePrefs sets it to
            // RESULT_OK. Failures to start the activity are printed.
            oldActivity.startActivityForResult(intent, MainControllerActivity.PICK_USER_REQUEST);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_controller);

        Toolbar myToolbar = findViewById(R.id.toolbarEdit);
        myToolbar.setTitle(R.string.menu_user_edit);

        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow. Its taps reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeActionContentDescription(R.string.menu_back);

        showUserList();
    }

    public void showUserList() {

        try {
            UserListFragment fragment = new UserListFragment(UserAdapter.UserListAction.SHOW_ALERT_MENU);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentUserFragment, fragment, "UserListFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_about) {
            // Opens the help page for "perfil". The transition is overridden right after the start
            // so the custom animation applies to it.
            WebViewControllerActivity.newInstance(UserControllerActivity.this, false, "perfil", -1, null);
            overridePendingTransition(R.anim.up_in, R.anim.down_out);
            return true;
        }
        else if (id == android.R.id.home) {
            // Saves before choosing where to go, so edits are kept whichever branch runs.
            savePrefs();

            UserEditFragment userEditFragment = (UserEditFragment) getSupportFragmentManager().findFragmentByTag("UserEditFragment");

            // Up from a visible edit screen goes back to the list instead of closing the activity.
            if (userEditFragment != null && userEditFragment.isVisible()) {
                UserListFragment fragment = new UserListFragment(UserAdapter.UserListAction.SHOW_ALERT_MENU);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentUserFragment, fragment, "UserListFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();

                return true;
            }

            CreateUserFragment createUserFragment = (CreateUserFragment) getSupportFragmentManager().findFragmentByTag("CreateUserFragment");

            // The create screen is handled the same way as the edit screen.
            if (createUserFragment != null && createUserFragment.isVisible()) {
                UserListFragment fragment = new UserListFragment(UserAdapter.UserListAction.SHOW_ALERT_MENU);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentUserFragment, fragment, "UserListFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();

                return true;
            }

            // Reached from the list itself. It closes the activity with the result that savePrefs
            // set.
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saves before the default Back handling, which may finish the activity, so the result is
        // already set.
        savePrefs();
        super.onBackPressed();
    }

    private void savePrefs() {
        try {

            // If no edit screen is held, this is null and the next call throws. The catch prints
            // it, nothing is saved or scheduled, and the result is still set below.
            UserEditFragment userEditFragment = (UserEditFragment) getSupportFragmentManager().findFragmentByTag("UserEditFragment");

            userEditFragment.saveUserData();

            /* Recogemos la variable WorkManager */
            mWorkManager = WorkManager.getInstance(getApplicationContext());

            if (userEditFragment.getExpiryDateNotifications()) {
                // REPLACE cancels any work already queued under this name and enqueues the new
                // request, so repeated saves keep a single periodic job.
                PeriodicWorkRequest periodicWorkRequest = Utils.setDateNotification();

                mWorkManager.enqueueUniquePeriodicWork(Constants.NOTIFICATION_DATE_WORK_NAME,
                        ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
            }
            else {
                // Turning the setting off removes the scheduled work by the same unique name.
                mWorkManager.cancelUniqueWork(Constants.NOTIFICATION_DATE_WORK_NAME);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // Outside the try, so the caller gets RESULT_OK even when saving failed.
        setResult(RESULT_OK);
    }
}
