/*
 * Plain data holder pairing points_earned with cash_applied, both kept as strings.
 */
package com.brareno.leaderboard.model;

public class UserDetailBean {

    public String points_earned;

    public String cash_applied;
}
