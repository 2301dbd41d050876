/*
 * Tests the name rules of the create-profile screen against a database that already holds one
 * profile. Each attempt fills the name field, taps create and returns the message of the newest
 * dialog. Only the last attempt, a valid name, adds a row, which is checked by counting the stored
 * profiles.
 */
package com.lanleren.accessiblemedicine.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.db.DatabaseAsync;
import com.lanleren.accessiblemedicine.model.userData.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The name checks of a new profile: blank, longer than 20 characters, or another profile's name (case and spaces aside). */
@RunWith(RobolectricTestRunner.class)
public class CreateUserFragmentTest {

    @After
    public void closeDatabase() {
        AppDatabase.destroyInstance();
    }

    @Test
    public void refusesBlankTooLongAndTakenNames() throws Exception {
        Context context = Device.prepare();
        AppDatabase db = AppDatabase.getDatabase(context);
        // One profile is stored first so that the duplicate rule has something to match, and the
        // wait makes sure it is saved before the screen opens.
        DatabaseAsync.saveUserAsync(db, new UserData("Mi perfil", false, "1"), DatabaseAsync.SAVE_USER);
        Device.waitFor(() -> count(db) == 1);
        Activity screen = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        // This name is exactly 20 characters long, the limit. One extra letter makes 21 and
        // triggers the length alert, whose two format arguments are both 20.
        String twentyLetters = "Abuela María Dolores";

        // A name made only of spaces counts as blank.
        assertEquals(context.getString(R.string.alert_create_user), create(screen, "   "));
        assertEquals(context.getString(R.string.alert_create_user_length, 20, 20), create(screen, twentyLetters + "s"));
        // The surrounding spaces and the letter case are ignored when matching. The alert quotes
        // the trimmed name as it was typed.
        assertEquals(context.getString(R.string.alert_username_duplicate, "MI PERFIL"), create(screen, " MI PERFIL "));
        // None of the three refused names was stored.
        assertEquals(1, count(db));
        assertEquals(context.getString(R.string.succesful_create_user), create(screen, twentyLetters));
        Device.waitFor(() -> count(db) == 2);
        assertEquals(2, count(db));
    }

    /**
     * The dialogs are never dismissed. getLatestDialog returns the newest one, so each call reads
     * the dialog its own tap produced.
     */
    private static String create(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.editName)).setText(name);
        screen.findViewById(R.id.btnCrear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    /**
     * Blocks on the Future the DAO returns. Checked failures are rethrown unchecked so the helper
     * fits inside wait lambdas.
     */
    private static int count(AppDatabase db) {
        try {
            return db.userDataModel().getUserDataList().get().size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
