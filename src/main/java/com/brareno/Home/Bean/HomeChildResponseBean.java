package com.brareno.Home.Bean;

import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.Bean.ResponseBean.BannerDetailBean;
import com.brareno.Bean.ResponseBeanModel.ActiveTickets;
import com.brareno.Bean.ResponseBeanModel.AnouncementBean;
import com.brareno.Bean.ResponseBeanModel.BannerResponse;
import com.brareno.Bean.ResponseBeanModel.LineupsResponse;

import java.util.ArrayList;

/**
 * Body of the home reply. Gson fills each field from the JSON key of the same name, and a key
 * missing from the reply leaves its field null.
 */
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
