/*
 * Groups a match, its child matches, the user's leagues, an announcement and two live-score
 * objects of different types. The team-count fields, last_18_balls and liveScore are strings;
 * liveScore is a separate field from the live_score object, and nothing keeps the two in step.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class JoinedLeagueChildResponseBean {


    public SelectedMatch match;
    public ArrayList<SelectedMatch> child_match;
    public ArrayList<UserLeague> leagues;
    public AnouncementBean announcement;
    public LiveScoreBean live_score;
    public KabaddiScoreBean kb_live_score;
    public String classic_teams;
    public String reverse_teams;
    public String wizard_teams;
    public String batting_teams;
    public String bowling_teams;
    public String last_18_balls;
    public String liveScore;
}
