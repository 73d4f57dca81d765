/*
 * Holds a two-team score summary, with points, key, name, short name and flag for each side, all
 * as strings. The class implements Serializable, and Matches holds one in its kb_live_score field.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class KabaddiScoreBean implements Serializable {

    public String team_a_points;
    public String team_a_key;
    public String team_a_name;
    public String team_a_short_name;
    public String team_a_flag;

    public String team_b_points;
    public String team_b_key;
    public String team_b_name;
    public String team_b_short_name;
    public String team_b_flag;
}
