/*
 * Groups what one partnership reply carries: announcement, banner lists, counts and withdraw
 * minimum kept as strings, plus nested user, league, program, stats and wallet beans.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;

import java.util.ArrayList;

public class PartnerShipBannerChildResponseBean {
    public AnouncementBean announcement;
    public String banner_image;
    public String partnership_program_status;
    public String mimimum_withdraw;
    public String referal_count;
    /**
     * Stays null, not empty, when the reply has no banners key, since Gson leaves absent fields
     * untouched.
     */
    public ArrayList<BannerDetailBean> banners;
    public ArrayList<BonanazaBannerDetailBean> bonanaza_banners;
    public ProfileChildResponseBean user;
    public UserLeagueJoinedStatus leagues;
    public WhatIsPartnershipProgramBean what_is_pp;
    public AffiliateStatsDetailBean affiliateStats;
    public AffilitaeWalletDetailBean wallet;
}
