/*
 * Carries the nested response part of CreateTeamResponseBeanKF. Gson fills it field by field from
 * JSON keys with the same names, and any absent key leaves its field null.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;

import java.util.ArrayList;

public class CreateTeamChildResponseBeanKF {

    public AnouncementBean announcement;
    public SelectedMatch selected_match;
    public ArrayList<MatchLeagues> match_leagues;
    public ArrayList<MatchPlayers> match_players;

}
