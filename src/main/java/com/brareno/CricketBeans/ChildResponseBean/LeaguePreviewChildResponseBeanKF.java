/*
 * Carries the nested response of LeaguePreviewParentResponseBeanKF. Because it also extends
 * BaseResponseBean, the inherited fields are matched against keys inside this inner object too.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.League;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;

import java.util.ArrayList;

public class LeaguePreviewChildResponseBeanKF extends BaseResponseBean {

    /**
     * Filled from the inner object's this_user key, separately from the outer bean's own
     * this_user.
     */
    public ThisUser this_user;

    public SelectedMatch selected_match;
    public ArrayList<String> teams;
    public String is_multi_joining;
    public ArrayList<UserTeamKF> user_teams;
    public int deposit_required;
    public int ticket_applied;
    public String credit_required;
    public League league;
    public FilePath file_path;
    public Ticket ticket;

}
