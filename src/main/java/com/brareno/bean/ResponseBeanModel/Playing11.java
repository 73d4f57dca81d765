/*
 * Describes one listed player by team flag, photo, player and team keys, team names, role and
 * name, all as strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class Playing11 {

    public String team_flag;
    public String player_photo;
    public String player_key;
    public String team_key;
    public String team_name;
    public String team_short_name;
    public String role;
    public String player_name;
}
