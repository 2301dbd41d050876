package com.lanleren.accessiblemedicine.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void aMedicineIsExpiredFromTheDayAfterItsDateAtAnyHour() {
        // Across these zones the present moment falls at every hour of the local day.
        for (int offset = -12; offset <= 14; offset++) {
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
            assertFalse("today, UTC" + offset, Utils.isExpired(day(Calendar.DAY_OF_MONTH, 0), false));
            assertTrue("yesterday, UTC" + offset, Utils.isExpired(day(Calendar.DAY_OF_MONTH, -1), false));
        }
    }

    @Test
    public void withAMonthAheadOnlyADateWithinTheNextMonthCounts() {
        assertTrue(Utils.isExpired(day(Calendar.DAY_OF_MONTH, 20), true));
        assertFalse(Utils.isExpired(day(Calendar.DAY_OF_MONTH, 20), false));
        assertFalse(Utils.isExpired(day(Calendar.MONTH, 2), true));
    }

    private static String day(int field, int amount) {
        Calendar day = Calendar.getInstance();
        day.add(field, amount);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }
}
