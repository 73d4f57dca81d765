/*
 * Gathers everything the league screen of one match needs into a single response: league and team
 * counts for each fantasy type, the match and its child matches, the leagues, active tickets,
 * banners, announcements, recommendations, poll markets, quiz leagues and the user profile. Most
 * counts are strings, so callers must parse them before comparing or adding them.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.BrareNoQuiz.QuizLeague;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.skillpool.model.ActivePollsItem;

import java.util.ArrayList;

public class LeaguesChildResponseBean {
    public String classic_leagues;
    public String batting_leagues;
    public String bowling_leagues;
    public String last_18_balls;
    public String reverse_leagues;
    public String reverse_teams;
    public String wizard_leagues;
    public String wizard_teams;
    /**
     * match and leagues cover the same ground as selected_match and match_leagues further down,
     * and the class keeps no link between the two pairs.
     */
    public SelectedMatch match;
    public ArrayList<MatchLeagues> leagues;
    public ArrayList<ActiveTickets> active_tickets;
    public ArrayList<SelectedMatch> child_match;
    public ArrayList<BannerDetailBean> banner;
    public ArrayList<BannerDetailBean> nfccBanner;
    public AnouncementBean announcements;
    /**
     * investmentLeaderboardStatus is the only int in this class and starts at 0.
     */
    public int investmentLeaderboardStatus;
    public ArrayList<LeagueRecommendBean> league_recommendation;
    public String league_recommendation_category;
    public ArrayList<ActivePollsItem> sportXMarkets;
    /**
     * leaguess, with a double s, holds QuizLeague items and is separate from leagues, which holds
     * MatchLeagues.
     */
    public ArrayList<QuizLeague> leaguess;
    public ProfileChildResponseBean user;
    public String liveScore;
    public String batting_teams;
    public String bowling_teams;
    public String classic_teams;
    // The older league list (LeaguesActivity) reads the teams, flags, counts, match and leagues
    // under these names.
    public ArrayList<UserTeam> user_teams;
    /**
     * team_flags maps string keys to flag strings; the form of each key is set by whatever fills
     * this object.
     */
    public java.util.Map<String, String> team_flags;
    /**
     * These three totals are declared together and, like the other counts here, are strings.
     */
    public String total_batting_leagues, total_bowling_leagues, total_classic_leagues;
    public SelectedMatch selected_match;
    public ArrayList<MatchLeagues> match_leagues;
}
