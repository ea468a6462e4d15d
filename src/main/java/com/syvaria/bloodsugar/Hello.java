/*
 * Welcome screen at the start of the setup flow. Next closes it and opens Age, and Back shows a
 * quit dialog instead of leaving.
 */
package com.syvaria.bloodsugar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Hello extends AppCompatActivity {
    ImageView Next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);
        Next = findViewById(R.id.nextButton);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing before starting Age removes this screen from the back stack.
                finish();
                startActivity(new Intent(Hello.this, Age.class));
            }

        });
    }
    @Override
    public void onBackPressed() {
        viewQuitDialog();
    }
    void viewQuitDialog() { // Quit confirmation dialog shown on back press
        // Yes quits the process and Rate Us opens this package's store listing. No, or a tap
        // outside, cancels the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(Hello.this, AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Quit");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitListener());
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listing address is built from the package name at run time, so it follows
                // the app's installed id.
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
    /**
     * Yes gets its own listener so that finish and System.exit(0) run together, ending the whole
     * process rather than one screen.
     */
    class QuitListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            Hello.this.finish();
            System.exit(0);
        }
    }
}
