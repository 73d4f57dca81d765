/*
 * Banner record ordered by sorting_order through compareTo. Unlike BannerDetailBean, it is not
 * Serializable and keeps redirect_sport_type as a String.
 */
package com.brareno.bean.responsebean;

public class BonanazaBannerDetailBean implements Comparable<BonanazaBannerDetailBean> {
    public String modified_date;
    public Integer sorting_order;
    public String end_date;
    public String redirect_sport_type;
    public String start_date;
    public String title;
    public String status;
    public String leaderboard_id;
    public String promotion_id;
    public String match_key;
    public String description;
    public String video_url;
    public String play_type;
    public String redirect_type;
    public String date_added;
    public String banner_type;
    public String image;
    public String website_url;

    @Override
    public int compareTo(BonanazaBannerDetailBean o) {
        // Compares the boxed Integers by value, so orders 2 and 5 give a negative result and 2
        // sorts first.
        return sorting_order.compareTo(o.sorting_order);
    }
}
