/*
 * Fills the database with readings on chosen days and checks the points that Year and week put on
 * their graphs. Series 0, 1 and 2 hold pulse, systolic and diastolic in that order, and each point
 * is printed as its whole x with its y. Each set also has a reading formatted with another
 * locale's AM/PM marker, which never appears as a point. The tap helper turns a data point into
 * screen pixels and returns the toast the series shows.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

    /** Stores a reading on the calendar's day, at 9 AM. */
    private void add(Calendar calendar, String pulse, String systolic, String diastolic) {
        // Only the hour is fixed: day, month and year stay as the test set them, and the minutes
        // stay at the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        db.addBP(new BloodPressure(pulse, systolic, diastolic, sdf.format(calendar.getTime())));
    }

    /** Stores a reading as saved before the device's language changed the AM/PM marker. */
    private void addInKorean(Calendar calendar) {
        db.addBP(new BloodPressure("90", "150", "9", new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.KOREA).format(calendar.getTime())));
    }

    /** The x and y of each point of the series, in order. */
    private static List<String> points(Series series) {
        List<String> points = new ArrayList<>();
        // Infinite bounds return every point of the series, not just the ones in the visible
        // window.
        Iterator<DataPointInterface> values = series.getValues(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        while (values.hasNext()) {
            DataPointInterface point = values.next();
            points.add((int) point.getX() + ":" + point.getY());
        }
        return points;
    }

    @Test
    public void yearPlotsEachMonthsAverageAtItsMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 10);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        addInKorean(calendar);
        add(calendar, "60", "100", "5");
        calendar.set(Calendar.DAY_OF_MONTH, 20);
        add(calendar, "80", "120", "7");
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        add(calendar, "70", "140", "9");

        Year activity = Robolectric.buildActivity(Year.class).setup().get();
        List<Series> series = ((GraphView) activity.findViewById(R.id.graph)).getSeries();

        // January's two readings give pulse (60+80)/2 = 70, plotted twice at x 0, one point per
        // reading; the single March reading sits at x 2, so months count from 0.
        assertEquals(List.of("0:70.0", "0:70.0", "2:70.0"), points(series.get(0)));
        // Systolic works the same way: (100+120)/2 = 110 twice at January, and 140 at March.
        assertEquals(List.of("0:110.0", "0:110.0", "2:140.0"), points(series.get(1)));
        assertEquals(List.of("0:6.0", "0:6.0", "2:9.0"), points(series.get(2)));
        assertEquals("Systolic: 140", tap(activity, series.get(1), 2, 140));
    }

    @Test
    public void weekPlotsEachReadingAtItsWeekday() {
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK stays within one Monday-to-Sunday
        // week, so Sunday falls after Wednesday and Friday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        addInKorean(calendar);
        add(calendar, "70", "130", "8");
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        add(calendar, "75", "125", "7");
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        add(calendar, "60", "100", "5");
        add(calendar, "62", "104", "6");

        week activity = Robolectric.buildActivity(week.class).setup().get();
        List<Series> series = ((GraphView) activity.findViewById(R.id.graph)).getSeries();

        // Weekday readings are not averaged: Wednesday lands at 3, Friday at 5 and both Sunday
        // readings at 7, so Monday counts as 1.
        assertEquals(List.of("3:70.0", "5:75.0", "7:60.0", "7:62.0"), points(series.get(0)));
        assertEquals(List.of("3:130.0", "5:125.0", "7:100.0", "7:104.0"), points(series.get(1)));
        assertEquals(List.of("3:8.0", "5:7.0", "7:5.0", "7:6.0"), points(series.get(2)));
        assertEquals("Pulse: 70", tap(activity, series.get(0), 3, 70));
    }

    /** Draws the graph and taps the series where the point (x, y) is drawn; returns the toast. */
    private static String tap(Activity activity, Series series, double x, double y) {
        GraphView graph = (GraphView) activity.findViewById(R.id.graph);
        // Drawing once first means the viewport bounds and content area read below are those of
        // the drawn graph.
        graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
        Viewport viewport = graph.getViewport();
        float left = graph.getGraphContentLeft(), top = graph.getGraphContentTop();
        // Pixels come from linear scaling, and y is flipped because screen y grows downward; for
        // example minX 0, maxX 10, content width 500 and left 40 put x 2 at 40 + 2/10*500 = 140.
        double minX = viewport.getMinX(false), maxX = viewport.getMaxX(false);
        double minY = viewport.getMinY(false), maxY = viewport.getMaxY(false);
        ((LineGraphSeries<?>) series).onTap(
                (float) (left + (x - minX) / (maxX - minX) * graph.getGraphContentWidth()),
                (float) (top + (maxY - y) / (maxY - minY) * graph.getGraphContentHeight()));
        return ShadowToast.getTextOfLatestToast();
    }
}
