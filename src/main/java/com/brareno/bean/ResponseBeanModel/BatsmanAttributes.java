/*
 * Holds one batsman's innings figures as strings, including caught_by and bowled_by, which Batsman
 * also holds; neither class keeps the two copies in step, so the caller decides which one to read.
 */
package com.brareno.bean.ResponseBeanModel;

public class BatsmanAttributes {

    public String id;
    public String batsmanName;
    public String caught_by;
    public String bowled_by;
    public String dismissal_id;
    public String on_strike;
    public String non_strike;
    public String runs_scored;
    public String balls_faced;
    public String minutes;
    public String fours_scored;
    public String sixes_scored;
    public String how_out;
    public String order;
    public String day;

}
