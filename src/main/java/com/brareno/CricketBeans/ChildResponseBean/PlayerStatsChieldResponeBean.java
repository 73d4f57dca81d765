/*
 * Carries the nested response of PlayerStatsParentResponseBean. The three PlayerStatsBean fields
 * share one type, but each is read from its own JSON key.
 */
package com.brareno.CricketBeans.ChildResponseBean;

import com.brareno.Models.MatchInfo;
import com.brareno.Models.MatchInfoPlayerStats;
import com.brareno.Models.PlayerLastFiveMatch;
import com.brareno.Models.PlayerStatsBean;

import java.util.List;

public class PlayerStatsChieldResponeBean {
    public PlayerStatsBean performance;
    public PlayerStatsBean performanceAgainsTeam;
    public PlayerStatsBean careerStats;
    public PlayerLastFiveMatch last5MacthPerformance;

    public List<MatchInfo> playerMatches;
    public MatchInfoPlayerStats match;
}
