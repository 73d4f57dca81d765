/*
 * Holds the home screen's content sections as the response part of HomeParentBean. Gson fills each
 * field from the JSON key with the same name, and any section missing from the JSON stays null, so
 * readers must check a field before using it.
 */
package com.brareno.Home.Bean;

import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.BannerResponse;
import com.brareno.bean.ResponseBeanModel.LineupsResponse;

import java.util.ArrayList;

public class HomeChildResponseBean {
    public BannerResponse banners;
    public HomeMatchBean matches;
    public LineupsResponse lineups;
    public AnouncementBean announcements;
    public ArrayList<ActiveTickets> tickets;
    public ArrayList<BannerDetailBean> bottomBanners;
    public ArrayList<VediosDetailBean> videos;
    public ArrayList<BannerDetailBean> featuredPromotions;

    public ArrayList<BBArcadeDetail> arcadeGames;
}
