/*
 * Holds the hall of fame list from a reply body, one entry per match.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class HallOfFameChildResponsebean {

    public ArrayList<HallOfFameMatchListBean> halloffame;
}
