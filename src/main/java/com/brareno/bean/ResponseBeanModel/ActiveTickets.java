package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

/**
 * Amounts, expiry and start_date_unix are strings, so parse them before comparing or sorting.
 */
public class ActiveTickets implements Serializable {

    public String ticket_id;
    public String ticket_type;
    public String match_key;
    public String season_key;
    public String joining_amount;
    public String discount;
    public String ticket_expiry;
    public String date_added;
    public String ticket_status;
    public String ticket_title;
    public String league_category;
    public String category_name;
    public String league_name;
    public String match_name;
    public String match_related_name;
    public String match_short_name;
    public String league_id;
    public String mStates;
    public String play_type;
    public String fantasy_type;
    public String start_date_unix;


    /**
     * Two tickets are equal when joining_amount, league_category, ticket_type and match_key all
     * match. A ticket with a null match_key on either side also matches when the other three
     * agree. The argument must be an ActiveTickets, or the cast throws. The three compared fields
     * on this object must be set.
     */
    public boolean equals(Object obj) {

        if (joining_amount.equals(((ActiveTickets) obj).joining_amount)
                && league_category.equals(((ActiveTickets) obj).league_category)
                && match_key != null && match_key.equals(((ActiveTickets) obj).match_key)
                && ticket_type.equals(((ActiveTickets) obj).ticket_type))
            return true;

        else if ((match_key == null || ((ActiveTickets) obj).match_key == null) && joining_amount.equals(((ActiveTickets) obj).joining_amount)
                && league_category.equals(((ActiveTickets) obj).league_category)
                && ticket_type.equals(((ActiveTickets) obj).ticket_type))
            return true;

        // Anything else falls back to Object identity.
        return super.equals(obj);
    }
}
