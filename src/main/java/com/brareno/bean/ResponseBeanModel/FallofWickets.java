/*
 * Holds one wicket-fall entry: player id and name, runs, over_ball and order, all as strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class FallofWickets {

    public String player_id;
    public String player_name;
    public String runs;
    public String over_ball;
    public String order;
}
