/*
 * Holds one promotion banner as public fields with no logic or validation; every value except
 * sorting_order is a String, so dates, ids and keys must be parsed by the caller before comparing
 * or sorting.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class ActivePromoBannerContent implements Serializable{


	public String promotion_id;

	public String redirect_sport_type;
	public String title;
	public String description;
	public String banner_type;
	public String sport_type;
	public String redirect_type;
	public String website_url;
	public String video_url;
	public String button_txt;
	public String start_date;
	public String end_date;
	public String date_added;
	public String status;
	/**
	 * Boxed Integer, so an unset value is null rather than 0, and unboxing it while null throws
	 * NullPointerException.
	 */
	public Integer sorting_order;
	public String image;
	public String leaderboard_id;
	public String match_key;
	public String season_key;







}
