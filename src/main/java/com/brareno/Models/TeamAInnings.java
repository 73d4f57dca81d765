/*
 * Flattened record of one team's innings. It holds the team's identity, the score (runs, wickets,
 * overs), the extras broken down into bye, leg bye, no-ball, wide and penalties plus a separate
 * total, the fall-of-wicket and did-not-bat text, and lists of batter and bowler lines. Every
 * field is private and is set and read through its own accessor pair. MatchSummary and Inning both
 * hold instances of it.
 */
package com.brareno.Models;

import java.util.ArrayList;

public class TeamAInnings {
    private String bye;
    private String didNotBat;
    /**
     * Kept as one string, unlike Innings, which holds fall of wickets as a list.
     */
    private String fall_of_wicket;
    private String key;
    private String legbye;
    /**
     * Neither list is initialized, so getmBatsmanList and getmBowlerList return null until their
     * setters run.
     */
    private ArrayList<Batsmans> mBatsmanList;
    private ArrayList<Bowlers_2> mBowlerList;
    private String noball;
    private String overs;
    private String penalties;
    private String runs;
    private String teamFlag;
    private String teamKey;
    private String teamName;
    private String teamShortName;
    /**
     * Stored separately from bye, legbye, noball, wide and penalties, and nothing here derives it
     * from them or checks it against their sum.
     */
    private String total_extra;
    private String wickets;
    private String wide;

    public String getBye() {
        return this.bye;
    }

    public String getDidNotBat() {
        return this.didNotBat;
    }

    public String getFall_of_wicket() {
        return this.fall_of_wicket;
    }

    /**
     * Holds a key value of its own, separate from teamKey.
     */
    public String getKey() {
        return this.key;
    }

    public String getLegbye() {
        return this.legbye;
    }

    public String getNoball() {
        return this.noball;
    }

    public String getOvers() {
        return this.overs;
    }

    public String getPenalties() {
        return this.penalties;
    }

    public String getRuns() {
        return this.runs;
    }

    public String getTeamFlag() {
        return this.teamFlag;
    }

    public String getTeamKey() {
        return this.teamKey;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getTeamShortName() {
        return this.teamShortName;
    }

    public String getTotal_extra() {
        return this.total_extra;
    }

    public String getWickets() {
        return this.wickets;
    }

    public String getWide() {
        return this.wide;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this innings' batter list.
     */
    public ArrayList<Batsmans> getmBatsmanList() {
        return this.mBatsmanList;
    }

    /**
     * Returns the stored bowler list itself, not a copy.
     */
    public ArrayList<Bowlers_2> getmBowlerList() {
        return this.mBowlerList;
    }

    public void setBye(String bye) {
        this.bye = bye;
    }

    public void setDidNotBat(String didNotBat) {
        this.didNotBat = didNotBat;
    }

    public void setFall_of_wicket(String fall_of_wicket) {
        this.fall_of_wicket = fall_of_wicket;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLegbye(String legbye) {
        this.legbye = legbye;
    }

    public void setNoball(String noball) {
        this.noball = noball;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setTeamFlag(String teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamKey(String teamKey) {
        this.teamKey = teamKey;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    public void setTotal_extra(String total_extra) {
        this.total_extra = total_extra;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getmBatsmanList.
     */
    public void setmBatsmanList(ArrayList<Batsmans> mBatsmanList) {
        this.mBatsmanList = mBatsmanList;
    }

    /**
     * Stores the caller's bowler list by reference.
     */
    public void setmBowlerList(ArrayList<Bowlers_2> mBowlerList) {
        this.mBowlerList = mBowlerList;
    }
}
