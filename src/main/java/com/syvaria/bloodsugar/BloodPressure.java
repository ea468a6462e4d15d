/*
 * Plain data holder for one reading or a computed average, keeping every measurement as text.
 * Callers parse the strings when they need numbers.
 */
package com.syvaria.bloodsugar;

public class BloodPressure {
    /**
     * Stays 0 unless it is set through SetId or through the five-argument constructor, which the
     * database read paths use.
     */
    int Id;
    String Heartrate,systolic,diastolic,DateTime;

    public BloodPressure() {
    }

    public BloodPressure(int id, String heartrate, String systolic, String diastolic,String DateTime) {
        this.Id=id;
        this.Heartrate=heartrate;
        this.systolic=systolic;
        this.diastolic=diastolic;
        this.DateTime=DateTime;
    }
    /**
     * Used for values that have no row id, such as new inputs and computed averages.
     */
    public BloodPressure(String heartrate, String systolic, String diastolic,String DateTime) {
        this.Heartrate=heartrate;
        this.systolic=systolic;
        this.diastolic=diastolic;
        this.DateTime=DateTime;
    }
    public int GetId(){
        return this.Id;
    }
    public void SetId(int id){
        this.Id=id;
    }
    public String GetHeartrate(){
        return this.Heartrate;
    }
    public void SetHeartrate(String heartrate){
        this.Heartrate=heartrate;
    }
    public String GetSystolic(){
        return this.systolic;
    }
    public void SetSystolic(String systolic){
        this.systolic=systolic;
    }
    public String Getdiastolic(){
        return this.diastolic;
    }
    public void Setdiastolic(String diastolic){
        this.diastolic=diastolic;
    }
    public String GetDateTime(){
        return this.DateTime;
    }
    public void SetDateTime(String DateTime){
        this.DateTime=DateTime;
    }
}
