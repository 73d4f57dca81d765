/*
 * Carries the data for a longer league list of one match: league and team counts for each fantasy
 * type as strings, the selected match with its child matches, its leagues, its active tickets and
 * one announcement. It uses selected_match and match_leagues rather than match and leagues.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class LeaguesViewMoreChildResponseBean {
    public String classic_leagues;
    public String batting_leagues;
    public String bowling_leagues;
    public String reverse_leagues;
    public String wizard_leagues;
    public String reverse_teams;
    public String wizard_teams;
    public SelectedMatch selected_match;
    public ArrayList<MatchLeagues> match_leagues;
    public ArrayList<ActiveTickets> active_tickets;
    public ArrayList<SelectedMatch> child_match;
    public AnouncementBean announcement;
    public String batting_teams;
    public String bowling_teams;
    public String classic_teams;
}
