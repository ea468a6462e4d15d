/*
 * Exercises DatabaseHandler against a fresh database: row ids, update and delete by id, counting,
 * and the weekday and month averages over a list of readings.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void getUpdateDeleteAndCount() {
        db.addBP(new BloodPressure("70", "120", "8", "05/01/2026 09:00 AM"));
        db.addBP(new BloodPressure("75", "130", "9", "06/01/2026 10:00 PM"));
        assertEquals(2, db.getLogCount());

        // Ids start at 1 and follow insertion order; the text helper prints pulse first, matching
        // the constructor's first argument.
        BloodPressure first = db.GetBP(1);
        assertEquals("70 120 8 05/01/2026 09:00 AM", text(first));
        first.SetSystolic("140");
        assertEquals(1, db.updateBloodpressure(first));
        assertEquals("140", db.GetBP(1).GetSystolic());
        assertEquals("130", db.GetBP(2).GetSystolic());

        db.deleteBloodpressure(first);
        assertEquals(1, db.getLogCount());
        assertEquals(2, db.GetAllBpLogs().get(0).GetId());
        // Updating a reading that was deleted touches no row, so the return value is 0.
        assertEquals(0, db.updateBloodpressure(first));
    }

    @Test
    public void averagesByWeekdayAndByMonth() throws Exception {
        // 5, 12 January and 2 February 2026 are Mondays, 3 February a Tuesday. The first reading,
        // saved under another language's AM/PM marker, doesn't parse and is left out.
        db.addBP(new BloodPressure("50", "90", "5", new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.KOREA).format(new SimpleDateFormat("dd/MM/yyyy").parse("02/02/2026"))));
        db.addBP(new BloodPressure("60", "100", "6", "05/01/2026 09:00 AM"));
        db.addBP(new BloodPressure("80", "120", "8", "12/01/2026 09:00 PM"));
        db.addBP(new BloodPressure("70", "130", "7", "02/02/2026 09:00 AM"));
        db.addBP(new BloodPressure("90", "140", "9", "03/02/2026 09:00 AM"));
        List<BloodPressure> logs = db.GetAllBpLogs();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        // The Monday readings that count are 5 and 12 January and 2 February: pulse (60+80+70)/3 =
        // 70, systolic (100+120+130)/3 = 116.67, diastolic 7. The result carries the date that was
        // passed in, not a reading's date.
        assertEquals("70.0 116.66666666666667 7.0 19/01/2026 08:00 AM", text(db.GetAverageDay(logs, sdf.parse("19/01/2026 08:00 AM"))));
        // February holds 2 and 3 February, giving pulse (70+90)/2 = 80, systolic 135 and diastolic
        // 8.
        assertEquals("80.0 135.0 8.0 02/02/2026 09:00 AM", text(db.GetAverageMonth(logs, sdf.parse("02/02/2026 09:00 AM"))));
    }

    private static String text(BloodPressure bp) {
        return bp.GetHeartrate() + " " + bp.GetSystolic() + " " + bp.Getdiastolic() + " " + bp.GetDateTime();
    }
}
