/*
 * Checks both routes out of the launcher screen. With empty preferences it finishes and starts
 * Hello; once "firstrun" is false it stays open and its two buttons start Adddata and week.
 */
package com.syvaria.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchOpensOnboarding() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launch intent resolves to mainlayout, so the test starts the app the way
        // the launcher does.
        assertEquals(mainlayout.class.getName(), launch.getComponent().getClassName());

        mainlayout activity = Robolectric.buildActivity(mainlayout.class, launch).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Hello.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterOnboardingMainScreenLeadsToAdddataAndWeek() {
        // commit writes synchronously, so the flag is in place before the activity reads it in
        // onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE)
                .edit().putBoolean("firstrun", false).commit();
        mainlayout activity = Robolectric.buildActivity(mainlayout.class).setup().get();
        // A screen that is not finishing shows that the first-run redirect was skipped.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.adddata).performClick();
        assertEquals(Adddata.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.week).performClick();
        assertEquals(week.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
