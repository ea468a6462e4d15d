/*
 * Checks the Add button of Adddata end to end: a reading is refused while any field is empty,
 * stored with the current time once all three are filled, and the fields are then cleared. It also
 * checks that the show-data button opens Year.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdddataTest {

    @Test
    public void addStoresAReadingOnlyWhenEveryFieldIsFilled() throws Exception {
        Adddata activity = Robolectric.buildActivity(Adddata.class).setup().get();
        EditText systolic = (EditText) activity.findViewById(R.id.systolic);
        EditText diastolic = (EditText) activity.findViewById(R.id.diastolic);
        EditText pulse = (EditText) activity.findViewById(R.id.pulse);
        DatabaseHandler db = new DatabaseHandler(activity);
        systolic.setText("120");
        pulse.setText("70");

        // Diastolic is still empty here, so only the warning toast appears and no row is stored;
        // Robolectric gives each test a fresh application, so the count starts at 0.
        activity.findViewById(R.id.add).performClick();
        assertEquals("Please Add some data!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getLogCount());

        diastolic.setText("8");
        activity.findViewById(R.id.add).performClick();
        assertEquals("Data Added", ShadowToast.getTextOfLatestToast());
        List<BloodPressure> logs = db.GetAllBpLogs();
        assertEquals(1, logs.size());
        BloodPressure bp = logs.get(0);
        assertEquals("120", bp.GetSystolic());
        assertEquals("8", bp.Getdiastolic());
        assertEquals("70", bp.GetHeartrate());
        // The stored time is parsed back with the same day/month/year 12-hour pattern, and the
        // two-minute window allows for the clock moving between the click and this check.
        long stored = new SimpleDateFormat("dd/MM/yyyy hh:mm aa").parse(bp.GetDateTime()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - stored) < 2 * 60 * 1000);
        // Joining the three fields gives an empty string only if every one was cleared.
        assertEquals("", systolic.getText().toString() + diastolic.getText() + pulse.getText());

        activity.findViewById(R.id.showdata).performClick();
        assertEquals(Year.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
