/*
 * Records a blood-pressure reading. On Add, the three text fields are read and checked for blanks,
 * then stored with the current time through DatabaseHandler and cleared. Two other buttons open
 * the Year and Listdata screens without passing any data.
 */
package com.syvaria.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Adddata extends AppCompatActivity {
    Button Add, Showdata,ShowList;
    EditText Systolic, Diastolic, Pulse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddata);
        Add = findViewById(R.id.add);
        Showdata = findViewById(R.id.showdata);
        ShowList= findViewById(R.id.showlist);
        Systolic = findViewById(R.id.systolic);
        Diastolic = findViewById(R.id.diastolic);
        Pulse = findViewById(R.id.pulse);
        // One handler serves every Add click for this screen's lifetime, and each addBP call opens
        // and closes its own connection.
        final DatabaseHandler db = new DatabaseHandler(this);
        // The stored timestamp uses the same pattern that DatabaseHandler's averaging methods
        // parse with, so a reading saved in another pattern would be skipped there.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any one field is blank, nothing is inserted and the fields are left as typed.
                if(!(Systolic.getText().toString().equals("")||Diastolic.getText().toString().equals("")||Pulse.getText().toString().equals(""))) {
                    // The arguments go pulse, systolic, diastolic, then time, which matches the
                    // constructor's heartrate-first order.
                    db.addBP(new BloodPressure(Pulse.getText().toString(), Systolic.getText().toString(), Diastolic.getText().toString(), sdf.format(new Date())));
                    // The fields are cleared only after the insert call has run, so the next
                    // reading starts from empty inputs.
                    Pulse.setText("");
                    Systolic.setText("");
                    Diastolic.setText("");
                    Toast.makeText(Adddata.this, "Data Added", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(Adddata.this, "Please Add some data!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Showdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Adddata.this, Year.class);
                startActivity(i);
            }
        });
        ShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Adddata.this, Listdata.class);
                startActivity(i);
            }
        });
    }
}
