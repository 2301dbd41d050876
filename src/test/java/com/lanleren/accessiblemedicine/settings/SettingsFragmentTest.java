/*
 * Checks the settings screen reached from the drawer. Its terms and tutorial switches start
 * checked. Tapping a row writes only its own preference through PrefManager, and after leaving and
 * coming back the switches show the stored values.
 */
package com.lanleren.accessiblemedicine.settings;

import static com.lanleren.accessiblemedicine.app.MainControllerActivityTest.shown;
import static com.lanleren.accessiblemedicine.app.MainControllerActivityTest.tapDrawerEntry;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.db.AppDatabase;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void tearDown() {
        // The database instance is dropped after the test so that the next test does not get it.
        AppDatabase.destroyInstance();
    }

    @Test
    public void termsAndTutorialSwitchesAreSavedAndShownAgain() throws Exception {
        // PrefManager is built on the context Device.prepare returns, so it reads what the
        // settings screen writes.
        PrefManager pref = new PrefManager(Device.prepare());
        MainControllerActivity main = Robolectric.buildActivity(MainControllerActivity.class).setup().get();
        tapDrawerEntry(main, R.string.menu_settings);
        View settings = shown(main).getView();
        assertTrue(((CompoundButton) settings.findViewById(R.id.swTC)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.swTutorial)).isChecked());

        // The tap goes to the row, not to the switch itself. Only the terms preference flips, and
        // the tutorial preference stays true until its own row is tapped.
        settings.findViewById(R.id.lyTC).performClick();
        assertFalse(pref.getTC());
        assertTrue(pref.getTutorial());
        settings.findViewById(R.id.lyTutorial).performClick();
        assertFalse(pref.getTutorial());

        // Moving to another drawer entry and back shows the settings again. The view is fetched
        // anew so the checks read the re-shown switches.
        tapDrawerEntry(main, R.string.menu_search);
        tapDrawerEntry(main, R.string.menu_settings);
        settings = shown(main).getView();
        assertFalse(((CompoundButton) settings.findViewById(R.id.swTC)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.swTutorial)).isChecked());
    }
}
