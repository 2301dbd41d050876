/*
 * Walks the four-page introduction from launch to the main screen in one test. Saving false
 * through saveTC makes the launch screen open the intro. Next is clicked three times and Back
 * once, and the pager position and the visibility of Back, Next and Finish are checked at each
 * end. Finish must start MainControllerActivity, and a second launch must then go straight there,
 * showing that finishing stored the choice.
 */
package com.lanleren.accessiblemedicine.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanleren.accessiblemedicine.Device;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.PrefManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroControllerActivityTest {

    @Test
    public void fourPagesWalkedWithNextAndBackThenFinishOpensMainNowAndAtNextLaunch() throws Exception {
        // Device.prepare returns the application, so the preference is written before any activity
        // reads it.
        new PrefManager(Device.prepare()).saveTC(false);
        Activity launch = Robolectric.buildActivity(LaunchScreenControllerActivity.class).setup().get();
        // Three seconds of looper time lets the launch screen's delayed start fire. Device.next
        // then builds the activity it started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        IntroControllerActivity intro = Device.next(launch);
        ViewPager pager = intro.findViewById(R.id.container);
        View back = intro.findViewById(R.id.intro_btn_back);
        View next = intro.findViewById(R.id.intro_btn_next);
        View finish = intro.findViewById(R.id.intro_btn_finish);

        assertEquals(4, pager.getAdapter().getCount());
        assertShown(pager, intro.getResources().getStringArray(R.array.intro_pages)[0]);
        // INVISIBLE rather than GONE keeps Back's space in the button row on the first page.
        assertEquals(View.INVISIBLE, back.getVisibility());
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            // Flushes pending main-looper work, so the pager and buttons reflect the click before
            // they are asserted.
            shadowOf(getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertShown(pager, intro.getResources().getStringArray(R.array.intro_pages)[3]);
        // On the last page Finish takes Next's place: Next is GONE and Finish is VISIBLE.
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());

        back.performClick();
        shadowOf(getMainLooper()).idle();
        // Back from the last page lands on index 2 and brings Next back in place of Finish.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, finish.getVisibility());

        next.performClick();
        shadowOf(getMainLooper()).idle();
        // Finish is clicked only after returning to the last page, the one page where it is
        // visible.
        finish.performClick();
        assertEquals(MainControllerActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // A fresh launch with the same preferences must now skip the intro, which holds only if
        // finishing saved that choice.
        Activity again = Robolectric.buildActivity(LaunchScreenControllerActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainControllerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertShown(ViewPager pager, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view under the pager whose text contains the string, ignoring case. A match
        // shows the text is on a loaded page, not necessarily the current one.
        pager.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }
}
