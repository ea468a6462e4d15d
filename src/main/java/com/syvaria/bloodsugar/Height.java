/*
 * Setup screen that picks a height and its unit. A radio group switches a number picker between an
 * inch range and a centimetre range. Next saves the unit flag and the picked number into the
 * shared mypref preferences, then closes this screen and opens Weight. The number is stored as
 * shown, so its meaning depends on the saved unit flag. Back presses show the quit dialog.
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
import android.widget.RadioGroup;

public class Height extends AppCompatActivity {
    public static final String mypreference = "mypref";
    public static final String Heightpref = "HEIGHT";
    /**
     * Holds 0 for centimetres and 1 for inches.
     */
    public static final String HeightUnitPref = "HEIGHTUNIT";
    NumberPicker HeightPicker;
    RadioGroup radioGroupHeight;
    SharedPreferences sharedPreferences;
    ImageView Next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);
        HeightPicker = findViewById(R.id.np);
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        Next = findViewById(R.id.nextButton);
        radioGroupHeight = findViewById(R.id.radioUnit);
        HeightPicker.setWrapSelectorWheel(false);
        // The picker starts on the inch range, 30 to 78 with 50 chosen, which are the same values
        // the inch radio case sets.
        HeightPicker.setMinValue(30);
        HeightPicker.setMaxValue(78);
        HeightPicker.setValue(50);
        // Each unit change resets both range and value, so a number picked in the other unit is
        // dropped. Choosing centimetres gives 80 to 200, starting at 130.
        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radioCentimeters:
                        // The unit is saved as soon as it changes, and again on Next.
                        sharedPreferences.edit().putInt(HeightUnitPref, 0).commit();//commit the flag
                        HeightPicker.setMinValue(80);
                        HeightPicker.setMaxValue(200);
                        HeightPicker.setValue(130);
                        break;
                    case R.id.radioInches:
                        sharedPreferences.edit().putInt(HeightUnitPref, 1).commit();//commit the flag
                        HeightPicker.setMinValue(30);
                        HeightPicker.setMaxValue(78);
                        HeightPicker.setValue(50);
                        break;
                    default:
                        break;
                }
            }
        });
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit is re-read from the checked button. Any other state, including no
                // button checked, stores 1, which matches the inch range the picker starts with.
                if (radioGroupHeight.getCheckedRadioButtonId() == R.id.radioCentimeters) {
                    sharedPreferences.edit().putInt(HeightUnitPref, 0).commit();//commit the flag
                } else {
                    sharedPreferences.edit().putInt(HeightUnitPref, 1).commit();//commit the flag
                }

                // Example: centimetres with 130 chosen stores HEIGHTUNIT 0 and HEIGHT 130.
                sharedPreferences.edit().putInt(Heightpref, HeightPicker.getValue()).commit();
                // Finished first so this screen is removed from the back stack.
                finish();
                startActivity(new Intent(Height.this, Weight.class));

            }

        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() { // Quit confirmation dialog shown on back press
        // Same quit dialog as the other setup screens: Yes exits, Rate Us opens the store page,
        // and No cancels.
        final AlertDialog alertDialog = new AlertDialog.Builder(Height.this, AlertDialog.THEME_HOLO_LIGHT).create();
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
            // Ends the process after finishing this screen.
            Height.this.finish();
            System.exit(0);
        }
    }
}
