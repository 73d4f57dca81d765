/*
 * One player's basketball scoring row. Points, rebounds, assists, steals, blocks and turnovers
 * each appear as a plain field and an _actual field. The row also has starting_point with
 * actual_starting_point, captain, vice-captain and default scores, and team and lineup keys, all
 * as Strings.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class BasketBallScoreChildResponseBean implements Serializable {

    public String player_score;
    public String player_photo;
    public String players_points;
    public String is_playing;
    public String player_name;
    public String point_scored_actual;
    public String steals;
    public String vice_captain_score;
    public String players_role;
    public String captain_score;
    public String name;
    public String turnovers;
    public String default_score;
    public String assist_actual;
    public String assist;
    public String players_key;
    public String turnovers_actual;
    public String lineup_id;
    public String team_name;
    public String is_substitute;
    /**
     * Unlike the stat pairs, this pair puts actual_ as a prefix, so the JSON keys must follow that
     * spelling.
     */
    public String starting_point;
    public String actual_starting_point;
    public String seasonal_role;
    public String team_key;
    public String blocks_actual;
    public String rebounds;
    public String match_key;
    public String modified_date;
    public String steals_actual;
    public String date_added;
    public String rebounds_actual;
    public String player_key;
    public String team_short_name;
    public String blocks;
    public String season_key;
    public String point_scored;

}
