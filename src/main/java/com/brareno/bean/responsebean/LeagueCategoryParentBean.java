/*
 * Groups a category name, a view-count string and a list of match leagues.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.MatchLeagues;

import java.util.ArrayList;

public class LeagueCategoryParentBean {
    public String mCatName;
    public ArrayList<MatchLeagues> mMatchLeagueList;
    public String totalView;

    /**
     * The list starts empty rather than null, so add calls need no null check.
     */
    public LeagueCategoryParentBean(){
        mMatchLeagueList = new ArrayList<>();
    }
}
