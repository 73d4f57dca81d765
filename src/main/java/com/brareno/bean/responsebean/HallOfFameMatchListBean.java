/*
 * One hall of fame entry: amount, league and season names, start date, stadium, both teams' names
 * and flags as strings, plus the users listed.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class HallOfFameMatchListBean {

    public String amount;


    public String league_name;


    public String season_name;
    public String start_date_india;


    public String team_a_flag;


    public String team_a_name;


    public String team_a_short_name;


    public String team_b_flag;


    public String team_b_name;


    public String team_b_short_name;


    public String stadium;


    public ArrayList<ProfileChildResponseBean> users;

}
