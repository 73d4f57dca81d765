/*
 * Carries the settings for creating a league, with every value, counts and amounts included, held
 * as a String that the caller must format.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class CreateLeagueRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String match_key;
    public String fantasy_type;
    public String league_name;
    public String total_winners;
    public String size;
    public String max_players;
    public String max_joiners;
    public String winning_template;
    public String winning_amount;
    public String winners_type;
    public String joining_amount;
    /**
     * A single String here, unlike the list of ranks in CreateLeagueRequestBeanKF.
     */
    public String ranks;
    public String sports_type;
    public String multiple_winner;
    public String multiple_join;
}
