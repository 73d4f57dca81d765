package com.brareno.RewardsProgram.model.rewardsProgram.responseBeam;

public class RewardsProgramResponseBanner implements Comparable<RewardsProgramResponseBanner> {
    public String match_key;
    public String status;
    public String season_key;
    public String redirect_type;
    public String redirect_sport_type;
    public String banner_type;
    public String title;
    public String date_added;
    public String modified_date;
    public String start_date;
    public String end_date;
    public String video_url;
    public String website_url;
    public String play_type;
    public String promotion_id;
    public String leaderboard_id;
    public String sorting_order;
    public String image;
    public String description;



    @Override
    public int compareTo(RewardsProgramResponseBanner o) {
        // Compares sorting_order as text, so "10" sorts before "9". A banner whose sorting_order
        // is null throws NullPointerException here.
        return sorting_order.compareTo(o.sorting_order);
    }
}
