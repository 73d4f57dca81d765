/*
 * Payload under WCLeadeboardResponseBean.response: participation stats, one upcoming match, lists
 * of upcoming and live matches, prize details and a lastUpdatedRank string.
 */
package com.brareno.leaderboard.model;

import com.brareno.bean.ResponseBeanModel.Matches;

import java.util.ArrayList;

public class WordCupChildResponse {

    public UserParticipants user_participation;

    public Matches upcoming_matches;

    public ArrayList<Matches> all_upcoming_matches;

    public ArrayList<Matches> live_matches;

    public PrizeDetail prize;

    public String lastUpdatedRank;
}
