package com.brareno.cricket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.Activities.TourneyMatchWisePointActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.HallOfFame.HallOfFameFilterActivity;
import com.brareno.R;
import com.brareno.games.RummyLobbyPath;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.brareno.leaderboard.WCLeaderBoardRankingActivity;
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity;
import com.brareno.leaderboard.championLeaderBoard.ChampionLBRankingActivity;
import com.brareno.leaderboard.championLeaderBoard.ChampionLeaderBoardActivity;
import com.brareno.leaderboard.championLeaderBoard.ChanpionLandingLBActivity;
import com.brareno.leaderboardArcade.AllLeaderBoardActivity;
import com.brareno.leaderboardArcade.GamesLeaderBoardActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the leaderboards from the drawer (the stand-in's boards with their prizes and formats, the
 * active or completed ones by tab), a board's ranking (podium and the other ranks, back to the boards);
 * the world-cup board's ranking from the rummy lobby; the Champions tab's hall of fame
 * (a played match's league and its winners); the leaderboards hub of a match's joined leagues: the
 * champion boards (ongoing and concluded; a board's landing with its matches, the user's standing, stats and
 * ranking with each rank's stats; a board the user has not played) and the Call Break board with the user's rank;
 * a ranked user's match-wise points, a board's winners, the super winners and a winner card's share, the
 * champions' season filter, a tourney card's matches and a started tourney's players' points match-wise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketLeaderboardsJobTest {

    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
    }

    @After
    public void stop() {
        d.stop();
    }

    /** From the launcher: the header's profile -> Leaderboard, the boards' list. */
    private void openLeaderboards() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.iv_header_user_image);
        d.clickText("Leaderboard");
        d.waitFor(LeaderBoardActivity.class);
    }

    @Test
    public void aLeaderboardOpensItsRanking() throws Exception {
        openLeaderboards();
        // the Active tab: the boards running; Completed: the ended one only
        d.waitFor("the active boards", () -> d.shows("Weekly Cricket Champions") && d.shows("World Cup Leaderboard"));
        d.screenshot("cricket-leaderboards");
        assertFalse(d.shows("Series Champions"));
        d.click(R.id.rl_comleted);
        d.waitFor("the completed board", () -> d.shows("Series Champions") && !d.shows("Weekly Cricket Champions"));
        d.screenshot("cricket-leaderboards-completed");
        d.click(R.id.rl_active);

        d.clickText("Weekly Cricket Champions");
        LeaderBoardDetailActivity detail = d.waitFor(LeaderBoardDetailActivity.class);
        assertEquals("71", detail.getIntent().getStringExtra("LEADERBOARD_ID"));
        d.waitFor("the ranking", () -> d.shows("Ravi_K") && d.shows("meera_p"));
        d.screenshot("cricket-leaderboard-ranking");
        assertTrue(d.texts().toString(), d.shows("412.5"));
        // rank 1's profile sheet: that user's own name and registration date
        d.click(R.id.rl_rank1_classic);
        d.waitFor("Ravi_K's profile", () -> d.shows("Ravi Kumar") && d.shows("14 Mar 2023"));
        d.screenshot("cricket-leaderboard-ranked-profile");
        d.closeDialog();
        d.clickText("Back");
        d.waitFor(LeaderBoardActivity.class);
    }

    @Test
    public void aRankedUserWithoutAPictureShowsTheirInitial() throws Exception {
        for (JsonElement rank : d.server.state.getAsJsonArray("leaderboard_ranks")) {
            if (rank.getAsJsonObject().get("username").getAsString().equals("meera_p")) {
                rank.getAsJsonObject().remove("image");
            }
        }
        openLeaderboards();
        d.clickText("Weekly Cricket Champions");
        d.waitFor(LeaderBoardDetailActivity.class);
        d.waitFor("the ranking", () -> d.shows("meera_p"));
        assertEquals("M", d.<TextView>viewIn("meera_p", R.id.tv_user_name_first_letter).getText().toString());
    }

    @Test
    public void aBoardListingNoFantasyTypeOpensOnAllFivePages() throws Exception {
        // a board whose fantasy types the server leaves empty: the detail falls back to the five pages, classic first
        for (JsonElement board : d.server.state.getAsJsonArray("leaderboards")) {
            if (board.getAsJsonObject().get("leaderboard_id").getAsString().equals("71")) {
                board.getAsJsonObject().addProperty("fantasy_type", "[]");
            }
        }
        openLeaderboards();
        d.clickText("Weekly Cricket Champions");
        d.waitFor(LeaderBoardDetailActivity.class);
        d.waitFor("the classic ranking", () -> d.shows("Ravi_K") && d.shows("412.5"));
        assertTrue(d.texts().toString(), d.shows("batting") && d.shows("wizard"));
    }

    @Test
    public void theWorldCupBoardRanksItsUsers() throws Exception {
        RummyLobbyPath.banner(d, RummyLobbyPath.open(d), "World Cup Leaderboard").performClick();
        d.waitFor(WCLandingLeaderBoardActivity.class);
        d.clickText(d.app.getString(R.string.boards_view_ranking));
        WCLeaderBoardRankingActivity ranking = d.waitFor(WCLeaderBoardRankingActivity.class);
        // the configs' board id, kept by the app with the other config values
        assertEquals("73", ranking.getIntent().getStringExtra("LEADERBOARD_ID"));
        d.waitFor("the board's ranks", () -> d.shows("Ravi_K") && d.shows("212") && d.shows("bowl_king"));
        d.screenshot("cricket-world-cup-ranking");
        assertTrue(d.texts().toString(), d.shows("standin_player") && d.shows("84"));
    }

    @Test
    public void theLeaderboardsHubOpensTheChampionBoards() throws Exception {
        CricketSteps.openJoinedLeagues(d);
        d.clickText("Leaderboard");
        d.waitFor(AllLeaderBoardActivity.class);
        // the boards of the configs the app keeps; the one not for Android is left out
        d.waitFor("the boards", () -> d.shows("Champions Leaderboard") && d.shows("Call Break Leaderboard"));
        assertFalse(d.shows("Rummy Leaderboard"));
        d.screenshot("cricket-all-leaderboards");
        d.clickText("Champions Leaderboard");
        d.waitFor(ChampionLeaderBoardActivity.class);
        d.waitFor("the ongoing and concluded boards", () -> d.shows("Champions Series Board") && d.shows("Test Series Champions"));
        d.screenshot("cricket-champion-boards");
        assertTrue(d.shows("\u20b925000") && d.shows("\u20b915000"));
        // an ongoing board's landing: its season's matches (AUS vs ENG live, the next ones), the user's standing
        d.clickText("Champions Series Board");
        d.waitFor(ChanpionLandingLBActivity.class);
        d.waitFor("the board's matches and the user's stats", () -> d.shows("AUS") && d.shows("NZ") && d.shows("318.5"));
        d.screenshot("cricket-champion-landing");
        assertTrue(d.texts().toString(), d.shows("12") && d.shows("\u20b9245"));
        // My profile: the user's points and cash applied on this board, per game (the state's user_stats)
        d.clickText("My profile");
        d.waitFor("the user's stats", () -> d.shows("Points earned: 210.5"));
        d.screenshot("cricket-champion-my-profile");
        assertTrue(d.texts().toString(), d.shows("Cricket Fantasy\nPoints earned: 210.5\nCash applied: \u20b9150")
                && d.shows("Stats Fantasy\nPoints earned: 68\nCash applied: \u20b960")
                && d.shows("Player Stocks\nPoints earned: 40\nCash applied: \u20b935"));
        d.closeDialog();
        // its ranking: the column labels over the board's ranks, the user 12th on top; several rows fit the screen
        d.clickText("View rankings");
        d.waitFor(ChampionLBRankingActivity.class);
        d.waitFor("the board's ranks", () -> d.shows("Ravi_K") && d.shows("512.5") && d.shows("standin_player"));
        d.screenshot("cricket-champion-ranking");
        assertTrue(d.texts().toString(), d.shows("Rank") && d.shows("Name") && d.shows("Points"));
        int screen = d.current().getWindow().getDecorView().getHeight();
        assertTrue(d.drawnTop("Name") >= 0 && d.drawnTop("meera_p") > d.drawnTop("Ravi_K")
                && d.drawnTop("meera_p") < screen / 2);
        // a rank row's stats: that user's points and cash on the board
        d.clickText("Ravi_K");
        d.waitFor("Ravi_K's stats", () -> d.shows("Points earned: 300.5"));
        assertTrue(d.texts().toString(), d.shows("Cash applied: \u20b9280") && d.shows("Points earned: 132")
                && d.shows("Cash applied: \u20b9100"));
        d.closeDialog();
        d.back();
        d.back();
        // a board the user has not played: its matches and Join league, no standing
        d.waitFor(ChampionLeaderBoardActivity.class);
        d.clickText("Monsoon Champions Board");
        ChanpionLandingLBActivity unplayed = d.waitFor(ChanpionLandingLBActivity.class);
        assertEquals("83", unplayed.getIntent().getStringExtra("id"));
        d.waitFor("the board's matches", () -> d.shows("AUS") && d.shows("NZ") && d.shows("Join league"));
        d.screenshot("cricket-champion-landing-unplayed");
        assertFalse(d.texts().toString(), d.shows("Your rank"));
        // its prize image, served from the board's record; My profile: the stats sheet with nothing earned
        ImageView prize = d.view(R.id.iv_prize);
        d.waitFor("the prize image (its yellow ground)", () -> prize.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) prize.getDrawable()).getBitmap().getPixel(1, 1) == 0xFFF9A825);
        d.clickText("My profile");
        d.waitFor("the empty stats", () -> d.shows("Cricket Fantasy\nPoints earned: 0\nCash applied: \u20b90"));
        d.screenshot("cricket-champion-my-profile-unplayed");
        d.closeDialog();
        // Join league: the leagues of the board's next match
        d.clickText("Join league");
        assertEquals("1001", d.waitFor(AdvancedLeagueListActivity.class).getIntent().getStringExtra("MATCH_KEY"));
    }

    @Test
    public void theLeaderboardsHubOpensTheWorldCupBoard() throws Exception {
        // the configs show the world-cup board (wc_leaderboard_visible 1): its tile opens its landing
        CricketSteps.openJoinedLeagues(d);
        d.clickText("Leaderboard");
        d.waitFor(AllLeaderBoardActivity.class);
        d.waitFor("the world-cup tile", () -> d.shows(d.app.getString(R.string.boards_world_cup_leaderboard)));
        d.clickText(d.app.getString(R.string.boards_world_cup_leaderboard));
        d.waitFor(WCLandingLeaderBoardActivity.class);
    }

    @Test
    public void theCallBreakBoardShowsTheUsersRank() throws Exception {
        CricketSteps.openJoinedLeagues(d);
        d.clickText("Leaderboard");
        d.clickText("Call Break Leaderboard");
        GamesLeaderBoardActivity board = d.waitFor(GamesLeaderBoardActivity.class);
        assertEquals("5", board.getIntent().getStringExtra("leaderboard_type"));
        // the active board first, the user 7th with 420 points; the upcoming one after it
        d.waitFor("the active board", () -> d.shows("Call Break Daily Sprint") && d.shows("420") && d.shows("7"));
        d.screenshot("cricket-call-break-board");
        assertTrue(d.texts().toString(), d.shows("\u20b91500") && d.shows("25 Winners") && d.shows("Call Break Weekly Marathon"));
        // the Completed tab: the ended board, the user 4th with 655 points
        d.clickText(d.app.getString(R.string.completed));
        d.waitFor("the ended board", () -> d.shows("655") && !d.shows("Call Break Weekly Marathon"));
        d.screenshot("cricket-call-break-completed");
        assertTrue(d.texts().toString(), d.shows("4") && d.shows("Call Break Daily Sprint"));
    }

    @Test
    public void theChampionsTabListsTheHallOfFame() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.clickText(d.app.getString(R.string.tab_baazigars));
        d.waitFor("the winners of a played match", () -> d.shows("Mega League \u20b910,000") && d.shows("Ravi_K"));
        d.screenshot("cricket-hall-of-fame");
        assertTrue(d.texts().toString(), d.shows("Won \u20b93,000") && d.shows("NZ") && d.shows("meera_p"));
        // a winner opens that winner's profile
        d.clickText("Ravi_K");
        d.waitFor("Ravi_K's profile", () -> d.shows("Ravi Kumar"));
        d.screenshot("cricket-hall-of-fame-winner");
    }

    @Test
    public void aRankedUsersPointsListTheBoardsMatches() throws Exception {
        openLeaderboards();
        // the All tab: the ended board and the running one
        d.click(R.id.rl_all);
        d.clickText("Series Champions");
        d.waitFor("the ranking", () -> d.shows("bowl_king"));
        // the leader's points: his points in each of the board's matches
        d.click(R.id.tv_points_rank_1_classic);
        d.waitFor("bowl_king's matches", () -> d.shows("New Zealand vs India") && d.shows("130"));
        d.screenshot("cricket-leaderboard-match-points");
        assertTrue(d.texts().toString(), d.shows("India vs England") && d.shows("90"));
        d.click(R.id.tv_skip);
        d.back();
        // another board, the user third there
        d.clickText("Weekly Cricket Champions");
        d.waitFor("the ranking", () -> d.shows("Ravi_K"));
        d.click(R.id.tv_points_rank_3_classic);
        d.waitFor("the user's matches", () -> d.shows("Australia vs New Zealand") && d.shows("92"));
        assertTrue(d.texts().toString(), d.shows("Australia vs England") && d.shows("88") && d.shows("97") && d.shows("84"));
        // the device turns with the sheet open: the ranking stays, the sheet without its user closes
        d.current().recreate();
        d.waitFor("the ranking", () -> d.shows("Ravi_K") && !d.shows("Australia vs New Zealand"));
    }

    @Test
    public void aBoardsWinningAmountListsItsWinners() throws Exception {
        openLeaderboards();
        d.click(R.id.rl_all);
        d.waitFor("the boards", () -> d.shows("Series Champions"));
        d.clickIn("Series Champions", R.id.tv_winning_amount);
        d.waitFor("the board's winner", () -> d.shows("1 Winners") && d.shows("Rank : 1"));
        d.screenshot("cricket-leaderboard-winners");
        assertTrue(d.texts().toString(), d.shows("\u20b910000") && !d.shows("Rank : 2"));
        d.closeDialog();
        d.clickIn("Weekly Cricket Champions", R.id.tv_winning_amount);
        d.waitFor("the board's winners", () -> d.shows("3 Winners") && d.shows("Rank : 3"));
        assertTrue(d.texts().toString(), d.shows("\u20b925000") && d.shows("\u20b915000") && d.shows("\u20b910000"));
    }

    @Test
    public void aSuperWinnerIsSharedAsItsCard() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.clickText(d.app.getString(R.string.tab_baazigars));
        d.clickText(d.app.getString(R.string.super_winner));
        d.waitFor("the super winners", () -> d.shows("Divya_P") && d.shows("Karan_M"));
        d.screenshot("cricket-super-winners");
        assertTrue(d.texts().toString(), d.shows("Congratulations Divya_P, you just won") && d.shows("Level 5")
                && d.shows("Stand-in cricket bat") && d.shows("05 Jan 2025"));
        d.clickIn("Divya_P", R.id.iv_share);
        d.waitFor("the winner's card", () -> d.shows("Just won Stand-in cricket bat"));
        d.screenshot("cricket-super-winner-card");
        View card = d.view(R.id.card_view);
        d.click(R.id.btn_share);
        Intent chooser = d.outside.get(d.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(d.app.getString(R.string.got_amazing_reward), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(d.app.getContentResolver().openInputStream(image));
        assertEquals(card.getWidth() + "x" + card.getHeight(), shared.getWidth() + "x" + shared.getHeight());
        assertTrue(card.getHeight() > 0);
        // the device turns with the card open: the app goes on, the card without its winner closes
        d.current().recreate();
        d.waitFor("the tabs without the card", () -> d.shows("Champions") && !d.shows("Just won Stand-in cricket bat"));
    }

    @Test
    public void theChampionsFilterListsTheSeasonsAndFiltersByOne() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.clickText(d.app.getString(R.string.tab_baazigars));
        d.waitFor("both seasons' winners", () -> d.shows("Mega League \u20b910,000") && d.shows("Test Special \u20b95,000"));
        d.click(R.id.ll_filter);
        d.waitFor(HallOfFameFilterActivity.class);
        d.waitFor("the seasons", () -> d.shows("SIC") && d.shows("Test Series"));
        d.screenshot("cricket-champions-seasons");
        d.clickText("Test Series");
        d.waitFor(MainActivity.class);
        d.waitFor("the season's winners only", () -> d.shows("bowl_king") && !d.shows("Mega League \u20b910,000"));
        d.screenshot("cricket-champions-filtered");
        assertTrue(d.texts().toString(), d.shows("Test Special \u20b95,000") && d.shows("Won \u20b92,500"));
    }

    @Test
    public void aTourneysCardListsItsMatches() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.waitFor("the tourney's card", () -> d.shows("Tourney Fantasy"));
        d.clickIn("Tourney Fantasy", R.id.ll_right);
        d.waitFor("the tourney's matches", () -> d.shows("Stand-in Cup") && d.shows("AUS"));
        d.screenshot("cricket-tourney-matches");
        assertTrue(d.texts().toString(), d.shows("IND") && d.shows("ENG"));
    }

    @Test
    public void aTourneyPlayersPointsMatchWise() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_contest);
        // the Contest tab's tourney card reads its dates ("17 Dec - 24 Dec")
        d.waitFor("the tourney card's dates", () -> d.shows("Super Six Tourney")
                && d.<TextView>viewIn("Super Six Tourney", R.id.tv_date).getText().toString().matches("\\d\\d \\w{3} - \\d\\d \\w{3}"));
        d.clickText("Super Six Tourney");
        d.waitFor(JoinedLeagueActivity.class);
        d.waitFor("the joined league", () -> d.shows("Tourney Duel"));
        d.click(R.id.ll_bottom);
        d.waitFor(MyTeamListActivity.class);
        d.click(R.id.btn_full_fantacy);
        d.waitFor(FullFantsyPointActivity.class);
        // each player's points in each of the tourney's matches, as the state's tourney points give them
        String[][] players = {{"Arjun Pandey", "40", "25"}, {"Dev Walsh", "60", "47"}};
        for (String[] p : players) {
            d.waitFor("the player's row", () -> d.shows(p[0]));
            d.clickText(p[0]);
            d.click(R.id.tv_point_match_wise);
            d.waitFor(TourneyMatchWisePointActivity.class);
            d.waitFor("the player's matches", () -> d.shows("IND vs ENG") && d.shows("ENG vs IND"));
            d.screenshot("cricket-tourney-match-wise-" + p[1]);
            assertTrue(d.texts().toString(), d.shows(p[1]) && d.shows(p[2]));
            d.back();
            d.waitFor(FullFantsyPointActivity.class);
            d.closeDialog();
        }
    }
}
