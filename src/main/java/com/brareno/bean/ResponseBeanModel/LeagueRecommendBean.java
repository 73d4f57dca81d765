/*
 * Holds one recommendation entry: a category_id, a total_cash_applied amount and a joining_amount,
 * all as strings.
 */
package com.brareno.bean.ResponseBeanModel;

public class LeagueRecommendBean {

    public String category_id;
    public String total_cash_applied;
    public String joining_amount;
}
