/*
 * Serializable record for one season pass, with every attribute kept as a String just as Gson
 * reads it, including the paired title/title_hi and description/description_hi texts. It has no
 * behaviour of its own and fills the pass_list and user_pass lists of SeasonPassesChildBean.
 */
package com.brareno.SeasonPasses.ResponseModel;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; because every field is a
 * String, any numeric or flag value has to be parsed by whoever reads it.
 */
public class PassesDetailBean implements Serializable {

    public String discount;
    public String actual_amount;
    public String league_buy_in_amount;
    public String fantasy_type;
    public String play_type;
    public String is_auto_repeat;
    public String total_matches;
    public String total_league_entries;
    public String season_name;
    public String title;
    public String title_hi;
    public String description;
    public String description_hi;
    public String sorting_order;
    public String date_added;
    public String added_by;
    public String modified_date;
    public String updated_by;
    public String status;
    public String pass_id;
    public String pass_type;
    public String image;
    public String pass_price;
    public String season_key;
    public String total_purchased;
    public String category_name;
    public String league_category_id;
    public String season_short_name;
}
