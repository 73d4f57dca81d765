/*
 * Groups lists of matches by state into live, upcoming and completed, with upcomings as a second
 * list kept apart from upcoming.
 */
package com.brareno.bean.ResponseBeanModel;

import java.util.ArrayList;

public class Match {
    public ArrayList<Matches> live ;
    public ArrayList<Matches> upcoming;
    public ArrayList<Matches> completed;
    public ArrayList<Matches> upcomings ;
}
