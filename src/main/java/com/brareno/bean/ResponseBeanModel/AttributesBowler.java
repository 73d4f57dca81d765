/*
 * Holds one bowler's figures as plain strings with no logic; counts such as overs_bowled and
 * wickets_taken must be parsed before any arithmetic or comparison.
 */
package com.brareno.bean.ResponseBeanModel;

public class AttributesBowler {

    public String id;
    public String on_strike;
    public String non_strike;
    public String overs_bowled;
    public String maidens_bowled;
    public String runs_conceded;
    public String wides;
    public String no_balls;
    public String balls_bowled;
    public String dot_balls;
    public String wickets_taken;
    public String batsmanName;
    public String order;

}
