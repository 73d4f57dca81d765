/*
 * Holds one wallet transaction entry with amounts, cash, bonus and coin parts, type, status,
 * message and match details as public strings. Instances sort by the leading token of created_at.
 */
package com.brareno.bean.ResponseBeanModel;

public class TransectionChildResponseBean implements Comparable<TransectionChildResponseBean> {
    public String transaction_id;
    public String row_id;
    public String user_id;
    public String match_name;
    public String amount;
    public String action_type;
    public String transaction_date;
    public String modified_date;
    public String transaction_message;
    public boolean is_pending;
    public String created_at;
    public String updated_at;
    public String transaction_type;
    public String reward_name;
    public String team_b_flag;
    public String team_name;
    public String match_date;
    public String reason;
    public String bbcoins;
    public String withdrawal_status;
    public String bonus_cash;
    public String team_a_flag;
    public String league_name;
    public String discount;
    public String instrument_type;
    public String rewards_point;
    public String bonus;
    public String real_cash;
    public String transaction_modified_date;
    public String type;
    public String play_type;
    public String transaction_msg;

    /**
     * Compares only the text before the first space in each created_at value, as plain strings.
     * For example, "A X" and "A Y" compare as 0 because only "A" is looked at. Order follows time
     * only if that leading token is written most-significant part first with zero padding. Both
     * created_at values must be non-null.
     */
    @Override
    public int compareTo(TransectionChildResponseBean ts) {
        String make1 = created_at.split(" ")[0].toString();
        String make2 = ts.created_at.split(" ")[0].toString();
        return make1.compareTo(make2);
    }

}
