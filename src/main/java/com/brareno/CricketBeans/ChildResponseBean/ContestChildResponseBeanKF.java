/*
 * Carries the nested response part of ContestResponseBeanKF. Gson fills it when that parser runs,
 * and each field takes the JSON key spelled the same.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.Match;
import com.brareno.bean.ResponseBeanModel.Seasons;
import com.brareno.Models.LiveScore;

import java.util.ArrayList;

public class ContestChildResponseBeanKF {

    public AnouncementBean announcement;
    public String closing_seconds;
    public ArrayList<LiveScore> live_scores;
    public ArrayList<Seasons> seasons;
    public Match matches;

}
