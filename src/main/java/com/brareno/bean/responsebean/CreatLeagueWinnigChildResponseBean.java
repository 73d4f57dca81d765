/*
 * Serializable winnings template: name, id, winner count, amounts as strings and a static prize
 * breakup list.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class CreatLeagueWinnigChildResponseBean implements Serializable {

    public String name;
    public String id;
    public String perWinner;
    public int winners;
    public String distributedAmount;
    public ArrayList<WinningDistrBean> staticPriceBreakup;
    public boolean isSelected;
    /**
     * Starts non-null, so an absent JSON key still leaves an empty breakup.
     */
    public DynamicPrizeBreakupBean dynamicPriceBreakup = new DynamicPrizeBreakupBean();


}
