/*
 * Gives one player's id, game_player_id, order and name parts. order is a string, so sorting by it
 * as text puts "10" before "2".
 */
package com.brareno.bean.ResponseBeanModel;

public class Playing_22 {

    public String id;
    public String game_player_id;
    public String order;
    public String player_name;
    public String player_first_name;
    public String player_middle_name;
    public String player_last_name;
    public String player_initials;
}
