/*
 * Groups match data, two MatchPlayers lists, a league list, an announcement and info text; match
 * and selected_match share the SelectedMatch type but are separate fields.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class CreateTeamChildResponseBean {
    public SelectedMatch match;
    public ArrayList<MatchPlayers> match_players;
    public ArrayList<MatchPlayers> players;
    public ArrayList<MatchLeagues> match_leagues;
    public AnouncementBean announcement;
    public String info_msg;
    public String info_btn_status;
    public SelectedMatch selected_match;
    /**
     * Primitive int, so it reads 0 when unset.
     */
    public int secondInningsTeamConfig;
}
