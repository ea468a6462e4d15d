/*
 * Charts the current week's blood pressure logs as pulse, systolic and diastolic lines over the
 * days Monday to Sunday. Every log is loaded from DatabaseHandler and its date string is parsed.
 * Logs inside the current Monday-start week are appended at x = weekday with their own readings,
 * not averages. Series are styled and given tap toasts before the loop, and added to the graph
 * only after it. Several logs on one day give several points at the same x.
 */
package com.syvaria.bloodsugar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class week extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        // initialize graph
        GraphView graph = findViewById(R.id.graph);
        // set bounds for horizontal axes
        graph.getViewport().setXAxisBoundsManual(true);
        // Seven labels spread evenly over 1 to 7 land on whole numbers, one per day: "Mon" at 1
        // through "Sun" at 7.
        graph.getViewport().setMinX(1);
        graph.getViewport().setMaxX(7);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        staticLabelsFormatter.setHorizontalLabels(new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"});
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Days");
        DatabaseHandler db = new DatabaseHandler(this);
        // Reading all records
        Log.d("Reading: ", "Reading all contacts..");

        List<BloodPressure> Bplogs = db.GetAllBpLogs();



        // Each series starts empty and is filled only by appendData in the loop.
        LineGraphSeries<DataPoint> Systolic = new LineGraphSeries<>(new DataPoint[0]);
        Systolic.setTitle("Systolic");
        Systolic.setColor(Color.RED);
        Systolic.setDrawDataPoints(true);
        Systolic.setThickness(4);
        LineGraphSeries<DataPoint> Diastolic = new LineGraphSeries<>(new DataPoint[0]);
        Diastolic.setTitle("Diastolic");
        Diastolic.setDrawDataPoints(true);
        Diastolic.setColor(Color.YELLOW);
        Diastolic.setThickness(4);
        LineGraphSeries<DataPoint> Pulse = new LineGraphSeries<>(new DataPoint[0]);
        Pulse.setTitle("Pulse");
        Pulse.setDrawDataPoints(true);
        Pulse.setColor(Color.GREEN);
        Pulse.setThickness(4);
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        Systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                // The cast drops any fraction, so a reading of 72.5 shows as 72.
                Toast.makeText(week.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(week.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(week.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        // Expects day/month/four-digit year and a 12-hour time with an AM/PM marker in the default
        // locale; other shapes throw ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

    // Reassigned for each log; a failed parse jumps straight to the next log, so the previous date
    // is never reused.
    Date date=null;
        for (BloodPressure bp:Bplogs) {

            String log = "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " +
                    bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime();
            Log.d("Blood Pressure: ", log);
            try {
                date = sdf.parse(bp.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // Date.getDay() counts from Sunday = 0, so Monday is 1 and Saturday is 6, matching the
            // labels at those x values; Sunday goes to 7, its label.
            int weekday = date.getDay() == 0 ? 7 : date.getDay();
if (isDateInCurrentWeek(date)) {
    // Readings are stored as strings and parsed to double here.
    DataPoint PulseData = new DataPoint(weekday, Double.parseDouble(bp.GetHeartrate()));
    // The third argument caps how many points the series keeps; the number of logs keeps every
    // one. appendData expects x values that never decrease, so logs must arrive in order.
    Pulse.appendData(PulseData, true, Bplogs.size());

    DataPoint SystolicData = new DataPoint(weekday, Double.parseDouble(bp.GetSystolic()));
    Systolic.appendData(SystolicData, true, Bplogs.size());


    DataPoint DiastolicData = new DataPoint(weekday, Double.parseDouble(bp.Getdiastolic()));
    Diastolic.appendData(DiastolicData, true, Bplogs.size());
}
        }
        // Adding after the loop hands the graph fully built series; the legend follows this order.
        graph.addSeries(Pulse);
        graph.addSeries(Systolic);
        graph.addSeries(Diastolic);
    }
    /**
     * Both the week number and its week year must match. Weeks run Monday to Sunday, as the
     * chart's labels do; minimal days in the first week follow the default locale.
     */
    public static boolean isDateInCurrentWeek(Date date) {
        // Each Calendar uses the default time zone and locale.
        Calendar currentCalendar = Calendar.getInstance();
        // Both calendars need Monday as the first day so their week numbers are counted the same
        // way; Sunday then closes a week instead of opening the next one.
        currentCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        int currentWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        // The week year is used rather than the calendar year. When the current week runs from
        // late December into January, days on both sides report the same week number and week
        // year, so they match even though their calendar years differ.
        int year = currentCalendar.getWeekYear();
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.getWeekYear();
        if (currentWeek == targetWeek && year==targetYear)
            return true;
        return false;
    }
}
