/*
 * Carries a further page of leaders, with the same leader, detail and paging fields as the detail
 * response but without banners or match.
 */
package com.brareno.bean.ResponseBeanModel;

public class LeaderBoardPagingChildResponseBean {
    public Leaders leaders;
    public LeaderBoardDetails leaderboardDetails;
    public String limit;
    public int current_page;
    public int fantasy_type;
}
