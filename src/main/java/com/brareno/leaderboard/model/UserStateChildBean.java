/*
 * Middle layer of the UserStateBean tree, holding only leaderboard_stats.
 */
package com.brareno.leaderboard.model;

public class UserStateChildBean {
    public UserStateSubChildBean leaderboard_stats;
}
