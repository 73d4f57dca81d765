/*
 * Per-level reward data for the user, filled by Gson from the response object when
 * RewardLevelDatadetailParentbean parses a reply. Field names must match the JSON keys exactly.
 */
package com.brareno.bean.responsebean;

import com.brareno.RewardsProgram.model.rewardsProgram.responseBeam.RewardsProgramResponseBanner;

import java.util.ArrayList;

public class RewardLevelDatadetailChildResponsebean {
    /**
     * Gson leaves these ints at 0 when their keys are absent, so 0 also means "not sent".
     */
    public int userCurrentLevel;
    public int userCashRemainingForNextLevel;
    public int totalCashRequiredForNextLevel;
    public String totalBBCoins;
    public ArrayList<SuperWinnerDetailBean> recentWinners;
    public ArrayList<RewardsProgramResponseBanner> banner;
    public ArrayList<LevelRewardDetailBean> maxRewardForEachLevel;
    public ArrayList<LevelRewardDetailBean> userCards;

}
