/*
 * Snapshot of the current play: the two batsmen with their runs and balls faced, the bowler's
 * overs, wickets and runs conceded, the current run rate, and a list of recent deliveries.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class SortScoreDetailBean {
    public String non_sticker_batsmen_ball_faced;
    public String non_sticker_batsmen_name;
    public String current_run_rate;
    public String bowler_overs;
    public String bowler_wickets;
    public String bowler_id;
    public String non_sticker_batsmen_runs;
    public String non_sticker_batsmen;
    public String bowler_run_conceded;
    /**
     * Holds SortScoreBean entries in the order they were parsed. The list stays null when the JSON
     * has no last_18_balls key.
     */
    public ArrayList<SortScoreBean> last_18_balls;
    public String striker_batsmen_name;
    public String sticker_batsmen_runs;
    public String sticker_batsmen_ball_faced;
    /**
     * Gson matches JSON keys to these field names exactly, so renaming a field such as this one
     * stops it from being filled.
     */
    public String sticker_batsmen;
    public String bowler_name;
}
