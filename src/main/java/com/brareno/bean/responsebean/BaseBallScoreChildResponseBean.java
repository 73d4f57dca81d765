/*
 * One player's baseball scoring row for a match. Each stat comes as a pair: a plain field and one
 * with the _actual suffix. The row also has captain, vice-captain and default scores, team and
 * lineup keys, and photo and role text. All values are Strings that Gson fills by exact key name.
 * Because every field is a String, the class serializes with Java serialization without extra
 * code.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class BaseBallScoreChildResponseBean implements Serializable {
    /**
     * The three score fields are separate strings, and nothing in this class computes one from
     * another.
     */
    public String vice_captain_score;
    public String captain_score;
    public String default_score;
    public String player_score;
    public String player_photo;
    public String players_points;
    public String player_name;
    public String players_role;
    public String name;
    public String run_scored_r;
    public String base_on_balls_bbh_or_walk;
    public String strikeout_so;
    public String players_key;
    public String triple_3b;
    public String lineup_id;
    public String inning_pitched_ip;
    /**
     * is_substitute and is_playing are strings too, so a caller must compare text rather than test
     * a boolean.
     */
    public String is_substitute;
    public String hit_allowed_h;
    public String base_on_balls_bbh_or_walk_actual;
    public String team_short_name;
    public String is_playing;
    public String seasonal_role;
    public String stolen_base_sb;
    public String default_score_actual;
    public String earned_run_er_actual;
    public String team_key;
    public String double_2b;
    public String base_on_balls_bbh_or_walk_pitching_actual;
    public String strikeout_so_actual;
    public String hit_allowed_h_actual;
    public String match_key;
    public String triple_3b_actual;
    public String run_scored_r_actual;
    public String inning_pitched_ip_actual;
    public String runs_batted_in_rbi_actual;
    public String team_name;
    public String player_key;
    public String single_1b_actual;
    public String runs_batted_in_rbi;
    public String home_run_hr_actual;
    public String stolen_base_sb_actual;
    public String modified_date;
    public String base_on_balls_bbh_or_walk_pitching;
    public String home_run_hr;
    public String season_key;
    public String double_2b_actual;
    public String earned_run_er;
    public String date_added;
    public String single_1b;
}
