/*
 * Models the payload nested inside a league preview reply. It covers the league, balance, teams,
 * playing list, user teams, ticket state, joining and deposit flags, required amount and selected
 * match. Gson fills it as the response field of LeaguePreviewParentResponseBean.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AvailableBenifitBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.League;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserBalance;
import com.brareno.bean.ResponseBeanModel.UserTeam;

import java.util.ArrayList;

public class LeaguePreviewChildResponseBean extends BaseResponseBean {

    public League league;
    public UserBalance user_balance;
    public FilePath file_path;
    public ArrayList<String> teams;
    /**
     * Gson matches fields by exact name, so this list fills only from a key spelled playing22List.
     * Otherwise it stays null.
     */
    public ArrayList<Playing22> playing22List;
    public ArrayList<UserTeam> user_teams;
    public ArrayList<String> joined_teams;
    public Ticket ticket;
    /**
     * An int, so a missing key reads as 0, the same as an explicit zero.
     */
    public int ticket_applied;
    public String is_multi_joining;
    /**
     * This field is an object holding an amount string, not a bare value. A plain number at this
     * key makes parsing fail.
     */
    public CreditRequired required_amount;
    public int deposit_required;
    public AvailableBenifitBean new_ticket_details;
    public SelectedMatch selected_match;


    /**
     * A non-static inner class, so every instance holds a reference to an enclosing bean. Code
     * outside the class needs an outer instance to create one with new.
     */
    public class CreditRequired{
        public String amount;
    }
}
