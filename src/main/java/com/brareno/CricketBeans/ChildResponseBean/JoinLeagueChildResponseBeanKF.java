/*
 * Carries the nested response of JoinLeagueResponseBeanKF, filled by Gson from JSON keys with the
 * same names.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.ResponseBeanModel.JoinLeagueLeagueBean;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;

public class JoinLeagueChildResponseBeanKF {

    public JoinLeagueLeagueBean league;

    public String total_user_leagues;

    /**
     * This is a primitive int, so an absent key reads as 0.
     */
    public int deposit_required;

    public String credit_required;

    public SelectedMatch selected_match;

}
