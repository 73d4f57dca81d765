/*
 * Title and message text for one poker ticket.
 */
package com.brareno.bean.responsebean;

public class PokerTicketDetail {
    public String ticket_msg;
    public String ticket_title;
}
