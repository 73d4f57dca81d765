/*
 * One category entry with short-keyed fields. matchleague starts empty, while lo stays null until
 * the JSON supplies it.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.MatchLeagues;

import java.util.ArrayList;

public class CategorizationDetail {
    public String  cn;
    public String cid;
    public String pht;
    public String tv;
    public String cm;
    public ArrayList<String> lo;
    public int totalSize;
    public ArrayList<MatchLeagues> matchleague= new ArrayList<>();
}
