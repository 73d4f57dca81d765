/*
 * Groups a league-join reply: counts and credit as strings, deposit_required as an int that reads
 * 0 when unset, the nested CreditRequired from LeaguePreviewChildResponseBean, the user's balance
 * and a JoinLeagueLeagueBeanNew.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.LeaguePreviewChildResponseBean;

public class JoinLeagueChildResponseBean {


	public String total_user_leagues;
    public String credit_required;
	public int deposit_required;
    public LeaguePreviewChildResponseBean.CreditRequired required_amount;
    public UserBalance user_balance;
    public JoinLeagueLeagueBeanNew league;

}
