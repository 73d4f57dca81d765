/*
 * Carries the detail of one leaderboard: the Leaders groups, summary details, paging values,
 * banners, an announcement and the selected match. limit is a string while current_page is an int,
 * and user_qualified starts at 0.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.util.ArrayList;

public class LeaderBoardDetailChildResponseBean {
    public Leaders leaders;
    public LeaderBoardDetails leaderboardDetails;
    public String limit;
    public ArrayList<BannerDetailBean> banners;
    public int current_page;
    public AnouncementBean announcement;
    public int fantasy_type;
    public int user_qualified = 0;
    public SelectedMatch match;
}
