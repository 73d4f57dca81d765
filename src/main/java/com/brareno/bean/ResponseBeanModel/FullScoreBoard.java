/*
 * Holds one match's scorecard: header strings for teams, result, toss and status, plus innings, a
 * match summary and a playing list kept private behind getters and setters.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.Models.Innings;
import com.brareno.Models.MatchSummary;

import java.util.ArrayList;

public class FullScoreBoard
{

    /**
     * Starts null; the getter returns this same list, so a caller that adds to it changes this
     * object.
     */
    private ArrayList<Innings> inningsList;

    public String match_key;

    public String match_name;

    public String team_a_key;

    public String team_a_name;

    public String team_b_key;

    public String team_b_name;

    public String result;

    public String match_format;

    public String season_name;

    public String status_overview;

    public String toss;

    /**
     * Also starts null, and stays null until setMatchSummary is called.
     */
    private MatchSummary matchSummary;

    /**
     * Starts null like the other private members; the setter stores the list it is given without
     * copying it.
     */
    private ArrayList<Playing_22> playing_22List;



    public String match_status;

    public ArrayList<Innings> getInningsList()
    {
        return inningsList;
    }

    public MatchSummary getMatchSummary()
    {
        return matchSummary;
    }

    public ArrayList<Playing_22> getPlaying_22List()
    {
        return playing_22List;
    }

    public void setInningsList(ArrayList<Innings> inningsList)
    {
        this.inningsList = inningsList;
    }

    public void setMatchSummary(MatchSummary matchSummary)
    {
        this.matchSummary = matchSummary;
    }

    public void setPlaying_22List(ArrayList<Playing_22> playing_22List)
    {
        this.playing_22List = playing_22List;
    }
}
