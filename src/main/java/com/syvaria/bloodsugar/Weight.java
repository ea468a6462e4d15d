/*
 * Asks for the user's body weight with a number picker and a kilogram/pound radio group, then
 * saves both to the shared preferences file "mypref" and moves on to the Congrats screen. The
 * radio listener switches the picker's range and saves the unit as soon as the choice changes. The
 * Next button saves the unit again from the checked button, then saves the weight. Back opens a
 * quit dialog instead of leaving.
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

public class Weight extends AppCompatActivity {

    /**
     * Its value is saved as is, so its meaning depends on the unit saved under WeightUnitPref: 1
     * for kilograms, 0 for pounds.
     */
    NumberPicker WeightPicker;
    ImageView Next;
    public static final String mypreference = "mypref";
    public static final String Weightpref = "WEIGHT";
    public static final String WeightUnitPref = "WEIGHTUNIT";
    SharedPreferences sharedPreferences;

    RadioGroup radioGroupWeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        WeightPicker= findViewById(R.id.np);
        sharedPreferences= getSharedPreferences(mypreference,Context.MODE_PRIVATE);

        radioGroupWeight= findViewById(R.id.radioUnit);


        Next= findViewById(R.id.nextButton);

        // Opens on the same range the pound button sets, but at 220 rather than the 160 that
        // selecting pounds gives.
        WeightPicker.setWrapSelectorWheel(false);
        WeightPicker.setMinValue(44);
        WeightPicker.setMaxValue(440);
        WeightPicker.setValue(220);

        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioKilo:
                        sharedPreferences.edit().putInt(WeightUnitPref,1).commit();

                        // Each switch resets the picker to a fixed value and drops the user's
                        // pick; for example, 150 in pounds becomes 80 after choosing kilograms.
                        WeightPicker.setMinValue(20);
                        WeightPicker.setMaxValue(200);
                        WeightPicker.setValue(80);
                        break;
                    case R.id.radioPound:
                        sharedPreferences.edit().putInt(WeightUnitPref,0).commit();

                        WeightPicker.setMinValue(44);
                        WeightPicker.setMaxValue(440);
                        WeightPicker.setValue(160);
                        break;
                }
            }
        });

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked pound button saves 0; kilograms, or no checked button at all,
                // saves 1.
                if(radioGroupWeight.getCheckedRadioButtonId()==R.id.radioPound){
                    sharedPreferences.edit().putInt(WeightUnitPref,0).commit();
                }
                else{
                    sharedPreferences.edit().putInt(WeightUnitPref,1).commit();

                }
                // commit writes synchronously, so both values are stored before the next screen
                // starts.
                sharedPreferences.edit().putInt(Weightpref,WeightPicker.getValue()).commit();
                // finish takes this screen off the back stack but the method goes on, so Congrats
                // still starts and going back from it does not return here.
                finish();
                startActivity(new Intent(Weight.this,Congrats.class));
            }
        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() {
        final AlertDialog alertDialog=new AlertDialog.Builder(Weight.this,AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Quit");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Yes", new YesListener());
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Rate Us",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Finishes the activity, then ends the whole process.
     */
    class YesListener implements DialogInterface.OnClickListener
    {

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            finish();
            System.exit(0);
        }

    }
}
