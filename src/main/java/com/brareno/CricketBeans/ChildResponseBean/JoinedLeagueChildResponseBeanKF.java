/*
 * Carries the nested response of JoinedLeagueResponseBeanKF, filled by Gson from JSON keys with
 * the same names.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;

import java.util.ArrayList;
import java.util.Map;

public class JoinedLeagueChildResponseBeanKF {

    /**
     * Must arrive as a JSON object of string values. A repeated key makes Gson throw, so the outer
     * fromJson returns null.
     */
    public Map<String, String> team_flags;

    public String total_user_leagues;

    public String match_innings;

    public String next_page;

    public SelectedMatch selected_match;

    public AnouncementBean announcement;

    public ArrayList<UserLeague> user_leagues;

    public ArrayList<UserTeamKF> user_teams;

    public ArrayList<Self> current_user;

    public ArrayList<Self> all_users;

}
