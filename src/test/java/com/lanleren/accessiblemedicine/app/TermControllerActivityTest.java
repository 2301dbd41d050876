/*
 * Walks the terms screen reached from the launch screen. Ticking the not-show-again box clears the
 * saved terms flag, and the conditions button opens the conditions page. Accept finishes the
 * screen and starts the tutorial, or the main screen when the tutorial flag is off.
 */
package com.lanleren.accessiblemedicine.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class TermControllerActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
    }

    @Test
    public void notShowAgainIsSavedConditionsPageOpensAndAcceptOpensTheTutorial() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchScreenControllerActivity.class).setup().get();
        // Three seconds of looper time is the launch screen's full delay, after which it has
        // started the terms screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        TermControllerActivity terms = Device.next(launch);

        terms.findViewById(R.id.cb_not_show).performClick();
        // getTC reads false right after the tick, so the flag is saved at once, not only on
        // accept.
        assertFalse(new PrefManager(terms).getTC());

        terms.findViewById(R.id.bt_see_conditions).performClick();
        WebViewControllerActivity conditions = Device.next(terms);
        assertEquals(terms.getString(R.string.menu_conditions), conditions.getTitle());
        String page = WebViewControllerActivityTest.pageText(conditions.findViewById(R.id.webView));
        // The conditions text is checked on the page data the web view received.
        assertTrue(page.contains("se guardan solo en este dispositivo"));

        // Accept is pressed on the terms activity itself, which is still the one under test after
        // the conditions page was opened.
        terms.findViewById(R.id.bt_accept).performClick();
        assertTrue(terms.isFinishing());
        assertEquals(IntroControllerActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptOpensMainWhenTheTutorialIsOff() throws Exception {
        // The tutorial flag is saved as false before the screen is built, so accept must go
        // straight to the main screen.
        new PrefManager(RuntimeEnvironment.getApplication()).saveTutorial(false);
        TermControllerActivity terms = Robolectric.buildActivity(TermControllerActivity.class).setup().get();
        terms.findViewById(R.id.bt_accept).performClick();
        assertEquals(MainControllerActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }
}
