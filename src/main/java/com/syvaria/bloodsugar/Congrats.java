/*
 * Last screen of the setup flow. As soon as it is created it writes firstrun as false into the
 * shared mypref preferences, and its Next button closes it and opens mainlayout. Back presses show
 * the same quit dialog as the other setup screens.
 */
package com.syvaria.bloodsugar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Congrats extends AppCompatActivity {
    public static final String mypreference = "mypref";
    SharedPreferences sharedPreferences;
    ImageView Next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The flag is written on creation, not on Next, so reaching this screen counts as finished
        // setup even if the user then quits from the dialog.
        sharedPreferences.edit().putBoolean("firstrun", false).commit();
        Next = findViewById(R.id.nextButton);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished first so the main screen is not stacked on top of this one.
                finish();
                startActivity(new Intent(Congrats.this, mainlayout.class));
            }

        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() { // Quit confirmation dialog shown on back press
        // Yes exits the process, Rate Us opens the store page, and No cancels. A tap outside also
        // cancels, because the dialog is cancelable.
        final AlertDialog alertDialog = new AlertDialog.Builder(Congrats.this, AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Quit");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitListener());
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }
    class QuitListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // finish alone would leave the process running, so System.exit(0) then ends it
            // outright.
            Congrats.this.finish();
            System.exit(0);
        }
    }
}
