/*
 * Walks the onboarding chain Hello, Age, Height, Weight and Congrats on to mainlayout, checking
 * that each Next finishes its screen, forwards to the next one and saves the picked values under
 * "mypref". It also checks what is saved when a unit is left alone. The last test checks that Back
 * on every onboarding screen raises a quit dialog.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);

    /** Presses Next, checks that the screen finishes and opens the expected one, and opens it. */
    private static <T extends Activity> T next(Activity screen, Class<T> expected) {
        // The intent is read from the shadow and the next screen is built from it, so the chain
        // runs without a real activity stack.
        screen.findViewById(R.id.nextButton).performClick();
        assertTrue(screen.isFinishing());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Switches the screen's unit and picks a value in the picker's new range. */
    private static void pick(Activity screen, int unit, int min, int max, int value) {
        ((RadioGroup) screen.findViewById(R.id.radioUnit)).check(unit);
        // Checking the radio button must already have reset the picker's bounds, which the asserts
        // confirm before the value is set.
        NumberPicker picker = (NumberPicker) screen.findViewById(R.id.np);
        assertEquals(min, picker.getMinValue());
        assertEquals(max, picker.getMaxValue());
        picker.setValue(value);
    }

    @Test
    public void nextStoresEachValueThenOpensTheMainScreen() {
        Age age = next(Robolectric.buildActivity(Hello.class).setup().get(), Age.class);
        ((NumberPicker) age.findViewById(R.id.np)).setValue(42);
        Height height = next(age, Height.class);
        pick(height, R.id.radioCentimeters, 80, 200, 175);
        Weight weight = next(height, Weight.class);
        pick(weight, R.id.radioKilo, 20, 200, 70);
        Congrats congrats = next(weight, Congrats.class);
        // The flag is already false once Congrats is open, so mainlayout then stays open instead
        // of redirecting.
        assertFalse(prefs.getBoolean("firstrun", true));
        assertFalse(next(congrats, mainlayout.class).isFinishing());

        assertEquals(42, prefs.getInt("AGE", -1));
        assertEquals(175, prefs.getInt("HEIGHT", -1));
        // Centimetres are stored as unit 0 and kilograms as unit 1.
        assertEquals(0, prefs.getInt("HEIGHTUNIT", -1));
        assertEquals(70, prefs.getInt("WEIGHT", -1));
        assertEquals(1, prefs.getInt("WEIGHTUNIT", -1));
    }

    @Test
    public void untouchedUnitsMatchThePickersStartingRange() {
        // Each screen is opened on its own and its radio group is never touched, so only the
        // values the screens start with are saved.
        next(Robolectric.buildActivity(Height.class).setup().get(), Weight.class);
        next(Robolectric.buildActivity(Weight.class).setup().get(), Congrats.class);

        // Untouched height saves 50 with unit 1 and untouched weight saves 220 with unit 0.
        assertEquals(50, prefs.getInt("HEIGHT", -1));
        assertEquals(1, prefs.getInt("HEIGHTUNIT", -1));
        assertEquals(220, prefs.getInt("WEIGHT", -1));
        assertEquals(0, prefs.getInt("WEIGHTUNIT", -1));
    }

    /** Presses Back and returns the dialog it shows. */
    private static AlertDialog back(Activity screen) {
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quit", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void backAsksToQuitOnEveryOnboardingScreen() {
        for (Class<? extends Activity> type : List.of(Hello.class, Age.class, Height.class, Weight.class, Congrats.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            back(screen).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            // Idling the main looper runs anything the button click posted before the result is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The neutral button starts a view intent for the app's store page.
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.syvaria.bloodsugar", rate.getDataString());

            AlertDialog dialog = back(screen);
            // The negative button dismisses the dialog and leaves the screen open.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
        }
    }
}
