package com.brareno.cricket;

import com.brareno.Activities.AdvancedJoinedLeagueActivity;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.JoinedLeagueTeamsActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.R;
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity;
import com.brareno.games.RummyLobbyPath;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.google.gson.JsonObject;

/** Test side: the clicks the cricket job tests share, from the launcher to a match's leagues. */
final class CricketSteps {

    private CricketSteps() {
    }

    /** The stand-in server and a device the stand-in's user signed in on. */
    static AppDriver signedIn() throws Exception {
        AppDriver d = AppDriver.startServer().signedIn();
        // the fantasy tab's sports in the order the app's tab ids name them (1 cricket, 7 kabaddi, 3 football ...)
        d.server.state.getAsJsonObject("configs").getAsJsonObject("configs").addProperty("sports_landing_order", "1,7,3,5,6");
        return d;
    }

    /** Launcher, fantasy tab, the match card showing the team's name; the first visit's username sheet is closed. */
    static LeaguesListActivity openLeagues(AppDriver d, String teamName) throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_fantsy);
        d.clickText(teamName);
        LeaguesListActivity leagues = d.waitFor(LeaguesListActivity.class);
        d.closeDialog();
        return leagues;
    }

    /** From a match's leagues (after a join there): the bottom bar's joined leagues, that league's teams. */
    static JoinedLeagueTeamsActivity openJoinedLeagueTeams(AppDriver d, String league) throws Exception {
        d.click(R.id.ll_joined_leagues);
        d.waitFor(JoinedLeagueActivity.class);
        d.waitFor("the joined league's row", () -> d.shows(league));
        d.clickText(league);
        return d.waitFor(JoinedLeagueTeamsActivity.class);
    }

    /** On the team builder of match 1001: a keeper, four batters, two all-rounders and four bowlers (94 credits). */
    static void pickElevenOf1001(AppDriver d) throws Exception {
        d.clickText("A Pandey");
        d.clickText("BAT");
        for (String name : new String[] {"K Pryce", "V Rao", "N Gill", "E Brook"}) {
            d.clickText(name);
        }
        d.clickText("AR");
        for (String name : new String[] {"N Marsh", "J Saxena"}) {
            d.clickText(name);
        }
        d.clickText("BOWL");
        for (String name : new String[] {"I Bhat", "T Varma", "O Grant", "T Cole"}) {
            d.clickText(name);
        }
    }

    /**
     * Launcher, the rummy lobby's world-cup banner, the board's league list (match 1001, on which the
     * user saved a team before: the stand-in's team of match 1002 moved to it).
     */
    static AdvancedLeagueListActivity openAdvancedLeagueList(AppDriver d) throws Exception {
        JsonObject team = d.server.state.getAsJsonArray("teams").get(0).getAsJsonObject().deepCopy();
        team.addProperty("match_key", "1001");
        d.server.state.getAsJsonArray("teams").add(team);
        RummyLobbyPath.banner(d, RummyLobbyPath.open(d), "World Cup Leaderboard").performClick();
        d.waitFor(WCLandingLeaderBoardActivity.class);
        d.waitFor("the board's match", () -> d.shows("AUS vs ENG is live"));
        d.clickText("Leagues");
        AdvancedLeagueListActivity list = d.waitFor(AdvancedLeagueListActivity.class);
        d.waitFor("the match's leagues", () -> d.shows("Practice"));
        return list;
    }

    /** The league list's "My League": the joined leagues of the match, with their Leaderboard link. */
    static AdvancedJoinedLeagueActivity openJoinedLeagues(AppDriver d) throws Exception {
        openAdvancedLeagueList(d);
        d.clickText("My League");
        return d.waitFor(AdvancedJoinedLeagueActivity.class);
    }
}
