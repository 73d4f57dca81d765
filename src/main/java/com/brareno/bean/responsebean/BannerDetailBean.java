/*
 * Banner record that is Serializable and sorts by sorting_order, so a list of banners can be
 * ordered with Collections.sort or List.sort.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class BannerDetailBean implements Comparable<BannerDetailBean>, Serializable {
    /**
     * A boxed Integer, so a missing key leaves null, which compareTo places last.
     */
    public Integer sorting_order;
    public String end_date;
    public String arcade_type;
    public String start_date;
    public String title;
    public String season_key;
    public String leaderboard_id;
    public String promotion_id;
    public String match_key;
    public String description;
    public String video_url;
    public String redirect_type;
    public String play_type;
    public String date_added;
    public String app_in_outside;
    public String sport_type;
    public String banner_type;
    public String image;
    public String status;
    public int redirect_sport_type ;
    public String website_url;

    /**
     * Sorts ascending by sorting_order. A banner whose sorting_order is null sorts after the others.
     */
    @Override
    public int compareTo(BannerDetailBean o) {
        if (sorting_order == null || o.sorting_order == null) {
            // Example: orders 3, null, 1 sort to 1, 3, null. Comparing null with 3 gives 1, 3 with
            // null gives -1, and two nulls give 0.
            return sorting_order == null ? (o.sorting_order == null ? 0 : 1) : -1;
        }
        return sorting_order.compareTo(o.sorting_order);
    }
}
