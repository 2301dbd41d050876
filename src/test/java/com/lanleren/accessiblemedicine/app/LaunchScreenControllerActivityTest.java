/*
 * Checks the launch screen's routing. Each launch shows the logo, starts nothing during the first
 * 2.9 seconds of main-looper time, then finishes and starts the next screen. That screen is chosen
 * from the saved terms and tutorial preferences. screenAfterLaunch drives one whole launch and
 * returns the started class name, so the test can change preferences between launches.
 */
package com.lanleren.accessiblemedicine.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenControllerActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void showsTheLogoThreeSecondsThenOpensTermsElseTutorialElseMain() {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        // Before any flag is saved, the terms screen comes first; each later launch reads the
        // flags saved just before it.
        assertEquals(TermControllerActivity.class.getName(), screenAfterLaunch());
        pref.saveTC(false);
        assertEquals(IntroControllerActivity.class.getName(), screenAfterLaunch());
        pref.saveTutorial(false);
        assertEquals(MainControllerActivity.class.getName(), screenAfterLaunch());
    }

    private static String screenAfterLaunch() {
        Activity launch = Robolectric.buildActivity(LaunchScreenControllerActivity.class).setup().get();
        assertTrue(launch.findViewById(R.id.imageLogo).isShown());
        // The 3-second delay is split as 2900 + 100 ms, so the null check in between proves
        // nothing starts early.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity().getComponent().getClassName();
    }
}
