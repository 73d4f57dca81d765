/*
 * Serializable prize entry. It holds ticket, league and leaderboard ids, win_percent as an int,
 * amounts split into affiliate, bonus, winnings and unused parts, a product, reward points, coins,
 * a ticket name, and the win_from and win_to values as strings.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class WinnerChildResponse implements Serializable {

    public String row_id;
    public String ticket_id;
    public String league_id;
    public int win_percent;
    public String win_amount_affiliate;
    public String win_amount_bonus;
    public String win_product;
    public String win_amount_winnings;
    public String modified_date;
    public String win_amount_unused;
    public String win_amount;
    public String total_reward_point;
    public String win_from;
    public String leaderboard_type;
    public String bbcoins;
    public String ticket_name;
    public String leaderboard_id;
    public String win_to;
}
