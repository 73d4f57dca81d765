/*
 * Serializable record of one ticket. It holds the row, ticket and user ids, bonus ticket and pass
 * counts, status and type, title, expiry, the match and league it was used in, the usage date, and
 * a float discount.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class Ticket implements Serializable {
    public int row_id;
    public String ticket_status;
    public String user_id;
    public int ticket_id;
    public int total_bonus_tickets;
    public String notified_type;
    public String match_used;
    public String ticket_expiry;
    public String used_status;
    public String total_passes;
    public float discount;
    public String league_used;
    public String ticket_type;
    public String ticket_title;
    public String date_used;
}
