/*
 * Carries one player's line for a match: identity and team, role and playing flags, score totals
 * for player, captain and vice-captain, and counts for raids, tackles, all-outs and cards. Every
 * value, counts and yes/no flags included, is a string, so callers must parse a value before doing
 * any arithmetic or comparison on it.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class KabaddiScoreChildResponseBean implements Serializable {

    public String season_key;
    public String match_key;
    public String lineup_id;
    public String team_key;
    public String team_name;
    public String team_short_name;
    public String player_key;
    public String player_name;
    public String name;
    public String player_gender;

    public String players_role;
    public String seasonal_role;
    public String is_playing;
    public String is_substitute;
    /**
     * subsitute is a separate field from is_substitute, and nothing in this class keeps the two in
     * step.
     */
    public String subsitute;

    public String starting_7;
    public String player_score;
    public String captain_score;
    public String vice_captain_score;

    public String raid_touch;
    public String raid_unsuccess;
    public String raid_bonus;

    public String super_tackle;
    public String tackles_success;
    public String pushing_all_out;

    public String getting_all_out;
    public String yellow_card;
    public String green_card;

    public String red_card;
    public String date_added;
    public String modified_date;

    public String player_photo;

}
