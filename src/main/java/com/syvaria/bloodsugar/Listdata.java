/*
 * Shows every stored reading in a list whose adapter is filled once from DatabaseHandler when the
 * screen is created.
 */
package com.syvaria.bloodsugar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

/**
 * Every stored reading, one row each through CustomListAdapter.
 */
public class Listdata extends AppCompatActivity {
    ListView List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdata);
        List = findViewById(R.id.list);
        DatabaseHandler db = new DatabaseHandler(this);
        // Readings are read only here, so readings stored later appear only when the screen is
        // created again.
        List.setAdapter(new CustomListAdapter(this, db.GetAllBpLogs()));
    }
}
