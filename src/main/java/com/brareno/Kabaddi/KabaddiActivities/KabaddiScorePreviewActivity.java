package com.brareno.Kabaddi.KabaddiActivities;

/**
 * One kabaddi team's fantasy points, opened from the my-teams list (FROM "CREATE_FIRST_TEAM") and
 * from a league's team list (FROM "JOINED_TEAMS") with the extras KabaddiScoreActivity reads
 * (MATCH_KEY, TEAM_NUMBER, USER_ID, USER_NAME, FANTASY_TYPE, MATCH_INNINGS ...). The screen,
 * its fetch and its rows are KabaddiScoreActivity's; its full-fantasy button opens that screen in
 * "SCORE_ACT" mode.
 */
public class KabaddiScorePreviewActivity extends KabaddiScoreActivity {
}
