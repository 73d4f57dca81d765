/*
 * Holds the same string pair as UserDetailBean plus a rank string, with no logic.
 */
package com.brareno.leaderboard.model;

public class UserParticipants {

    public String points_earned;

    public String cash_applied;

    public String rank;
}
