/*
 * Request payload with one public field for each parameter that any request may send. Callers set
 * only the fields a given call needs, and the rest keep Java defaults: null for strings and the
 * File, 0 for ints.
 */
package com.brareno.CricketBeans.RequestBean;

import app.net.model.JsonRequestBody;

import java.io.File;

public class RequestBean extends JsonRequestBody {
    public String phone;
    public int match_key;
    public String season_key;
    public String state;
    public String team_number;
    public String user;
    public String code;
    public String is_agreed;
    public String category;
    public String is_from_joining;
    public String user_id;
    public String opponent_user_id;
    public String self_team_number;
    public String opponent_team_number;
    public String langId;
    /**
     * This is separate from match_key above, so setting one leaves the other at 0.
     */
    public int matchKey;
    public int tid;
    public String teams;
    public String captain;
    public String vice_captain;
    public int league_id;
    public String players;
    public String amount;
    public int ticket_applied;
    public String ticket_id;
    public String transaction_id;
    public int check_ticket;
    public String mobile;
    public String promocode;
    public String type;
    public String username;
    public String otp;
    public String pan_name;
    public String pan_no;
    public String dob;
    /**
     * Holds a File object rather than text or a number, unlike every other field here.
     */
    public File image;
    public int fantasy_type;
    public String old_team;
    public String new_team;
    public String wizard;
    public String option;

}
