/*
 * Checks Utils.isExpired on dd/MM/yyyy strings built from today: a date twenty days ahead counts
 * as expired only when the flag is true, and one two months ahead does not count even then.
 */
package com.lanleren.accessiblemedicine.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void withAMonthAheadOnlyADateWithinTheNextMonthCounts() {
        assertTrue(Utils.isExpired(day(Calendar.DAY_OF_MONTH, 20), true));
        assertFalse(Utils.isExpired(day(Calendar.DAY_OF_MONTH, 20), false));
        assertFalse(Utils.isExpired(day(Calendar.MONTH, 2), true));
    }

    /**
     * Moves the current time by amount units of the given Calendar field and formats it as
     * day/month/year, matching the strings isExpired is given.
     */
    private static String day(int field, int amount) {
        Calendar day = Calendar.getInstance();
        day.add(field, amount);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }
}
