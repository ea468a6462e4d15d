/*
 * Adapts a list of BloodPressure records to list rows. Each row shows the entry's stored time,
 * systolic, diastolic and pulse text with unit suffixes. A colour strip is chosen from systolic
 * and diastolic thresholds.
 */
package com.syvaria.bloodsugar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

public class CustomListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so changes to it show up only after the adapter is told its
     * data changed.
     */
    private List<BloodPressure> bpLogs;

    public CustomListAdapter(Activity activity, List<BloodPressure> bpLogs) {
        this.activity = activity;
        this.bpLogs = bpLogs;
    }

    @Override
    public int getCount() {
        return bpLogs.size();
    }

    @Override
    public Object getItem(int location) {
        return bpLogs.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id; it is not the database id.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View row = activity.getLayoutInflater().inflate(R.layout.list_row, null);
        java.text.DateFormat df = DateFormat.getDateFormat(activity);
        TextView Date = row.findViewById(R.id.date);
        TextView sys = row.findViewById(R.id.sys);
        TextView dia = row.findViewById(R.id.dia);
        TextView pul = row.findViewById(R.id.pul);
        TextView color = row.findViewById(R.id.color);
        BloodPressure bp = bpLogs.get(position);
        // Systolic is parsed as a whole number and diastolic as a decimal, so the thresholds below
        // compare an int and a double.
        int systolic=Integer.parseInt(bp.GetSystolic());
        double diastolic=Double.parseDouble(bp.Getdiastolic());
        // The three checks run in order and the last match sets the colour. Normal needs both
        // values in range, so systolic 60 with diastolic 5 shows low. Diastolic 10 matches normal,
        // then high, so the row shows high.
        if(systolic < 75 || diastolic < 4)
            color.setBackgroundColor(activity.getResources().getColor(R.color.low));
        if((systolic >= 75 && systolic < 180)&&(diastolic >= 4 &&  diastolic <= 10))
            color.setBackgroundColor(activity.getResources().getColor(R.color.normal));
        // Example: systolic 180 with diastolic 8 fails low, and fails normal because normal needs
        // systolic under 180, so it ends up high.
        if(systolic >= 180 || diastolic >= 10)
            color.setBackgroundColor(activity.getResources().getColor(R.color.high));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        // The time string is shown exactly as stored, without reformatting.
        Date.setText(bp.GetDateTime());
        sys.setText(bp.GetSystolic() + "\n MG/DL");
        dia.setText(bp.Getdiastolic() + "\n Mmol/L");
        pul.setText(bp.GetHeartrate() + "\n BPM");
        return row;
    }
}
