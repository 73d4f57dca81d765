/*
 * Holds three ActiveTickets lists, active_tickets, forMatchTicket and anyMatchTicket, together
 * with one announcement; the class keeps no link between the lists.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class MyTicketsChildResponseBean {
    public ArrayList<ActiveTickets> active_tickets;
    public ArrayList<ActiveTickets> forMatchTicket;
    public ArrayList<ActiveTickets> anyMatchTicket;
    public AnouncementBean announcement;
}
