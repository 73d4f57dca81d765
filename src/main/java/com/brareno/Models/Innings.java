/*
 * Groups the parts of one innings: the attributes, the batting list wrapper, the bowling figures,
 * the did-not-bat text, the extras, the fall-of-wicket entries, the team info and the total.
 * Callers fill it through the setters and read it back through the matching getters. No field is
 * initialized, so each getter returns null until its setter has been called.
 */
package com.brareno.Models;

import com.brareno.bean.ResponseBeanModel.Bowlers;
import com.brareno.bean.ResponseBeanModel.Extras;
import com.brareno.bean.ResponseBeanModel.FallofWickets;

import java.util.ArrayList;

public class Innings {
    /**
     * Team ids and the follow-on value are read through getAttributes(), which returns an
     * AttributeI.
     */
    private AttributeI attributes;
    /**
     * The Batsmen wrapper creates its own list, so once a wrapper is set its BatsmanList can be
     * read without a further null check.
     */
    private Batsmen batsman;
    private Bowlers bowlers;
    /**
     * Held as one string rather than a list of players.
     */
    private String didnotBat;
    private Extras extras;
    /**
     * The getter hands back this same list object, so changes a caller makes to it also change
     * this innings.
     */
    private ArrayList<FallofWickets> fallofWicketsArrayList;
    private TeamInfo teamInfo;
    /**
     * Runs, overs and wickets are reached through getTotal().getAttributes(), which yields an
     * AttributeTotal.
     */
    private Total total;

    public AttributeI getAttributes() {
        return this.attributes;
    }

    public Batsmen getBatsman() {
        return this.batsman;
    }

    public Bowlers getBowlers() {
        return this.bowlers;
    }

    public String getDidnotBat() {
        return this.didnotBat;
    }

    public Extras getExtras() {
        return this.extras;
    }

    public ArrayList<FallofWickets> getFallofWicketsArrayList() {
        return this.fallofWicketsArrayList;
    }

    public TeamInfo getTeamInfo() {
        return this.teamInfo;
    }

    public Total getTotal() {
        return this.total;
    }

    public void setAttributes(AttributeI attributes) {
        this.attributes = attributes;
    }

    public void setBatsman(Batsmen batsman) {
        this.batsman = batsman;
    }

    public void setBowlers(Bowlers bowlers) {
        this.bowlers = bowlers;
    }

    public void setDidnotBat(String didnotBat) {
        this.didnotBat = didnotBat;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void setFallofWicketsArrayList(ArrayList<FallofWickets> fallofWicketsArrayList) {
        this.fallofWicketsArrayList = fallofWicketsArrayList;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setTotal(Total total) {
        this.total = total;
    }
}
