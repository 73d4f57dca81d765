/*
 * Holds a top-level Others list and a Self entry, plus one LeaderChild group for each of classic,
 * Bowling, Batting, wizard, reversed and all. The field names are used exactly as written,
 * including the capital letters on Bowling and Batting.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class Leaders {
    public ArrayList<Others> others;
    public Self self;

    public LeaderChild classic;
    public LeaderChild Bowling;
    public LeaderChild Batting;
    public LeaderChild wizard;
    public LeaderChild reversed;
    public LeaderChild all;
}
