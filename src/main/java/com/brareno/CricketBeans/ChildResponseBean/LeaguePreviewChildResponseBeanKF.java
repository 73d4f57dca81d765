package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.Bean.ResponseBean.BaseResponseBean;
import com.brareno.Bean.ResponseBeanModel.FilePath;
import com.brareno.Bean.ResponseBeanModel.League;
import com.brareno.Bean.ResponseBeanModel.SelectedMatch;
import com.brareno.Bean.ResponseBeanModel.ThisUser;
import com.brareno.Bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;

import java.util.ArrayList;

/**
 * Extends BaseResponseBean, so Gson also fills the inherited fields from the same JSON object.
 */
public class LeaguePreviewChildResponseBeanKF extends BaseResponseBean {

    public ThisUser this_user;

    public SelectedMatch selected_match;
    public ArrayList<String> teams;
    public String is_multi_joining;
    public ArrayList<UserTeamKF> user_teams;
    /**
     * Both ints default to 0 when their keys are absent.
     */
    public int deposit_required;
    public int ticket_applied;
    public String credit_required;
    public League league;
    public FilePath file_path;
    public Ticket ticket;

}
