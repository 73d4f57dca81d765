/*
 * Serializable record of one match. It holds team names, short names, keys, flags and season keys,
 * along with venue, toss, status and timing fields and feed source details. It also carries
 * progress flags such as credit_finished, ranking_finished, refunded and closed, plus a nested
 * categorisation. Every field is public and mutable. Apart from categorisation, only
 * unconfirmed_checked and investment_leaderboard_status are ints; every other field is a String.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.CategorizationChildBean;

import java.io.Serializable;

public class SelectedMatch implements Serializable {
    /**
     * Java serialization of a SelectedMatch also serializes this object, so
     * CategorizationChildBean must be Serializable too whenever the field is non-null.
     */
    public CategorizationChildBean categorisation;
    public String credit_finished;
    public String match_name;
    public String match_short_name;
    public String match_related_name;
    public String match_fantasy_type;
    public String venue_name;
    public String team_a_short_name;
    public String team_b_short_name;
    public String team_a_key;
    public String team_b_key;
    public String completed_date;
    public String match_status;
    public String pitch_flavour;
    public String season_key;
    public String match_key;
    public String team_a_name;
    public String team_b_name;
    public String toss_winner;
    public String start_date_unix;
    public String credit_assigned;
    public int unconfirmed_checked;
    public String admin_status;
    public String show_playing22;
    public String team_a_season_key;
    public String team_b_season_key;
    public String modified_date;
    public String category_name;
    public String date_added;
    public String gender_match_category;
    public String status_overview;
    public String last_over_updated;
    public String team_a_flag;
    public String team_b_flag;
    public String feed_name;
    public String feed_type;
    public String match_format;
    public String last_read_updated;
    public String match_id;
    public String active;
    public String match_key_feed;
    public String parent_match_key;
    public String ranking_finished;
    public int investment_leaderboard_status;
    public String refunded;
    public String closed;
    public String closing_ts;
    public String require_updates;
    public String season_short_name;
    public String season_name;
    public String playing22;
    public String sub_match_innings;
}
