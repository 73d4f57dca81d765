/*
 * Holds a team reply body: the league, the created team, the user's teams and a list of Playing22
 * items. It also inherits the base response fields.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.League;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;

import java.util.ArrayList;

public class CreateTeamChildResponseBean extends BaseResponseBean {

    public League league;

    public UserTeam team;
    public ArrayList<UserTeam> user_teams;
    public ArrayList<Playing22> playing22List;

}
