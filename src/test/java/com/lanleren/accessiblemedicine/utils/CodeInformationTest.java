package com.lanleren.accessiblemedicine.utils;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeInformationTest {
    private static final char GS = 29;

    @Test
    public void dayZeroIsTheLastDayOfTheMonthAndALeadingSeparatorIsSkipped() {
        Map<String, String> data = CodeInformation.obtenerDatos(GS + "7126512345" + GS + "1728020021S1" + GS + "10L1");
        assertEquals("6512345", data.get("712"));
        assertEquals("29/02/2028", data.get("17"));
        assertEquals("S1", data.get("21"));
        assertEquals("L1", data.get("10"));
    }
}
