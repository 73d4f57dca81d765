/*
 * Carries the nested response of LeaguesResponseBeanKF, filled by Gson from JSON keys with the
 * same names. Absent keys stay null.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.responsebean.CategorizationParentBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;

import java.util.ArrayList;
import java.util.Map;

public class LeaguesChildResponseBeanKF {

    public String fantasy_type;
    /**
     * Declared as String, so Gson accepts a JSON string, number or boolean here, but an array or
     * object fails the whole parse.
     */
    public String user_leagues;
    public CategorizationParentBean categorisation;
    public String total_user_leagues;
    public String total_batting_leagues;
    public String total_bowling_leagues;
    public String total_classic_leagues;
    public AnouncementBean announcement;
    public ArrayList<ActiveTickets> active_tickets;
    public ArrayList<UserTeamKF> user_teams;
    public SelectedMatch selected_match;
    /**
     * A repeated key inside this object makes Gson throw.
     */
    public Map<String, String> team_flags;
    public ArrayList<MatchLeagues> match_leagues;

}
