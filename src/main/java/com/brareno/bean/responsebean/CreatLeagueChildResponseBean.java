/*
 * Serializable league data: the user's teams plus the league id, fantasy type and league code, all
 * as strings.
 */
package com.brareno.bean.responsebean;

import com.brareno.CricketBeans.ResponseModel.UserTeamKF;

import java.io.Serializable;
import java.util.ArrayList;

public class CreatLeagueChildResponseBean implements Serializable {

    public ArrayList<UserTeamKF> user_teams;

    public String league_id;
    public String fantasy_type;
    public String leagueCode;
}
