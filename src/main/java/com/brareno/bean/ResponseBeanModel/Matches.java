/*
 * Describes one match in a match list: team keys, names, flags and ranks, season, venue, status
 * and result text, dates, custom texts, child matches and live score data in two forms, a list of
 * innings lines and a KabaddiScoreBean. Equality is by match_key, so two Matches with the same key
 * are equal whatever their other fields hold, and list methods such as contains and indexOf use
 * that rule.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class Matches {
    public String match_key;
    public String parent_match_key;
    public String match_short_name;
    public String match_related_name;
    public String match_id;
    public String match_name;
    public String season_key;
    public String team_a_key;
    public String team_a_short_name;
    public String team_a_name;
    public String team_a_flag;
    public String team_a_rank;
    public String team_b_key;
    public String team_b_short_name;
    public String team_b_name;
    public String team_b_flag;
    public String team_b_rank;
    public String toss_winner;
    public String match_result;
    public String match_status;
    public String status_overview;
    public String start_date_unix;
    public String date_added;
    public String modified_date;
    public String completed_date;
    public String require_updates;
    public String active;
    public ArrayList<ChildMatchDeatil> child_matches;
    public String season_name;
    public String season_short_name;
    public String match_innings;
    public String start_date_india;
    /**
     * Each element gives one team's runs, wickets and overs, in the LiveScoreBeanLeagueList form.
     */
    public ArrayList<LiveScoreBeanLeagueList> mScoreOfMatchInnings;
    public String total_contest;
    public String stadium;
    public String city;
    public String country;
    public String unconfirmed_checked;
    public String show_playing22;
    /**
     * match_show_index is an int that starts at 0, unlike most fields here.
     */
    public int match_show_index;
    public String information;
    public String custom_text1;
    public String custom_text;
    public String feed_type;
    public KabaddiScoreBean kb_live_score;
    public String custom_text2;
    public String refunded;
    public String playing22;
    public String end_date_india;
    public String host_name;
    public String tourney_logo;
    public String tournament_fantasy_name;
    public String ranking_finished;
    /**
     * isLive is a boolean that starts false, and nothing in this class sets it from match_status.
     */
    public boolean isLive;
    public String closed;
    public String closing_ts;
    public String match_image;
    public String gender_match_category;
    public String active_player;
    public String match_format;
    public String match_view_name;
    public String admin_status;
    public String credit_assigned;
    public String credit_finished;
    public String sport_type;
    public String no_of_matches;
    public String team_a_season_key;
    public String team_b_season_key;
    /**
     * isTiketAvailable is an int that starts at 0 when the object is constructed.
     */
    public int isTiketAvailable = 0;

    @Override
    public boolean equals(Object obj) {

        // A matching match_key returns true, so two copies of one match parsed from separate
        // responses compare equal. Otherwise the result falls back to identity.
        if(match_key.equals(((Matches) obj).match_key)) {

            return true;
        }
        return super.equals(obj);
    }
}
