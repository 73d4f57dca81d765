/*
 * Groups tickets, three Matches lists, announcements, banner groups and lineups into one reply;
 * matches, quizes and livematches all use the Matches type, so only the field tells their entries
 * apart.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class DashBoardHomeChildResponseBean {

    public ArrayList<ActiveTickets> tickets;
    public ArrayList<Matches> matches;
    public ArrayList<Matches> quizes;
    public ArrayList<Matches> livematches;
    public AnouncementBean announcements;
    public String nfcc_league_category;
    public String nfcc_season_id;
    public String nfcc_match_card_text;
    public BannerResponse banners;
    public LineupsResponse lineups;
}
