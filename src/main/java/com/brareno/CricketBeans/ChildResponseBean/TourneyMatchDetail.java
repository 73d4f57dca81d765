/*
 * One tourney_data element. All fields are strings, so numeric JSON values arrive as text.
 */
package com.brareno.CricketBeans.ChildResponseBean;

public class TourneyMatchDetail {

    public String row_id;
    public String match_key;
    public String start_date;
    public String series_name;
    public String team_a;
    public String team_b;

}
