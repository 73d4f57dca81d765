/*
 * Flags for a user's league state; is_waiting starts true unless the data sets it.
 */
package com.brareno.bean.responsebean;

public class UserLeagueJoinedStatus {
    public boolean is_waiting=true;
    public boolean no_leagues;
}
