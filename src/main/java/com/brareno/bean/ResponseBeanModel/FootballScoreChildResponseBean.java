/*
 * Holds one football player's lineup entry and match statistics as Serializable string fields with
 * no logic. Most statistics appear twice, as a plain field such as goal_scored and a p_-prefixed
 * field such as p_goal_scored. Nothing in the class links the two, so each must be set and read on
 * its own.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class FootballScoreChildResponseBean implements Serializable {


    /**
     * Identifiers and timestamps are strings too, so sorting or comparing them as numbers needs
     * parsing first.
     */
    public String lineup_id;
    public String match_key;
    public String team_key;
    public String player_name;
    public String player_key;
    public String is_playing;
    public String modified_date;
    public String seasonal_role;
    public String date_added;
    public String season_key;
    public String is_substitute;
    public String team_name;
    public String team_short_name;
    public String player_photo;
    public String min_played;
    public String passes_completed;
    public String goal_shot_saved;
    public String chances_created;
    public String tackles_made;
    public String successfull_duels;
    public String interceptions;
    public String long_balls;
    public String goal_scored;
    public String own_goal;
    public String goal_conceded;
    public String clean_sheet;
    public String goal_assist;
    public String shot_on_target;
    public String penality_won;
    public String penality_missed;
    public String penality_saved;
    public String yellow_card;
    public String red_card;
    public String default_score;
    public String player_score;
    /**
     * players_points, players_key and players_role sit next to player_score, player_key and
     * seasonal_role; they are distinct fields, and the class keeps no link between them.
     */
    public String players_points;
    public String players_key;
    public String player_gender;
    public String players_role;
    /**
     * captain_score, vice_captain_score and captain are strings, so any number they hold must be
     * parsed by the caller.
     */
    public String captain_score;
    public String name;



    public String vice_captain_score;

    public String captain;
    /**
     * The p_-prefixed block mirrors the twenty statistic fields above one for one, from
     * passes_completed through default_score, with p_min_played placed after p_goal_scored instead
     * of first.
     */
    public String p_passes_completed;
    public String p_goal_shot_saved;
    public String p_chances_created;
    public String p_tackles_made;
    public String p_successfull_duels;
    public String p_interceptions;
    public String p_long_balls;
    public String p_goal_scored;
    public String p_min_played;
    public String p_own_goal;
    public String p_goal_conceded;
    public String p_clean_sheet;
    public String p_goal_assist;
    public String p_shot_on_target;
    public String p_penality_won;
    public String p_penality_missed;
    public String p_penality_saved;
    public String p_yellow_card;
    public String p_red_card;
    public String p_default_score;


}
