/*
 * Wraps one SQLite table, bplog, that keeps each reading as text columns keyed by an auto-assigned
 * integer id. It offers insert, lookup by id, full listing, update, delete and count. The two
 * averaging methods don't query the table; they take a list such as the one GetAllBpLogs returns.
 * They average the entries whose parsed time matches a target date's day or month field. addBP and
 * deleteBloodpressure close the database after writing.
 */
package com.syvaria.bloodsugar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper{

    /**
     * Raising this makes onUpgrade drop and recreate the table, discarding every stored reading.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "bpmanager";
    private static final String TABLE_BP = "bplog";
    private static final String KEY_ID = "id";
    private static final String KEY_HEARTRATE = "heartrate";
    private static final String KEY_SYS = "systolic";
    private static final String KEY_DIA = "diastolic";
    private static final String KEY_DATETIME = "datetime";


    /**
     * Lets a caller pick another database name, factory or version instead of the fixed ones.
     */
    public DatabaseHandler(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }



    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Index-based cursor reads elsewhere rely on this column order, since SELECT * returns
        // columns in creation order. SQLite fills the INTEGER PRIMARY KEY column when an insert
        // leaves it out.
        String CREATE_BP_TABLE = "CREATE TABLE " + TABLE_BP + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HEARTRATE + " TEXT,"
                + KEY_SYS + " TEXT," + KEY_DIA + " TEXT," +KEY_DATETIME + " TEXT"+")";
        db.execSQL(CREATE_BP_TABLE);

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BP);
        // Recreates the table with the current schema after the drop.
        onCreate(db);
    }
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
    // Adding new bp
    void addBP(BloodPressure bloodPressure) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // No id is put, so SQLite assigns the next key to the new row.
        values.put(KEY_HEARTRATE, bloodPressure.GetHeartrate());
        values.put(KEY_DIA, bloodPressure.Getdiastolic());
        values.put(KEY_SYS, bloodPressure.GetSystolic());
        values.put(KEY_DATETIME, bloodPressure.GetDateTime());
        // Inserting Row
        db.insert(TABLE_BP, null, values);
        db.close(); // Closing database connection
    }
    // Getting single bp
    BloodPressure GetBP(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Looks up one row by id; the projection fixes the column order that is read by index
        // below.
        Cursor cursor = db.query(TABLE_BP, new String[] { KEY_ID,
                        KEY_HEARTRATE, KEY_SYS, KEY_DIA, KEY_DATETIME }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The id comes back as text and is parsed to an int, while the other four values stay
        // strings.
        BloodPressure Bp = new BloodPressure(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4));
        cursor.close();
        return Bp;
    }


    /**
     * Averages heart rate, systolic and diastolic over the entries whose parsed time has the same
     * Date.getDay value as targetdate. Each sum is divided by the number of matches, so two
     * matches with heart rates 70 and 80 give the text "75.0". The returned record has no id and
     * carries targetdate formatted in the shared pattern.
     */
    public BloodPressure GetAverageDay(List<BloodPressure> bplogs, Date targetdate) {
        BloodPressure bloodPressure;
        // This is the same pattern as the timestamps written by Adddata. Entries in any other
        // format fail to parse and are skipped.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        Date date = null;
        double sumHeartrate = 0.0;
        double sumSystolic = 0.0;
        double sumDiastolic = 0.0;
        int i = 0;
        int count=0;
        for(; i<bplogs.size(); i++){
            try {
                // An entry whose date doesn't parse is left out.
                date = sdf.parse(bplogs.get(i).GetDateTime());
            } catch (ParseException e){
                e.printStackTrace();
                continue;
            }
            if(date.getDay() == targetdate.getDay()) {
                sumHeartrate = sumHeartrate + Double.parseDouble(bplogs.get(i).GetHeartrate());
                sumSystolic = sumSystolic + Double.parseDouble(bplogs.get(i).GetSystolic());
                sumDiastolic = sumDiastolic + Double.parseDouble(bplogs.get(i).Getdiastolic());
                count++;
            }
        }
        double avgHeartrate = sumHeartrate/count;
        double avgSystolic = sumSystolic/count;
        double avgDiastolic = sumDiastolic/count;
        String heartrateText = String.valueOf(avgHeartrate);
        String systolicText = String.valueOf(avgSystolic);
        String diastolicText = String.valueOf(avgDiastolic);
        // The date text describes the target, not any of the averaged entries.
        String dateText = sdf.format(targetdate);
        bloodPressure = new BloodPressure(heartrateText, systolicText, diastolicText, dateText);
        return bloodPressure;
    }

    /**
     * Works the same as GetAverageDay, but entries are matched on Date.getMonth against
     * targetdate.
     */
    public BloodPressure GetAverageMonth(List<BloodPressure> bplogs, Date targetdate) {
        BloodPressure bloodPressure;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        Date date = null;
        double sumHeartrate = 0.0;
        double sumSystolic = 0.0;
        double sumDiastolic = 0.0;
        int i = 0;
        int count=0;
        for(; i<bplogs.size(); i++){
            try {
                date = sdf.parse(bplogs.get(i).GetDateTime());
            } catch (ParseException e){
                e.printStackTrace();
                continue;
            }
            if(date.getMonth() == targetdate.getMonth()) {
                sumHeartrate = sumHeartrate + Double.parseDouble(bplogs.get(i).GetHeartrate());
                sumSystolic = sumSystolic + Double.parseDouble(bplogs.get(i).GetSystolic());
                sumDiastolic = sumDiastolic + Double.parseDouble(bplogs.get(i).Getdiastolic());
                count++;
            }
        }
        double avgHeartrate = sumHeartrate/count;
        double avgSystolic = sumSystolic/count;
        double avgDiastolic = sumDiastolic/count;
        String heartrateText = String.valueOf(avgHeartrate);
        String systolicText = String.valueOf(avgSystolic);
        String diastolicText = String.valueOf(avgDiastolic);
        String dateText = sdf.format(targetdate);
        bloodPressure = new BloodPressure(heartrateText, systolicText, diastolicText, dateText);
        return bloodPressure;
    }

    // Getting All bp
    public List<BloodPressure> GetAllBpLogs() {
        List<BloodPressure> BpLog = new ArrayList<BloodPressure>();
        String selectQuery = "SELECT  * FROM "+TABLE_BP;

        SQLiteDatabase db = this.getWritableDatabase();
        // Reads every row in table order, taking each cursor column by position 0 to 4 to match
        // the CREATE statement.
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                BloodPressure bloodPressure = new BloodPressure();
                bloodPressure.SetId(Integer.parseInt(cursor.getString(0)));
                bloodPressure.SetHeartrate(cursor.getString(1));
                bloodPressure.SetSystolic(cursor.getString(2));
                bloodPressure.Setdiastolic(cursor.getString(3));
                bloodPressure.SetDateTime(cursor.getString(4));
                // Adding bp to list
                BpLog.add(bloodPressure);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return BpLog;
    }
    // Updating single bp
    public int updateBloodpressure(BloodPressure bloodPressure
    ) {
        // Writes all four value columns of the row whose id equals GetId. It returns how many rows
        // changed, which is 0 when no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_HEARTRATE, bloodPressure.GetHeartrate());
        values.put(KEY_SYS, bloodPressure.GetSystolic());
        values.put(KEY_DIA, bloodPressure.Getdiastolic());
        values.put(KEY_DATETIME, bloodPressure.GetDateTime());
        // updating row
        return db.update(TABLE_BP, values, KEY_ID + " = ?",
                new String[] { String.valueOf(bloodPressure.GetId()) });
    }
    // Deleting single bp
    public void deleteBloodpressure(BloodPressure bloodPressure) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row whose id equals the record's GetId; the record's other fields are not
        // used.
        db.delete(TABLE_BP, KEY_ID + " = ?",
                new String[] { String.valueOf(bloodPressure.GetId()) });
        db.close();
    }

    public int getLogCount() {
        // Counts rows by loading every row into a cursor and reading its row count.
        String countQuery = "SELECT  * FROM " + TABLE_BP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
