/*
 * Describes a single banner, with every server value kept as a string. Banners sort by
 * sorting_order so that a list of them can be arranged in display order.
 */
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
        // Compares sorting_order numerically when both values are numbers, otherwise as text.
        // A banner whose sorting_order is null sorts after the others.
        if (sorting_order == null || o.sorting_order == null) {
            // Trace: a null order against "2" gives 1, which puts the null banner last; two null
            // orders give 0.
            return sorting_order == null ? (o.sorting_order == null ? 0 : 1) : -1;
        }
        Long a = parseOrder(sorting_order);
        Long b = parseOrder(o.sorting_order);
        if (a != null && b != null) {
            return Long.compare(a, b);
        }
        // This line is reached when either order is not a whole number. Two numbers instead
        // compare by value, so "9" comes before "10", while text comparison would put "10" first.
        return sorting_order.compareTo(o.sorting_order);
    }

    private static Long parseOrder(String s) {
        try {
            // Trimming lets a value like " 3" count as 3. Text that is not an integer, or one
            // outside the long range, gives null.
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
