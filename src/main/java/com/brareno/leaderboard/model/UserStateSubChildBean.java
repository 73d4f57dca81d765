/*
 * Three UserDetailBean slots under leaderboard_stats, one per named category.
 */
package com.brareno.leaderboard.model;

public class UserStateSubChildBean {

    public UserDetailBean cricket_fantasy;

    public UserDetailBean player_stocks;

    public UserDetailBean stats_fantasy;
}
