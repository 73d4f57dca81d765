/*
 * Carries what verifying a private league returns: the user's teams, the league, active tickets,
 * the match, and a map of team flags.
 */
package com.brareno.bean.responsebean;

import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Matches;

import java.util.ArrayList;
import java.util.Map;

public class PrivateLeageVerifyChildResponseBean {
    public ArrayList<UserTeamKF> teams_obj;
    public MatchLeagues league;
    public ArrayList<ActiveTickets> active_tickets;
    public Matches match;
    /**
     * Gson builds this map from a JSON object with string keys and string values.
     */
    public Map<String, String> team_flags;
}
