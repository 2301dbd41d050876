/*
 * Tests the profiles list opened from the drawer, together with the create and edit screens
 * started from it. Setup waits for the single default profile before opening the entry. The create
 * button and row taps start screens that are taken with Device.next or built with setup, depending
 * on the test. Outcomes are read from the database, PrefManager, WorkManager, the dialogs and the
 * views. Returning to the list is done by pausing and resuming the main activity, then draining
 * the looper.
 */
package com.lanleren.accessiblemedicine.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.navigation.NavigationView;
import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.comm.DailyWorker;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.userData.UserData;
import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The profiles screen of the drawer, with the create and edit screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    private Context context;
    private ActivityController<MainControllerActivity> mainScreen;
    private MainControllerActivity main;

    @Before
    public void openProfiles() throws Exception {
        context = Device.prepare();
        mainScreen = Robolectric.buildActivity(MainControllerActivity.class).setup();
        main = mainScreen.get();
        // The default profile has to be in the database before the profiles entry opens, or the
        // list could show no rows.
        Device.waitFor(() -> profiles().size() == 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        idle();
    }

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void createsAProfileWhoseAlertsAndExpiryNoticeChosenRightAfterAreKept() throws Exception {
        main.findViewById(R.id.create_button_).performClick();
        Activity create = Device.next(main);
        ((EditText) create.findViewById(R.id.editName)).setText("Eva");
        create.findViewById(R.id.btnCrear).performClick();
        idle();
        assertEquals(context.getString(R.string.succesful_create_user), dialogMessage());
        // The wait ensures the new profile is stored before the dialog is closed and the toggles
        // that follow change it.
        Device.waitFor(() -> profiles().size() == 2);
        clickDialogButton(R.id.positive_button);
        // The three toggles are made on the create screen right after saving, the case the test
        // name stresses.
        create.findViewById(R.id.lyCeliac).performClick();
        create.findViewById(R.id.lyLactose).performClick();
        create.findViewById(R.id.lyExpiryDateNotifications).performClick();
        // The home item leaves the screen. The wait on the stored notification flag shows that
        // leaving wrote the toggles.
        shadowOf(create).clickMenuItem(android.R.id.home);
        Device.waitFor(() -> profile("Eva").notificaciones);
        backToMain();

        // The alerts string must contain the comma-terminated entry that the toggles are expected
        // to add.
        assertTrue(profile("Eva").alertas.contains("2517,"));
        // WorkManager tags each request with its worker's class name, so the tag proves the unique
        // expiry work runs DailyWorker.
        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(Constants.NOTIFICATION_DATE_WORK_NAME).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(DailyWorker.class.getName()));

        Activity edit = openProfile("Eva");
        assertTrue(((MaterialSwitch) edit.findViewById(R.id.swCeliac)).isChecked());
        assertTrue(((MaterialSwitch) edit.findViewById(R.id.swLactose)).isChecked());
        assertTrue(((MaterialSwitch) edit.findViewById(R.id.swExpiryDateNotifications)).isChecked());
        // The pregnant switch was never touched, so it must stay off while the toggled ones read
        // back as on.
        assertFalse(((MaterialSwitch) edit.findViewById(R.id.swPregnant)).isChecked());
    }

    @Test
    public void renamesOneProfileAndDeletesTheFirstWhoseNextBecomesSelected() throws Exception {
        // A second profile is saved straight into the database, and backToMain makes the list show
        // it.
        DatabaseAsync.saveUserAsync(AppDatabase.getDatabase(context), new UserData("Ana", false, "2"), DatabaseAsync.SAVE_USER);
        Device.waitFor(() -> profiles().size() == 2);
        backToMain();

        Activity edit = openProfile("Ana");
        // On the edit screen, btnCreate opens the name form used here for renaming.
        edit.findViewById(R.id.btnCreate).performClick();
        idle();
        ((EditText) edit.findViewById(R.id.editName)).setText("Ana María");
        edit.findViewById(R.id.btnCrear).performClick();
        idle();
        assertEquals(context.getString(R.string.alert_edit_user), dialogMessage());
        clickDialogButton(R.id.positive_button);
        // The header shows the new name as soon as the dialog closes, before the database wait.
        assertEquals("Perfil: Ana María", ((TextView) edit.findViewById(R.id.nameProfileText)).getText().toString());
        Device.waitFor(() -> profile("Ana María") != null);
        assertNotNull(profile("Ana María"));

        backToMain();

        edit = openProfile("Mi perfil");
        // On the edit screen, btnEdit asks to delete the profile, and a second dialog confirms the
        // deletion.
        edit.findViewById(R.id.btnEdit).performClick();
        idle();
        assertEquals(context.getString(R.string.confirm_delete_user), dialogMessage());
        clickDialogButton(R.id.positive_button);
        assertEquals(context.getString(R.string.delete_user_success), dialogMessage());
        clickDialogButton(R.id.positive_button);
        assertTrue(edit.isFinishing());
        Device.waitFor(() -> profiles().size() == 1);
        // Deleting the first profile leaves the renamed one, which must now be the only stored row
        // and the profile selected in PrefManager.
        assertEquals("Ana María", profiles().get(0).nombrePerfil);
        PrefManager pref = new PrefManager(context);
        assertEquals("Ana María", pref.getSelcetedUserData().nombrePerfil);
        assertEquals(1, pref.getUserList().size());
        backToMain();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerViewList)).getChildCount());

        edit = openProfile("Ana María");
        edit.findViewById(R.id.lyCeliac).performClick();
        shadowOf(edit).clickMenuItem(android.R.id.home);
        assertEquals(1, pref.getUserList().size());
        // Editing the remaining profile updates the one cached entry in place: the list still
        // holds one profile, and it carries the new alert entry.
        assertTrue(pref.getUserList().get(0).alertas.contains("2517,"));
    }

    @Test
    public void crearPerfilOpensTheCreateFormEvenAfterTheFormWasOpenedToEditAProfile() {
        // The form is first opened in edit mode and that start is consumed. The create button must
        // then still open it in create mode, shown by the create help text.
        CreateUserActivity.newInstance(main, true, new PrefManager(context).getSelcetedUserData());
        Device.next(main);
        main.findViewById(R.id.create_button_).performClick();
        Activity create = Device.next(main);
        assertEquals(context.getString(R.string.create_user_help), text(create, R.id.txtAyuda));
    }

    @Test
    public void turningThePhoneKeepsTheProfileScreenShownAndWhatWasEnteredOnIt() throws Exception {
        main.findViewById(R.id.create_button_).performClick();
        ActivityController<CreateUserActivity> create = started(CreateUserActivity.class);
        ((EditText) create.get().findViewById(R.id.editName)).setText("Eva");
        // recreate rebuilds the activity as a rotation would, so the typed name must survive it.
        create.recreate();
        assertEquals("Eva", text(create.get(), R.id.editName));
        create.get().findViewById(R.id.btnCrear).performClick();
        idle();
        clickDialogButton(R.id.positive_button);
        // After saving, a second recreate must keep the screen in its saved state, showing the
        // profile header.
        create.recreate();
        assertEquals("Perfil: Eva", text(create.get(), R.id.nameProfileText));
        Device.waitFor(() -> profiles().size() == 2);
        backToMain();

        clickProfile("Eva");
        ActivityController<UserEditActivity> edit = started(UserEditActivity.class);
        edit.get().findViewById(R.id.lyCeliac).performClick();
        edit.recreate();
        assertTrue(((MaterialSwitch) edit.get().findViewById(R.id.swCeliac)).isChecked());
        edit.get().findViewById(R.id.btnCreate).performClick();
        idle();
        // The edit screen opened with btnCreate must keep its edit help text across the rebuild.
        edit.recreate();
        assertEquals(context.getString(R.string.edit_user_help), text(edit.get(), R.id.txtAyuda));
    }

    private void backToMain() {
        // Pausing and resuming reruns the main activity's resume work, which refreshes the list.
        // Idling lets that refresh finish.
        mainScreen.pause().resume();
        idle();
    }

    private Activity openProfile(String name) {
        clickProfile(name);
        return Device.next(main);
    }

    /**
     * Matches the exact displayed name. A missing row throws AssertionError so the test fails at
     * this point.
     */
    private void clickProfile(String name) {
        RecyclerView list = main.findViewById(R.id.recyclerViewList);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textViewUsername);
            if (row.getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The screen the main activity started last, built so that it can be turned. */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private List<UserData> profiles() {
        try {
            return AppDatabase.getDatabase(context).userDataModel().getUserDataList().get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when no stored profile has that exact name, which the waits on the renamed
     * profile depend on.
     */
    private UserData profile(String name) {
        for (UserData user : profiles()) {
            if (user.nombrePerfil.equals(name)) {
                return user;
            }
        }
        return null;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    private static void clickDialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling after the click runs whatever the button posted, such as the next dialog or a
        // finish.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
