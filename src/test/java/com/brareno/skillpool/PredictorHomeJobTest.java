package com.brareno.skillpool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brareno.Activities.MainActivity;
import com.brareno.Activities.SportPollsActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.addmoney.BottomSheetAddMoney;
import com.brareno.games.RummyLobbyPath;
import com.brareno.leaderboard.WCLandingLeaderBoardActivity;
import com.brareno.skillpool.ui.PredictorHomeActivity;
import com.brareno.skillpool.ui.livepolls.LivePollsDetailsActivity;
import com.brareno.skillpool.ui.livepolls.PredictorStatsFantasyGraphDeatilsActivity;
import com.brareno.skillpool.ui.newmyevent.MyEventActivityNew;
import com.brareno.skillpool.ui.newmyevent.ui.main.ClosedPollFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the predictor home. From the launcher, the rummy lobby (home rummy tile) and its banner
 * of redirect type "30" open the world-cup leaderboard, its Predictor button the predictor home
 * (PredictorHomeActivity) on the live match's tag: browse its poll cards, the match's live score,
 * the tag filter and a poll's details (with the user's portfolio, also in Sport polls' My Poll Stats),
 * a fantasy war poll's Sell all, a bid placed on the side tapped; and the results of the user's events (My Event,
 * Closed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictorHomeJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void livePollsShowWithTheLiveScoreAndAPollOpensItsDetails() throws Exception {
        openPredictorHome();
        app.waitFor("the live score", () -> app.shows("186/5"));
        app.screenshot("predictor-home-live");

        // the live match's open poll (m-103), drawn on screen, with its options' prices
        assertTrue(drawn("Will England chase 187 against Australia?"));
        assertTrue(drawn("Yes ₹4"));
        assertTrue(drawn("No ₹6"));
        assertTrue(app.shows("8 Trades"));
        assertFalse(app.shows("Will India score 300 or more runs against Australia?"));
        // the live score of match 1003 from the stand-in's scorecard
        assertEquals("AUS", text(R.id.tv_team_a_name));
        assertEquals("186/5", text(R.id.tv_team_a_score));
        assertEquals("(20.0)", text(R.id.tv_team_a_overs));
        assertEquals("ENG", text(R.id.tv_team_b_name));
        assertEquals("122/4", text(R.id.tv_team_b_score));
        assertEquals("(14.2)", text(R.id.tv_team_b_overs));
        assertEquals("41*(32)", text(R.id.tv_striker_score));
        assertEquals("28/2(3.2)", text(R.id.tv_bowler_figures));
        assertTrue(drawn("J Root"));

        // the tag filter: the not-started match's polls, and no live score
        app.clickText("#IND vs AUS");
        app.waitFor("the tag's polls", () -> app.shows("Will India score 300 or more runs against Australia?"));
        assertTrue(drawn("Will a century be scored in India vs Australia?"));
        assertFalse(app.shows("Will England chase 187 against Australia?"));
        assertFalse(app.shows("186/5"));
        app.screenshot("predictor-home-tag");

        app.clickText("Will India score 300 or more runs against Australia?");
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the poll's details", () -> app.shows("65% say Yes"));
        app.screenshot("predictor-poll-details");
        assertEquals("Will India score 300 or more runs against Australia?", text(R.id.tv_question0));
        assertTrue(drawn("35% say No"));
    }

    /** The Fantasy war tab's poll: Compare teams lists both users' players, from their teams on the poll's match. */
    @Test
    public void fantasyWarPollComparesBothUsersTeams() throws Exception {
        openPredictorHome();
        app.waitFor("the live poll", () -> app.shows("Will England chase 187 against Australia?"));
        app.clickText("Fantasy war");
        app.waitFor("the fantasy war poll", () -> app.shows("Whose fantasy team scores more in Australia vs England?"));
        app.clickText("Whose fantasy team scores more in Australia vs England?");
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the two teams", () -> app.shows("cricket_king") && app.shows("googly_guru"));
        app.clickText("Compare teams");
        // each side's own players (Noah Gill only in cricket_king's team, Liam Lowe only in googly_guru's), the shared
        // ones (Oscar Sethi), and those the two captain differently (Lucas Mehta: captain against vice-captain)
        app.waitFor("the compared players", () -> app.shows("Noah Gill") && app.shows("Liam Lowe"));
        app.screenshot("fantasy-war-compare");
        assertTrue(app.shows("Oscar Sethi") && app.shows("Lucas Mehta") && app.shows("214") && app.shows("160.5"));
    }

    /** My Event's Closed tab: the ended events with what was invested and won, and the summary. */
    @Test
    public void closedEventsShowWhatWasInvestedAndWon() throws Exception {
        openPredictorHome();
        app.screenshot("predictor-home");
        app.click(R.id.tv_my_event);
        app.waitFor(MyEventActivityNew.class);
        app.clickText("Closed");
        View closed = closedTab();
        app.waitFor("the closed events", () -> text(closed, R.id.invested_value).length() > 0);
        app.screenshot("my-event-closed");
        // the title bar heads the screen, its controls with their words
        int title = app.drawnTop(app.app.getString(R.string.my_event));
        assertTrue("title bar at " + title, title >= 0 && title < app.drawnTop("Closed"));
        assertTrue(drawn(app.app.getString(R.string.wallet)));

        // the ended event m-100 with the user's investment and winnings, then the summary
        assertTrue(app.shows("#IND vs AUS Did India win the toss against Australia?"));
        assertTrue(app.shows("Invested ₹12  |  Won ₹18"));
        assertEquals("₹12", text(closed, R.id.invested_value));
        assertEquals("₹18", text(closed, R.id.won_value));
        assertEquals("+₹6", text(closed, R.id.gains_value));
    }

    /**
     * A live poll's Yes and No tabs: the user's bids on each side with the options' shares and the match's score, the
     * list kept on a refresh, and More options' exited portfolio (the Yes contests sold).
     */
    @Test
    public void pollTabsListTheUsersBidsOnEachSide() throws Exception {
        openLivePoll();
        app.clickText("Yes");
        app.waitFor("the Yes bids", () -> app.shows("Buy order  Yes"));
        app.screenshot("poll-yes-tab");
        assertTrue(app.drawnTop("4 contests at ₹4  |  Invested ₹16") >= 0);
        assertTrue(app.shows("2 contests at ₹5  |  Invested ₹7"));
        assertFalse(app.shows("Buy order  No"));
        assertTrue(app.drawnTop("Yes 40%") >= 0 && app.drawnTop("No 60%") >= 0);
        assertTrue(app.shows("186/5") && app.shows("122/4") && app.shows("41*(32)"));
        // the 5-second refresh asks for the same poll and keeps the list
        app.current(PredictorStatsFantasyGraphDeatilsActivity.class).getFragment1().getMarketDetailsAPI();
        app.settle();
        assertTrue(app.shows("4 contests at ₹4  |  Invested ₹16"));

        app.clickText("More options");
        assertTrue(app.shows("Cancel pending bids (1 Trades)") && app.shows("Sell all matched trades (3 Trades)"));
        app.clickText("View existing portfolio on Yes");
        app.screenshot("poll-exited");
        assertTrue(app.shows("Investment: ₹7") && app.shows("Sold at: ₹10") && app.shows("Returns: +₹3"));
        app.clickText("Close");

        app.clickText("No");
        app.waitFor("the No bids", () -> app.shows("Buy order  No"));
        assertTrue(app.drawnTop("2 contests at ₹6  |  Invested ₹12") >= 0);
        assertFalse(app.shows("Buy order  Yes"));
    }

    /**
     * More options on the Yes tab: the pending contest cancelled and refunded, then the matched ones put on sale (the
     * sheet's gains read as a loss below their buying price, as a gain above it); once a buyer takes them, the Details
     * tab's exited portfolio holds them.
     */
    @Test
    public void moreOptionsCancelPendingAndSellMatched() throws Exception {
        // user 1002's Yes buy on the poll, 1 of its 2 contests pending: the user's cancel and sale leave it as it is
        JsonObject other = otherUsersBid("904", "899", 3.0, 2);
        other.addProperty("currentBidCount", 1);
        openLivePoll();
        app.clickText("Yes");
        app.waitFor("the Yes bids", () -> app.shows("Buy order  Yes"));
        app.clickText("More options");
        app.clickText("Cancel pending bids (1 Trades)");
        app.click(R.id.btn_yes);
        assertTrue(app.shows("You have successfully cancelled the contest"));
        app.closeDialog();
        app.waitFor("the cancelled contest", () -> app.shows("3 contests at ₹4  |  Invested ₹12"));
        JsonObject bid = bid("904");
        assertEquals(0, bid.get("currentBidCount").getAsInt());
        assertEquals(1, bid.get("cancelledBidCount").getAsInt());
        assertEquals("504", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());

        app.clickText("More options");
        app.clickText("Sell all matched trades (3 Trades)");
        assertEquals("3", text(R.id.max_contest_text));
        assertEquals("₹4", text(R.id.buy_price_text));
        // the 3 contests bought at ₹4 offered at ₹3.5 read as a loss in red, at ₹4.5 as a gain in green
        app.click(R.id.price_minus);
        app.screenshot("poll-sell-sheet");
        assertEquals(List.of("₹3.5", "-₹1.5", app.app.getColor(R.color.red_looser_text_dark)),
                List.of(text(R.id.sell_price_text), text(R.id.gains_text), gainsColour()));
        app.click(R.id.price_plus);
        app.click(R.id.price_plus);
        assertEquals(List.of("₹4.5", "+₹1.5", app.app.getColor(R.color.gains_green_text_color)),
                List.of(text(R.id.sell_price_text), text(R.id.gains_text), gainsColour()));
        app.click(R.id.sell_button);
        app.waitFor("the sale", () -> app.shows("3 contests at ₹4.5  |  Invested ₹12"));
        JsonObject sale = bid("907");
        assertEquals(1, sale.get("bidType").getAsInt());
        assertEquals(3, sale.get("currentBidCount").getAsInt());
        assertEquals(4.5, sale.get("sellOrderAt").getAsDouble(), 0.001);
        assertEquals(1, bid("904").get("totalBidCount").getAsInt());
        assertEquals(List.of(2, 1, 0), List.of(other.get("totalBidCount").getAsInt(), other.get("currentBidCount").getAsInt(),
                other.get("cancelledBidCount").getAsInt()));

        // a buyer takes the 3 contests (the stand-in matches no orders): 3 at ₹4 sold at ₹4.5, beside the seed's sale 906
        sale.addProperty("currentBidCount", 0);
        exitedPortfolioShows("19", "23.5", "4.5");
    }

    /** The Details tab pulled down reloads the poll: while it is live, then once it is refunded (no bid button). */
    @Test
    public void pollDetailsRefreshWhileLiveAndOnceRefunded() throws Exception {
        openLivePoll();
        JsonObject poll = market("m-103");
        poll.getAsJsonArray("options").get(0).getAsJsonObject().addProperty("displayPrice", 5.0);
        pullDetailsDown();
        assertTrue(app.shows("50% say Yes"));
        assertTrue(app.view(R.id.img_third_option).isShown());

        poll.addProperty("marketStatus", 4);
        pullDetailsDown();
        app.screenshot("poll-details-refunded");
        assertTrue(app.shows("50% say Yes"));
        assertFalse(app.current().findViewById(R.id.img_third_option).isShown());
    }

    /**
     * The live poll's full scoreboard: a team's second innings, beside its word, shows from the match's third innings;
     * with two or one innings no row holds one (a team that has not batted reads "Yet to bat").
     */
    @Test
    public void scoreboardShowsASecondInningsFromTheThird() throws Exception {
        openLivePoll();
        app.click(R.id.ll_scorebar);
        app.screenshot("poll-scoreboard-two-innings");
        assertEquals("122/4", text(R.id.tv_t1b_overs5));
        assertFalse(app.shows("Yet to bat") || app.shows("2nd Innings"));

        JsonArray innings = market("m-103").getAsJsonObject("liveScore").getAsJsonArray("match_innings");
        JsonElement england = innings.remove(1);
        app.current(PredictorStatsFantasyGraphDeatilsActivity.class).getFragment3().hitValviVoApi();
        app.settle();
        app.screenshot("poll-scoreboard-one-innings");
        assertEquals("Yet to bat", text(R.id.tv_t1b_overs5));
        assertFalse(shown(R.id.tv_t1b_overs3) || shown(R.id.tv_t1b_overs7));

        JsonObject third = innings.get(0).getAsJsonObject().deepCopy();
        third.addProperty("runs", "150");
        third.addProperty("wickets", "3");
        innings.add(england);
        innings.add(third);
        app.current(PredictorStatsFantasyGraphDeatilsActivity.class).getFragment3().hitValviVoApi();
        app.settle();
        app.screenshot("poll-scoreboard-three-innings");
        assertTrue(drawn("2nd Innings"));
        assertEquals("150/3", text(R.id.tv_t1b_overs3));
        assertEquals("Yet to bat", text(R.id.tv_t1b_overs7));
    }

    /**
     * A finger's pull down the Details tab from its top and back off it, a frame at a time as a device draws them (the
     * spinner's animation runs as it is drawn, at each frame's time, where Robolectric would run it apart): at the
     * spinner's end the page refreshes.
     */
    private void pullDetailsDown() throws Exception {
        View page = app.current(PredictorStatsFantasyGraphDeatilsActivity.class).getFragment3().requireView()
                .findViewById(R.id.swipe_refresh_layout);
        View window = app.current().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        long down = SystemClock.uptimeMillis();
        ShadowView.setUseRealViewAnimations(true);
        try {
            for (int frame = 0; frame < 40; frame++) {
                if (frame <= 12) {
                    int action = frame == 0 ? MotionEvent.ACTION_DOWN : frame < 12 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                    page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, page.getWidth() / 2f,
                            Math.min(10 + frame * 40, 410), 0));
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(canvas);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        app.settle();
    }

    private JsonObject market(String id) {
        return record("poll_markets", "marketId", id);
    }

    /**
     * A poll's own figures follow the user's bids: with matched and pending contests of our own on both options of two
     * polls, each poll's My Poll Stats (Sport polls) and the Details tab's live portfolio read their contests,
     * investment and each option's position (the matched contests' win less what the others cost); a poll without
     * bids shows neither.
     */
    @Test
    public void pollPortfolioFollowsTheUsersBids() throws Exception {
        // m-102 holds a pending No at 7.5 (902); m-103 Yes 3 matched at 4 and 1 pending (904), No 2 pending at 6 (905)
        addBid("m-102", 1, 2.5, 4, 1);
        addBid("m-102", 2, 7.0, 2, 0);
        addBid("m-103", 2, 5.5, 2, 0);

        app.launch();
        app.waitFor(MainActivity.class);
        RummyLobbyPath.tapTile(app, "6");
        app.waitFor(SportPollsActivity.class);
        app.clickText("Live Polls");
        assertEquals(List.of("7", "₹31.5", "5", "2"), pollStats("Will a century be scored in India vs Australia?"));
        assertEquals(List.of("8", "₹39", "5", "3"), pollStats("Will England chase 187 against Australia?"));
        assertEquals(List.of(), pollStats("Will India score 300 or more runs against Australia?"));

        openPredictorHome();
        app.waitFor("the live poll", () -> app.shows("Will England chase 187 against Australia?"));
        assertEquals(List.of("+₹7", "-₹3", "₹39"), portfolio("Will England chase 187 against Australia?"));
        app.clickText("#IND vs AUS");
        app.waitFor("the tag's polls", () -> app.shows("Will a century be scored in India vs Australia?"));
        assertEquals(List.of("+₹8.5", "-₹1.5", "₹31.5"), portfolio("Will a century be scored in India vs Australia?"));
        assertEquals(List.of(), portfolio("Will India score 300 or more runs against Australia?"));
    }

    /**
     * Fantasy war tab -> the war poll -> Team A -> More options -> Sell all: the sheet sends no count, so all 3 matched
     * contests go to the sale, sold; the tab's exited portfolio and the Details tab show them.
     */
    @Test
    public void fantasyWarSellAllSellsTheMatchedContests() throws Exception {
        // user 1002's matched Team A buy: neither on the user's tab nor in the user's sale
        JsonObject other = otherUsersBid("890", "892", 6.0, 4);
        openPredictorHome();
        app.clickText(app.app.getString(R.string.predictor_war_tab));
        app.clickText("Whose fantasy team scores more in Australia vs England?");
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the poll's details", () -> app.shows("Position if Team A"));
        assertFalse(app.shows(app.app.getString(R.string.games_exited_portfolio)));
        app.clickText("Team A");
        app.waitFor("the Team A bids", () -> app.shows("3 contests at ₹5  |  Invested ₹15"));
        assertFalse(app.shows("4 contests at ₹6  |  Invested ₹24"));
        assertEquals("₹15", ((TextView) app.viewIn("3 contests at ₹5  |  Invested ₹15", R.id.tv_investment)).getText().toString());
        app.clickText("More options");
        app.clickText("Sell all matched trades (3 Trades)");
        app.click(R.id.sell_button);
        app.waitFor("the sale", () -> app.shows("Sell order  Team A"));
        app.screenshot("fantasy-war-sold");

        JsonObject sale = bid("907");
        assertEquals("m-104", sale.get("marketId").getAsString());
        assertEquals(3, sale.get("totalBidCount").getAsInt());
        assertEquals(0, sale.get("currentBidCount").getAsInt());
        assertEquals(0, bid("890").get("totalBidCount").getAsInt());
        assertEquals(4, other.get("totalBidCount").getAsInt());
        app.clickText("More options");
        app.clickText("View existing portfolio on Team A");
        assertTrue(app.shows("Investment: ₹15") && app.shows("Sold at: ₹16.5") && app.shows("Returns: +₹1.5"));
        app.clickText("Close");
        exitedPortfolioShows("15", "16.5", "1.5");
    }

    /** The Details tab's exited portfolio opens its sheet with the user's sold contests on the poll. */
    private void exitedPortfolioShows(String investment, String soldAt, String returns) throws Exception {
        app.clickText("Details");
        app.waitFor("the exited portfolio", () -> app.shows(app.app.getString(R.string.games_exited_portfolio)));
        app.clickText(app.app.getString(R.string.games_exited_portfolio));
        assertEquals(List.of("Exited Portfolio", "Investment: ₹" + investment, "Sold at: ₹" + soldAt, "Returns: +₹" + returns),
                List.of(text(R.id.tv_exit_portfolio_title), text(R.id.tv_exit_portfolio_investment), text(R.id.tv_exit_portfolio_sold_at),
                        text(R.id.tv_exit_portfolio_returns)));
    }

    /** User 1002's buy of that many contests at the price, all matched, on the option of our bid of that id. */
    private JsonObject otherUsersBid(String ours, String id, double price, int contests) {
        JsonObject bid = bid(ours).deepCopy();
        bid.addProperty("bidId", id);
        bid.addProperty("userId", 1002);
        bid.addProperty("bidAmount", price);
        bid.addProperty("totalBidCount", contests);
        bid.addProperty("currentBidCount", 0);
        bid.addProperty("investment", price * contests);
        app.server.state.getAsJsonArray("bids").add(bid);
        return bid;
    }

    /** A buy of ours on the poll's option: that many contests at the price, the pending ones not yet matched. */
    private void addBid(String marketId, int optionId, double price, int contests, int pending) {
        JsonObject bid = new JsonObject();
        bid.addProperty("bidId", marketId + "-" + optionId);
        bid.addProperty("marketId", marketId);
        bid.addProperty("optionId", optionId);
        bid.addProperty("bidType", 0);
        bid.addProperty("bidAmount", price);
        bid.addProperty("totalBidCount", contests);
        bid.addProperty("currentBidCount", pending);
        bid.addProperty("cancelledBidCount", 0);
        bid.addProperty("userId", 1001);
        app.server.state.getAsJsonArray("bids").add(bid);
    }

    /** The poll's details from the list: My Poll Stats' contests, investment, matched and unmatched, none if hidden. */
    private List<String> pollStats(String question) throws Exception {
        app.clickText(question);
        app.waitFor(LivePollsDetailsActivity.class);
        app.waitFor("the poll's details", () -> app.shows("Active "));
        List<String> stats = shown(R.id.mcv_poll_history)
                ? List.of(text(R.id.tv_contest), text(R.id.tv_investment), text(R.id.tv_matched), text(R.id.tv_unmatched))
                : List.of();
        app.back();
        return stats;
    }

    /** The poll's Details tab: the positions if the first and the second option wins and the total investment. */
    private List<String> portfolio(String question) throws Exception {
        app.clickText(question);
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the poll's details", () -> app.shows("% say Yes"));
        List<String> live = shown(R.id.live_portfolio_layout)
                ? List.of(text(R.id.tv_first_option_profit), text(R.id.tv_second_option_profit), text(R.id.tv_total_investment))
                : List.of();
        app.back();
        return live;
    }

    private boolean shown(int id) {
        try {
            return app.view(id).isShown();
        } catch (AssertionError notShown) {
            return false;
        }
    }

    private JsonObject bid(String id) {
        return record("bids", "bidId", id);
    }

    /** The state's record of the list whose field holds the value. */
    private JsonObject record(String list, String field, String value) {
        for (JsonElement record : app.server.state.getAsJsonArray(list)) {
            if (record.getAsJsonObject().get(field).getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value + " in " + list);
    }

    /**
     * Predictor -> m-103 -> the Yes tab's Place bid opens the sheet on Yes (its highlight and price) and saves a Yes bid;
     * the No tab's a No bid.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void yesAndNoTabsPlaceABidOnTheirOwnSide() throws Exception {
        openYesTabSheet();
        app.screenshot("poll-bid-sheet-yes");
        // each figure beside its word; each option's probability and last traded price beside its name, option 1 first
        assertEquals(List.of("Potential winnings", "₹6.5"), worded(R.id.potential_winnings_text));
        assertEquals(List.of("Entry fee", "₹3.5"), worded(R.id.entry_fee_text));
        List<String> sheet = app.texts();
        assertEquals(List.of("Yes", "35%", "Last traded at 3.5", "No", "65%", "Last traded at 6.5"),
                sheet.subList(sheet.indexOf("Yes"), sheet.indexOf("Yes") + 6));
        assertSame(app.view(R.id.option1_name).getParent().getParent(), app.view(R.id.option1_probability_text).getParent());
        assertSame(app.view(R.id.option1_name).getParent().getParent(), app.view(R.id.option1_last_traded_text).getParent());
        assertEquals("1 at 3.5", submitOn("Yes", "3.5"));

        app.clickText("No");
        app.click(R.id.img_third_option);
        assertEquals("2 at 6.5", submitOn("No", "6.5"));
    }

    /** The Yes tab's sheet: its link switches it to No and saves a No bid; bid2 then bid1 name No, then Yes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bidSheetLinkAndSideButtonsSwitchItsSide() throws Exception {
        openYesTabSheet();
        app.click(R.id.change_opinion_text);
        assertEquals("Change your opinion to Yes", text(R.id.change_opinion_text));
        assertEquals("2 at 6.5", submitOn("No", "6.5"));

        app.click(R.id.img_third_option);
        app.click(R.id.bid2);
        assertEquals("No ₹6.5", text(R.id.selected_option_text));
        app.click(R.id.bid1);
        assertEquals("Change your opinion to No", text(R.id.change_opinion_text));
        assertEquals("1 at 3.5", submitOn("Yes", "3.5"));
    }

    /** A user with ₹5 to spend: the bid sheet's Add Balance opens the add-money sheet. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bidSheetAddBalanceOpensAddMoney() throws Exception {
        app.server.state.getAsJsonObject("user").addProperty("credits", "0");
        app.server.state.getAsJsonObject("user").addProperty("unused_amount", "5");
        openYesTabSheet();
        app.click(R.id.add_balance_btn);
        assertTrue(app.dialogFragment("Custom Bottom Sheet") instanceof BottomSheetAddMoney);
    }

    /** Predictor -> m-103 (Yes ₹3.5 / No ₹6.5) -> the Yes tab's Place bid: the bid sheet, opened on Yes. */
    private void openYesTabSheet() throws Exception {
        pricePoll("m-103");
        openPredictorHome();
        openPoll("Will England chase 187 against Australia?", "35% say Yes");
        app.clickText("Yes");
        app.click(R.id.img_third_option);
    }

    /** The fantasy war poll's Team A and Team B buttons open the sheet on their own side, and its tabs still switch it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void fantasyWarTeamButtonsPlaceABidOnTheirOwnSide() throws Exception {
        pricePoll("m-104");
        openPredictorHome();
        app.clickText(app.app.getString(R.string.predictor_war_tab));
        openPoll("Whose fantasy team scores more in Australia vs England?", "Team A ₹3.5");
        app.clickText("Team A ₹3.5");
        assertEquals("1 at 3.5", submitOn("Team A", "3.5"));

        app.clickText("Team B ₹6.5");
        app.click(R.id.bid1);
        assertEquals(List.of("Team A", "₹3.5"), List.of(highlighted(), text(R.id.selected_price_text)));
        app.click(R.id.bid2);
        assertEquals("2 at 6.5", submitOn("Team B", "6.5"));
    }

    /** The poll's first option at ₹3.5 and its second at ₹6.5, the test's own prices. */
    private void pricePoll(String marketId) {
        JsonArray options = market(marketId).getAsJsonArray("options");
        for (int i = 0; i < 2; i++) {
            options.get(i).getAsJsonObject().addProperty("bestPrice", i == 0 ? 3.5 : 6.5);
            options.get(i).getAsJsonObject().addProperty("displayPrice", i == 0 ? 3.5 : 6.5);
        }
    }

    /** The predictor home's poll opens its details. */
    private void openPoll(String question, String shown) throws Exception {
        app.waitFor("the poll", () -> app.shows(question));
        app.clickText(question);
        app.waitFor(PredictorStatsFantasyGraphDeatilsActivity.class);
        app.waitFor("the poll's details", () -> app.shows(shown));
    }

    /** The opened sheet's side (highlighted, named, priced); its Submit saves the bid: "optionId at price". */
    private String submitOn(String side, String price) throws Exception {
        assertEquals(List.of(side, side + " ₹" + price, "₹" + price, "Entry Fee ₹" + price),
                List.of(highlighted(), text(R.id.selected_option_text), text(R.id.selected_price_text), text(R.id.submit_bid_btn)));
        JsonArray bids = app.server.state.getAsJsonArray("bids");
        int before = bids.size();
        app.click(R.id.submit_bid_btn);
        app.waitFor("the bid", () -> bids.size() > before);
        assertTrue(app.shows(app.app.getString(R.string.you_have_successfullyjoined)));
        app.closeDialog();
        JsonObject bid = bids.get(before).getAsJsonObject();
        return bid.get("optionId").getAsInt() + " at " + bid.get("bidAmount").getAsDouble();
    }

    /** The name on the sheet's tab that it colours: the first green, the second red. */
    private String highlighted() {
        boolean first = tint(R.id.bid1) == app.app.getColor(R.color.green_500);
        assertTrue("one tab coloured", first != (tint(R.id.bid2) == app.app.getColor(R.color.red_500)));
        return text(first ? R.id.option1_name : R.id.option2_name);
    }

    private int tint(int id) {
        return app.view(id).getBackgroundTintList().getDefaultColor();
    }

    /** The word of the sheet's row that holds the figure (its first view), and the figure. */
    private List<String> worded(int figure) {
        return List.of(((TextView) ((ViewGroup) app.view(figure).getParent()).getChildAt(0)).getText().toString(), text(figure));
    }

    /** From the predictor home, the live match's poll opens its details with the Details, Yes and No tabs. */
    private void openLivePoll() throws Exception {
        openPredictorHome();
        openPoll("Will England chase 187 against Australia?", "40% say Yes");
    }

    /** From the launcher: the lobby's world-cup banner, the board's live match and poll, its Predictor button. */
    private void openPredictorHome() throws Exception {
        RummyLobbyPath.banner(app, RummyLobbyPath.open(app), "World Cup Leaderboard").performClick();
        app.waitFor(WCLandingLeaderBoardActivity.class);
        // the board's live match and its open poll (the Predictor button hands on the poll's tag)
        app.waitFor("the live match's poll", () -> app.shows("Will England chase 187 against Australia?"));
        app.screenshot("wc-board");
        assertTrue(app.shows("AUS vs ENG is live"));
        app.click(R.id.btn_predictor);
        app.waitFor(PredictorHomeActivity.class);
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private int gainsColour() {
        return ((TextView) app.view(R.id.gains_text)).getCurrentTextColor();
    }

    /** Whether a view showing the text is drawn on the screen: shown, laid out, inside the window. */
    private boolean drawn(String text) {
        return drawn(app.current().getWindow().getDecorView(), text);
    }

    private static boolean drawn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.getHeight() > 0;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View closedTab() {
        for (Fragment page : app.current(MyEventActivityNew.class).getSupportFragmentManager().getFragments()) {
            if (page instanceof ClosedPollFragment) {
                return page.requireView();
            }
        }
        throw new AssertionError("no Closed tab; screen shows " + app.texts());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
