/*
 * Nested response of TourneyMatchResponseBean. The tourney_data value must arrive as a JSON array.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import java.util.ArrayList;

public class TourneyMatchChildResponseBean {

    public ArrayList<TourneyMatchDetail> tourney_data;

}
