/*
 * Holds level progress: the current, previous and next level numbers, the cash still needed for
 * the next level, and the rewards for both neighbouring levels.
 */
package com.brareno.bean.responsebean;

public class UserJourneyDetail {
    public int nextLevel;
    public int current_level;
    public int previousLevel;
    public String userCashRemainingForNextLevel;
    public LevelRewardDetailBean nextLevelReward;
    public LevelRewardDetailBean previousLevelReward;
}
