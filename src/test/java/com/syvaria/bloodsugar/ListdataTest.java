/*
 * Stores three readings with low, middle and high systolic values and checks that Listdata shows
 * one row each, in stored order, with each value formatted under its unit and a colour strip on
 * every row.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListdataTest {

    @Test
    public void everyReadingShowsAsARowWithItsColour() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addBP(new BloodPressure("70", "60", "3", "01/02/2026 09:15 AM"));
        db.addBP(new BloodPressure("72", "120", "6", "02/02/2026 10:30 AM"));
        db.addBP(new BloodPressure("90", "190", "12", "03/02/2026 08:45 PM"));

        Listdata activity = Robolectric.buildActivity(Listdata.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());

        // Index 1 is the second stored reading, so rows keep insertion order; passing no view to
        // reuse makes the adapter build a fresh row on each call.
        View row = adapter.getView(1, null, list);
        assertEquals("02/02/2026 10:30 AM", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("120\n MG/DL", ((TextView) row.findViewById(R.id.sys)).getText().toString());
        assertEquals("6\n Mmol/L", ((TextView) row.findViewById(R.id.dia)).getText().toString());
        assertEquals("72\n BPM", ((TextView) row.findViewById(R.id.pul)).getText().toString());
        // The expected colours follow the systolic values 60, 120 and 190 in that order.
        int[] colours = {R.color.low, R.color.normal, R.color.high};
        for (int i = 0; i < colours.length; i++) {
            View colour = adapter.getView(i, null, list).findViewById(R.id.color);
            assertEquals(activity.getResources().getColor(colours[i]), ((ColorDrawable) colour.getBackground()).getColor());
        }
    }
}
