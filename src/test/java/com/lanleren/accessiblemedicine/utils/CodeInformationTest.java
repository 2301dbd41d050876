/*
 * Checks how CodeInformation.obtenerDatos splits a scanned code into a map from identifier to
 * value. The cases cover a date whose day is zero, a code starting with a separator, a measure
 * identifier with a decimal digit, and codes that end after a fixed-length value.
 */
package com.lanleren.accessiblemedicine.utils;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeInformationTest {
    /**
     * Character 29 is the ASCII group separator, which ends a variable-length value inside the
     * code.
     */
    private static final char GS = 29;

    @Test
    public void dayZeroIsTheLastDayOfTheMonthAndALeadingSeparatorIsSkipped() {
        // The leading separator is skipped. "280200" under key 17 has day 00, which means the last
        // day of February 2028, a leap year, so the result is 29/02/2028.
        Map<String, String> data = CodeInformation.obtenerDatos(GS + "7126512345" + GS + "1728020021S1" + GS + "10L1");
        assertEquals("6512345", data.get("712"));
        assertEquals("29/02/2028", data.get("17"));
        assertEquals("S1", data.get("21"));
        assertEquals("L1", data.get("10"));
    }

    @Test
    public void aMeasureIdentifierWithItsDecimalDigitIsReadAndTheRestOfTheCodeToo() {
        // In "3103000500" the fourth digit 3 is the decimal digit. The map keys the value under
        // "310n" and keeps the six digits "000500".
        Map<String, String> data = CodeInformation.obtenerDatos("0108470006543214" + "3103000500" + "17291231" + "10AB1" + GS + "21S1");
        assertEquals("000500", data.get("310n"));
        assertEquals("31/12/2029", data.get("17"));
        assertEquals("S1", data.get("21"));
    }

    @Test
    public void aCodeMayEndRightAfterAFixedValueWithOrWithoutASeparator() {
        // The first code ends right after the six fixed digits of key 8005. The second ends with a
        // separator after the date, and the date is still read.
        assertEquals("000365", CodeInformation.obtenerDatos("0108470006543214" + "10AB1" + GS + "21S1" + GS + "8005000365").get("8005"));
        assertEquals("31/12/2029", CodeInformation.obtenerDatos("0108470006543214" + "10AB1" + GS + "21S1" + GS + "17291231" + GS).get("17"));
    }
}
