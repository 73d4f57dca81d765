/*
 * Carries a smaller set of league-creation settings than CreateLeagueRequestBean, with ranks held
 * as a list.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

import java.util.ArrayList;

public class CreateLeagueRequestBeanKF extends JsonRequestBody {
    public String option;
    public String user_id;
    public String match_key;
    public String fantasy_type;
    public String league_name;
    public String total_winners;
    public String size;
    public String winning_amount;
    public String multiple_winner;
    public String multiple_join;
    /**
     * Stays null until a list is assigned.
     */
    public ArrayList<String> ranks;
}
