/*
 * Groups a page of team entries: self and opponent_users lists of Self, banners, a match and two
 * live-score objects. current_page is a string, while winning_rank is an int that reads 0 when
 * unset.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.BannerDetailBean;

import java.util.ArrayList;

public class JoinedLeagueTeamChildResponseBean  {


	public String current_page;
	public SelectedMatch match;
	public ArrayList<Self> self;
	public ArrayList<Self> opponent_users ;
	public ArrayList<BannerDetailBean> banners ;
	public LiveScoreBean live_score;
	public KabaddiScoreBean kb_live_score;
	public int winning_rank;

}
