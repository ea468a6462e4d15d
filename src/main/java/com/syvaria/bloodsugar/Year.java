/*
 * Plots this year's blood pressure logs as three line series, pulse, systolic and diastolic,
 * across the months. It loads every log from DatabaseHandler, parses each stored date string, and
 * keeps only logs whose calendar year is the current one. For each kept log it appends that
 * month's average at x = month. The series are built and styled first, filled in log order, and
 * only then added to the graph. Tapping a drawn point shows its value in a toast.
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

public class Year extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);
        GraphView graph = findViewById(R.id.graph);
        // The fixed x bounds 0 to 11 match Date.getMonth, which counts January as 0 and December
        // as 11.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(11);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        // Four labels spread evenly over 0 to 11 sit at 0, about 3.7, about 7.3 and 11. "1" and
        // "12" mark January and December exactly, while the middle two fall between month
        // positions.
        staticLabelsFormatter.setHorizontalLabels(new String[]{"1", "5", "9", "12"});
        // With human rounding off, the label steps follow the exact bounds instead of being
        // rounded to tidy numbers.
        graph.getGridLabelRenderer().setHumanRounding(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(4);
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Months");
        DatabaseHandler db = new DatabaseHandler(this);

        Log.d("Reading: ", "Reading all contacts..");

        List<BloodPressure> Bplogs = db.GetAllBpLogs();

        // Each series starts empty and grows only through appendData in the loop below.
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
                // The y value is cast to int, so a fractional average such as 120.6 shows as 120.
                Toast.makeText(Year.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        Pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        // Expects day, month and four-digit year, then a 12-hour time with an AM/PM marker whose
        // text follows the default locale; a string in any other shape throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        // Holds the last parsed date; a failed parse skips the log before date is read, so a stale
        // date is never plotted.
        Date date = null;

        for (BloodPressure bp : Bplogs) {
            String log = "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " +
                    bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime();
            Log.d("Blood Pressure: ", log);
            try {
                date = sdf.parse(bp.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            int month = date.getMonth();
            if (isDateInCurrentYear(date)) {
                // Each log adds one point at its month, using the average GetAverageMonth returns
                // for that month. Several logs in one month add several points at the same x.
                BloodPressure ave = db.GetAverageMonth(Bplogs, date);
                DataPoint PulseData = new DataPoint(month, Double.parseDouble(ave.GetHeartrate()));
                // The third argument is the maximum number of points the series keeps; the number
                // of logs keeps every one. appendData also expects x values that never decrease,
                // so logs must arrive in date order.
                Pulse.appendData(PulseData, true, Bplogs.size());
                DataPoint SystolicData = new DataPoint(month, Double.parseDouble(ave.GetSystolic()));
                Systolic.appendData(SystolicData, true, Bplogs.size());
                DataPoint DiastolicData = new DataPoint(month, Double.parseDouble(ave.Getdiastolic()));
                Diastolic.appendData(DiastolicData, true, Bplogs.size());

            }
        }
        // Series are added only once they are filled, and the legend lists them in this order.
        graph.addSeries(Pulse);
        graph.addSeries(Systolic);
        graph.addSeries(Diastolic);
    }

    /**
     * Compares only the calendar year of the given date and of now, both in the default time zone;
     * month and day do not matter.
     */
    public static boolean isDateInCurrentYear(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        if (year == targetYear)
            return true;
        return false;
    }

}
