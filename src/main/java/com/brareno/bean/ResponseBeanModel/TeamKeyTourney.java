/*
 * Pairs a team key and short name with a counter that starts at 0.
 */
package com.brareno.bean.ResponseBeanModel;

public class TeamKeyTourney {
    public String team_key;
    public int count = 0;
    public String team_short_name;
}
