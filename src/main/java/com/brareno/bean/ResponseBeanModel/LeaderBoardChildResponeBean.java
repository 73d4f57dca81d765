/*
 * Wraps one page of LeaderBoard items, together with the current_page and limit used for paging,
 * plus the banners, fantasy_types and announcements shown with that page.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.util.ArrayList;

public class LeaderBoardChildResponeBean {

    public ArrayList<LeaderBoard> leaderboards;
    public int current_page;
    public int limit;
    public ArrayList<BannerDetailBean> banners;
    public String fantasy_types;
    public AnouncementBean Announcements;

}
