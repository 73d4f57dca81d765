/*
 * Carries the nested response part of DashBoardHomeResponseBeanKF, filled by Gson from JSON keys
 * named like the fields.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.bean.ResponseBeanModel.Seasons;

import java.util.ArrayList;

public class DashBoardHomeChildResponseBeanKF {

    public ArrayList<BannerDetailBean> first_time_banner;
    public ArrayList<Matches> matches;
    public ArrayList<Seasons> seasons;
    public BannerDetailBean debute;
    public ArrayList<BannerDetailBean> banners;
    public ArrayList<ActiveTickets> user_tickets;
    public ArrayList<Matches> quizes;
    /**
     * The five lineup counts are primitives, so a missing or null key leaves 0 rather than null,
     * and a fractional value fails the whole parse.
     */
    public int bk_lineups;
    public int cc_lineups;
    public int bs_lineups;
    public int fb_lineups;
    public int kb_lineups;
    public String closing_seconds;
    public AnouncementBean announcement;

}
