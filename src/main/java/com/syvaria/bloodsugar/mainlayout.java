/*
 * Routes the launch: a missing or true "firstrun" preference sends the user to Hello and closes
 * this screen, otherwise it shows two buttons that open Adddata and week. The preference is only
 * read here, so another screen has to write false before the main layout can ever show.
 */
package com.syvaria.bloodsugar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher and main screen. Until Congrats has set "firstrun" to false it sends the user through
 * onboarding (Hello); afterwards it leads to Adddata and the week chart.
 */
public class mainlayout extends AppCompatActivity {
    public static final String mypreference = "mypref";
    SharedPreferences sharedPreferences;
    Button Add, Week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key counts as a first run because of the true default, so a fresh install
        // always goes to onboarding.
        if (sharedPreferences.getBoolean("firstrun", true)) {
            finish();
            startActivity(new Intent(mainlayout.this, Hello.class));
            // Returning skips building the layout and click listeners for a screen that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_mainlayout);
        Add = findViewById(R.id.adddata);
        Week = findViewById(R.id.week);
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mainlayout.this, Adddata.class));
            }
        });
        Week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mainlayout.this, week.class));
            }
        });
    }
}
