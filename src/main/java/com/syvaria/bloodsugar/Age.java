/*
 * First data step of the setup flow. A number picker chooses an age, which is saved as an int
 * under AGE in the private mypref preferences. This screen then closes and Height opens. Back
 * presses are turned into a quit dialog that can exit the process, open the app's store page, or
 * stay.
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
import android.widget.NumberPicker;

public class Age extends AppCompatActivity {

    /**
     * Height and Congrats open the same preference file by this name, so all setup values land
     * together.
     */
    public static final String mypreference = "mypref";
    public static final String Agepref = "AGE";
    SharedPreferences sharedPreferences;
    NumberPicker AgePicker;
    ImageView Next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        AgePicker = findViewById(R.id.np);
        Next = findViewById(R.id.nextButton);
        // Ages run from 0 to 100 with 36 preselected. With wrapping off, the wheel stops at both
        // ends instead of cycling from 100 back to 0.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        AgePicker.setValue(36);
        AgePicker.setWrapSelectorWheel(false);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the age is stored before this screen is
                // finished.
                sharedPreferences.edit().putInt(Agepref, AgePicker.getValue()).commit();
                // Finishing before starting Height removes this screen from the back stack.
                finish();
                startActivity(new Intent(Age.this, Height.class));
            }

        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() { // Quit confirmation dialog shown on back press
        final AlertDialog alertDialog = new AlertDialog.Builder(Age.this, AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Quit");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitListener());
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the store listing address from this app's package name and opens it with
                // an ACTION_VIEW intent.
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
            Age.this.finish();
            // System.exit ends the whole process, not just this screen, after finish has been
            // requested.
            System.exit(0);
        }
    }
}
