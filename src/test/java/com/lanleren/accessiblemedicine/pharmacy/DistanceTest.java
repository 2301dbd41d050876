/*
 * Stores a device location, measures five pharmacies against it, sorts them and formats the
 * distances, then checks the order and the wording together.
 */
package com.lanleren.accessiblemedicine.pharmacy;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanleren.accessiblemedicine.utils.PrefManager;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The distance of each pharmacy from the stored location, the order by it and its text ("A N mts" / "A N.N km"). */
@RunWith(RobolectricTestRunner.class)
public class DistanceTest {

    @Test
    public void ordersByDistanceAndWritesMetresUnderAKilometreAndKilometresFromIt() {
        Context context = RuntimeEnvironment.getApplication();
        PrefManager prefs = new PrefManager(context);
        // The location is saved as strings; calculateDistance takes the context, through which it
        // reads this pair.
        prefs.saveLatitude("40.4168");
        prefs.saveLongitude("-3.7038");
        ArrayList<PharmacyListItems> items = new ArrayList<>();
        // A lies 0.1° of latitude north, about 11.1 km; C lies 0.0004° north, about 44 m; E lies
        // 0.003° north, about 333 m.
        items.add(new PharmacyListItems("A", "", "", Utils.calculateDistance(40.5168f, -3.7038f, context)));
        items.add(new PharmacyListItems("B", "", "", Utils.calculateDistance(40.46f, -3.68f, context)));
        items.add(new PharmacyListItems("C", "", "", Utils.calculateDistance(40.4172f, -3.7038f, context)));
        items.add(new PharmacyListItems("D", "", "", Utils.calculateDistance(40.45f, -3.73f, context)));
        items.add(new PharmacyListItems("E", "", "", Utils.calculateDistance(40.4198f, -3.7038f, context)));

        // Sorted nearest first, then each numeric distance is replaced by its text.
        Utils.orderPharmacyItemsList(items);
        Utils.formatPinpointDistance(items);

        List<String> rows = new ArrayList<>();
        for (PharmacyListItems item : items) {
            rows.add(item.getTxtPharmacyName() + ": " + item.getTxtDistance());
        }
        // Under 1000 m the distance is whole metres ("A 44 mts"); from 1 km it is kilometres with
        // one decimal ("A 4.3 km").
        assertEquals(List.of("C: A 44 mts", "E: A 333 mts", "D: A 4.3 km", "B: A 5.2 km", "A: A 11.1 km"), rows);
    }
}
