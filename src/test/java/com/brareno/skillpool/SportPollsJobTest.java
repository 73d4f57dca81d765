package com.brareno.skillpool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MainActivity;
import com.brareno.Activities.SportPollsActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.skillpool.ui.filter.FilterTagsActivity;
import com.brareno.skillpool.ui.livepolls.LivePollsDetailsActivity;
import com.brareno.skillpool.ui.mypolls.MyPollsDetailsActivity;
import com.brareno.skillpool.ui.viewmore.ViewMoreLivePollsActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the Sport Polls screen, each from the launcher's home tab and its SportX tile: a live
 * poll's details (with the user's stake, which opens the user's bids), the tag filter and the polls
 * of one tag, My Polls with a poll's bids and the cancelling of a pending one, and an ended poll's
 * result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportPollsJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void openPolls(String tab) throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        app.waitFor("game tiles", () -> tiles() != null && tiles().getChildCount() > 0);
        JsonArray games = app.server.state.getAsJsonArray("arcade_games");
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getAsJsonObject().get("arcade_type").getAsString().equals("6")) {
                tiles().getChildAt(i).performClick();
            }
        }
        app.settle();
        app.waitFor(SportPollsActivity.class);
        app.clickText(tab);
    }

    private RecyclerView tiles() {
        try {
            return app.view(R.id.rv_other_game);
        } catch (AssertionError notShown) {
            return null;
        }
    }

    @Test
    public void livePollDetails() throws Exception {
        openPolls("Live Polls");
        app.clickText("Will a century be scored in India vs Australia?");
        app.waitFor(LivePollsDetailsActivity.class);
        app.screenshot("poll-details");
        assertTrue(onTop(app.app.getString(R.string.poll_details)));
        assertTrue("Back not read", backReads());
        assertTrue(app.shows("Will a century be scored in India vs Australia?"));
        assertTrue(app.shows("Active 9"));
        assertTrue(app.shows("Yes ₹2.5"));
        assertTrue(app.shows("No ₹7.5"));
        // the user's stake in the poll, a card that opens the user's bids
        assertTrue(app.drawnTop(app.app.getString(R.string.my_poll_stats)) >= 0);
        assertTrue(app.drawnTop(app.app.getString(R.string.poll_stats_unmatched)) >= 0);
        app.clickText(app.app.getString(R.string.poll_stats_unmatched));
        app.waitFor(MyPollsDetailsActivity.class);
        app.screenshot("poll-my-details");
        assertTrue("Back not read", backReads());
        app.click(R.id.back_botton);
        app.current(LivePollsDetailsActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void filterByTagListsThatTagsPolls() throws Exception {
        // a sport with no live poll, so none of its tags
        JsonObject baseball = new JsonObject();
        baseball.addProperty("sportId", 6);
        baseball.addProperty("thumbnail", "");
        baseball.addProperty("activeStatus", 1);
        baseball.addProperty("sortOrder", 3);
        baseball.addProperty("sportName", "Baseball");
        app.server.state.getAsJsonObject("polls").getAsJsonArray("sports").add(baseball);
        openPolls("Live Polls");
        app.screenshot("live-polls-sports");
        chipsSideBySide(R.id.rv_sports);
        app.clickText("Football");
        assertTrue(app.shows("Will Manchester City beat Liverpool?"));
        assertFalse(app.shows("Will a century be scored in India vs Australia?"));
        app.clickText("All");
        app.click(R.id.ll_filter);
        app.waitFor(FilterTagsActivity.class);
        app.screenshot("poll-tag-filter");
        assertTrue(onTop("Tag Filter"));
        assertTrue("Back not read", backReads());
        chipsSideBySide(R.id.rv_sport_filter);
        assertTrue(app.shows("#IND vs AUS"));
        assertTrue(app.shows("#MCI vs LIV"));
        app.clickText("Cricket");
        assertFalse(app.shows("#MCI vs LIV"));
        String none = app.app.getString(R.string.no_polls_found_under_this_category);
        app.clickText("Baseball");
        app.screenshot("poll-tag-filter-none");
        assertFalse(app.shows("#IND vs AUS"));
        assertTrue(app.texts().toString(), app.drawnTop(none) >= 0);
        app.clickText("All");
        assertFalse(app.shows(none));
        app.clickText("#MCI vs LIV");
        app.waitFor(ViewMoreLivePollsActivity.class);
        app.screenshot("poll-tag-polls");
        assertTrue(onTop("#MCI vs LIV"));
        assertTrue("Back not read", backReads());
        assertTrue(app.shows("Will Manchester City beat Liverpool?"));
        assertFalse(app.shows("Will India score 300 or more runs against Australia?"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cancelPendingRowRefundsOnlyItsPendingContests() throws Exception {
        // user 1002's pending No on the same poll: not the user's to list or cancel
        JsonObject other = bid("bidId", "905").deepCopy();
        other.addProperty("bidId", "898");
        other.addProperty("userId", 1002);
        app.server.state.getAsJsonArray("bids").add(other);
        openPolls("My Polls");
        // the page draws the user's live polls
        app.screenshot("my-polls");
        assertTrue(app.drawnTop("Will a century be scored in India vs Australia?") >= 0);
        // the poll's only bid, 902, wholly pending: cancelled, the details close and My Polls no longer lists the poll
        app.clickText("Will a century be scored in India vs Australia?");
        app.waitFor(MyPollsDetailsActivity.class);
        assertTrue(app.shows("No ₹7.5"));
        // no matched row: the statistics card is gone with its figures
        assertEquals(View.GONE, app.current().findViewById(R.id.mcv_statics).getVisibility());
        tapOnScreen(swipeToCancel(pendingRow("No ₹7.5")));
        app.waitFor(SportPollsActivity.class);
        assertEquals("507.5", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertFalse(app.shows("Will a century be scored in India vs Australia?"));
        openMyPollFromViewMore();
        app.screenshot("poll-my-bids");
        assertTrue(onTop(app.app.getString(R.string.poll_details)));
        // the statistics of the matched rows: the user's stakes and both sides' summed, each under its word in the card
        assertEquals(List.of("₹12.0", "₹30.0"), List.of(statistic(R.string.your_matched_investment, R.id.tv_con_winning),
                statistic(R.string.matched_investment_both_sides, R.id.tv_investment_sub)));
        assertTrue(app.shows("Pending for match"));
        // each side of a row stands in its own card, in its option's colours; each Cancel after its own row's text
        assertEquals(Collections.nCopies(3, "Yes ₹4.0 on FFF3E0 in E65100 | No ₹6.0 on FFEBEE in E53935"), rows(R.id.rv_1));
        assertEquals(List.of("Yes ₹4.0 on FFF3E0 in E65100 | Cancel", "No ₹6.0 on FFEBEE in E53935 | Cancel",
                "No ₹6.0 on FFEBEE in E53935 | Cancel"), rows(R.id.rv_2));

        // the Yes buy 904: 4 contests at 4, 3 matched, 1 pending; only the pending one is refunded. The page is swiped
        // up to its row below the 3 matched rows, off the foot of the screen
        tapOnScreen(swipeToCancel(pendingRow("Yes ₹4.0")));
        app.closeDialog();
        JsonObject yes = bid("bidId", "904");
        assertEquals(List.of(4, 0, 1, 12), List.of(yes.get("totalBidCount").getAsInt(), yes.get("currentBidCount").getAsInt(),
                yes.get("cancelledBidCount").getAsInt(), yes.get("investment").getAsInt()));
        assertEquals("511.5", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        // the No buy 905, wholly pending (2 at 6): nothing of the user's is left pending
        tapOnScreen(swipeToCancel(pendingRow("No ₹6.0")));
        app.closeDialog();
        app.screenshot("poll-my-bids-cancelled");
        assertEquals("523.5", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertFalse(app.shows("Pending for match") || app.shows(app.app.getString(R.string.cancel)));
        assertEquals(2, other.get("currentBidCount").getAsInt());

        // the poll's stats: the 3 matched contests of 904 (12 paid) stay, none unmatched
        app.click(R.id.mcv_question);
        app.waitFor(LivePollsDetailsActivity.class);
        assertEquals(List.of("3", "0", "₹12"), Stream.of(R.id.tv_matched, R.id.tv_unmatched, R.id.tv_investment)
                .map(id -> ((TextView) app.view(id)).getText().toString()).collect(Collectors.toList()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lastOfManyPendingRowsIsReachedAndCancelled() throws Exception {
        // a No buy 908 of the user's: 8 contests at 5.5, 3 matched with user 1002's Yes at 4.5 and 5 pending; with the
        // seed's 904 and 905 the poll holds 6 matched and 8 pending rows, in lists of the code's fixed heights
        JsonObject mine = bid("bidId", "905").deepCopy();
        mine.addProperty("bidId", "908");
        mine.addProperty("bidAmount", 5.5);
        mine.addProperty("totalBidCount", 8);
        mine.addProperty("currentBidCount", 5);
        mine.addProperty("investment", 44.0);
        app.server.state.getAsJsonArray("bids").add(mine);
        JsonObject pair = last("poll_matched", "bidId_1", "904").deepCopy();
        pair.addProperty("userId_1", 1002);
        pair.addProperty("userId_2", 1001);
        pair.addProperty("bidId_1", "952");
        pair.addProperty("bidId_2", "908");
        pair.addProperty("bidAmount_1", 4.5);
        pair.addProperty("bidAmount_2", 5.5);
        app.server.state.getAsJsonArray("poll_matched").add(pair);
        openPolls("My Polls");
        openMyPollFromViewMore();
        assertTrue(app.shows("6 Contests") && app.shows("8 Contests"));

        // the last pending row, 908's fifth, at the foot of the pending list
        tapOnScreen(swipeToCancel(((RecyclerView) app.view(R.id.rv_2)).getAdapter().getItemCount() - 1));
        assertTrue(app.shows("You have successfully cancelled the Contest"));
        app.closeDialog();
        app.screenshot("poll-my-bids-last-cancelled");
        // 908's 5 pending contests refunded (5 x 5.5) and off the list; its 3 matched and the seed's rows stay
        assertTrue(app.shows("6 Contests") && app.shows("3 Contests"));
        assertEquals(3, ((RecyclerView) app.view(R.id.rv_2)).getAdapter().getItemCount());
        assertEquals(List.of(8, 0, 5, 16.5), List.of(mine.get("totalBidCount").getAsInt(), mine.get("currentBidCount").getAsInt(),
                mine.get("cancelledBidCount").getAsInt(), mine.get("investment").getAsDouble()));
        assertEquals("527.5", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
    }

    @Test
    public void bidTakesItsPollsMatch() throws Exception {
        openPolls("Live Polls");
        // the live poll on match 1003, Australia vs England, under its tag
        app.click(R.id.ll_filter);
        app.waitFor(FilterTagsActivity.class);
        app.clickText("#AUS vs ENG");
        app.waitFor(ViewMoreLivePollsActivity.class);
        app.clickText("Yes ₹4");
        EditText contests = app.view(R.id.tv_current_contest);
        contests.requestFocus();
        contests.setText("2");
        app.click(R.id.btn_submit);

        JsonObject bid = bid("marketId", "m-103");
        assertNotNull("bid not kept", bid);
        assertEquals("1003", bid.get("matchKey").getAsString());
        assertEquals("Australia vs England", bid.get("matchName").getAsString());
        assertTrue(app.shows("You have successfully joined this Event"));
        app.screenshot("poll-bid-joined");
    }

    @Test
    public void viewMorePollUnderNoTagOpensItsDetails() throws Exception {
        // the user's live poll m-103 under no tag
        last("poll_markets", "marketId", "m-103").add("tags", new JsonArray());
        openPolls("My Polls");
        openMyPollFromViewMore();
        assertTrue(app.texts().toString(), app.shows("Will England chase 187 against Australia?"));
    }

    /** From My Polls, its "View more" and there the poll m-103, whose bids of the user's the details list. */
    private void openMyPollFromViewMore() throws Exception {
        app.clickText(app.app.getString(R.string.view_more));
        app.waitFor(ViewMoreLivePollsActivity.class);
        app.clickText("Will England chase 187 against Australia?");
        app.waitFor(MyPollsDetailsActivity.class);
    }

    /** The figure with the id in the poll details' statistics card, drawn, in a holder of the card headed by the word. */
    private String statistic(int word, int figure) {
        TextView shown = app.viewIn(app.app.getString(word), figure);
        ViewGroup holder = (ViewGroup) shown.getParent();
        assertTrue(app.texts().toString(), shown.getHeight() > 0 && app.drawnTop(app.app.getString(word)) >= 0
                && ((View) app.view(R.id.mcv_statics)).findViewById(holder.getId()) == holder
                && app.app.getString(word).contentEquals(((TextView) holder.getChildAt(0)).getText()));
        return shown.getText().toString();
    }

    /** The place in the poll details' pending list of its first row that shows the text. */
    private int pendingRow(String text) {
        RecyclerView pending = app.view(R.id.rv_2);
        for (int i = 0; i < pending.getChildCount(); i++) {
            View row = pending.getChildAt(i);
            TextView side = row.findViewById(R.id.tv_user_1);
            if (side != null && text.contentEquals(side.getText())) {
                return pending.getChildAdapterPosition(row);
            }
        }
        throw new AssertionError("no pending row \"" + text + "\"; screen shows " + app.texts());
    }

    /**
     * The poll details' list's rows as laid out, top to bottom: each side's text with its card's colour and its own
     * ("Yes ₹4.0 on FFF3E0 in E65100") where the text stands inside that card, then a pending row's Cancel where it
     * stands below the row's text and above the next row.
     */
    private List<String> rows(int list) {
        RecyclerView rows = app.view(list);
        List<String> laidOut = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            List<String> parts = new ArrayList<>();
            for (int[] side : new int[][] {{R.id.mcv_user1, R.id.tv_user_1}, {R.id.mcv_user2, R.id.tv_user_2}}) {
                MaterialCardView card = row.findViewById(side[0]);
                TextView text = row.findViewById(side[1]);
                if (card != null && card.findViewById(side[1]) == text && placed(rows, card).contains(placed(rows, text))) {
                    parts.add(String.format("%s on %06X in %06X", text.getText(),
                            card.getCardBackgroundColor().getDefaultColor() & 0xFFFFFF, text.getCurrentTextColor() & 0xFFFFFF));
                }
            }
            View cancel = row.findViewById(R.id.mb_cancel);
            if (cancel != null && placed(rows, cancel).top >= placed(rows, row.findViewById(R.id.tv_user_1)).bottom
                    && (i + 1 == rows.getChildCount() || placed(rows, cancel).bottom <= rows.getChildAt(i + 1).getTop())) {
                parts.add(((TextView) cancel).getText().toString());
            }
            laidOut.add(String.join(" | ", parts));
        }
        return laidOut;
    }

    /** Where the view stands inside the group, in the group's pixels. */
    private static Rect placed(ViewGroup group, View view) {
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        group.offsetDescendantRectToMyCoords(view, at);
        return at;
    }

    /**
     * The Cancel of the poll details' pending row at the place, once a finger has swiped the page up until the
     * button lies wholly inside the window (drawn whole, not cut off by the page or the list around it).
     */
    private View swipeToCancel(int place) throws Exception {
        for (int swipes = 0; ; swipes++) {
            RecyclerView.ViewHolder row = ((RecyclerView) app.view(R.id.rv_2)).findViewHolderForAdapterPosition(place);
            View cancel = row == null ? null : row.itemView.findViewById(R.id.mb_cancel);
            Rect seen = new Rect();
            View window = app.current().getWindow().getDecorView();
            if (cancel != null && cancel.getGlobalVisibleRect(seen) && seen.width() == cancel.getWidth()
                    && seen.height() == cancel.getHeight() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(seen)) {
                assertEquals(app.app.getString(R.string.cancel), ((TextView) cancel).getText().toString());
                return cancel;
            }
            assertTrue("pending row " + place + "'s Cancel never on screen", swipes < 20);
            swipeUp(window);
        }
    }

    /** A finger drawn up the middle of the window, from low to high, held still before it lifts (no fling). */
    private void swipeUp(View window) throws Exception {
        float x = window.getWidth() / 2f;
        float from = window.getHeight() * 0.8f;
        float to = window.getHeight() * 0.35f;
        long time = SystemClock.uptimeMillis();
        touch(window, time, time, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            touch(window, time, time + step * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        }
        touch(window, time, time + 600, MotionEvent.ACTION_MOVE, x, to);
        touch(window, time, time + 650, MotionEvent.ACTION_UP, x, to);
        app.settle();
    }

    /** A tap where the view is drawn, given to the window as a finger's (so it lands on whatever lies on top there). */
    private void tapOnScreen(View view) throws Exception {
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        View window = app.current().getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        touch(window, time, time, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY());
        touch(window, time, time + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY());
        app.settle();
    }

    private static void touch(View window, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The state's last bid whose field holds that value, or null. */
    private JsonObject bid(String field, String value) {
        return last("bids", field, value);
    }

    /** The state's last record of the list whose field holds that value, or null. */
    private JsonObject last(String list, String field, String value) {
        JsonObject found = null;
        for (JsonElement kept : app.server.state.getAsJsonArray(list)) {
            found = kept.getAsJsonObject().get(field).getAsString().equals(value) ? kept.getAsJsonObject() : found;
        }
        return found;
    }

    /**
     * Whether the title bar's Back shows a word, as the screen draws it (tinted as its code tints it): inside the
     * image the bar's own colour shows around letters of another colour, not one flat box.
     */
    private boolean backReads() {
        View back = app.view(R.id.back_botton);
        View window = app.current().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        back.getLocationInWindow(at);
        int bar = drawn.getPixel(at[0] - 1, at[1] + back.getHeight() / 2);
        int ground = 0;
        int letters = 0;
        for (int x = at[0]; x < at[0] + back.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + back.getHeight(); y++) {
                int pixel = drawn.getPixel(x, y);
                if (pixel == bar) {
                    ground++;
                } else if (Math.abs(Color.red(pixel) - Color.red(bar)) + Math.abs(Color.green(pixel) - Color.green(bar))
                        + Math.abs(Color.blue(pixel) - Color.blue(bar)) > 300) {
                    letters++;
                }
            }
        }
        return letters > 20 && ground > letters;
    }

    /** The list's sport chips are All, Cricket, Football and Baseball only, drawn on the screen in one row. */
    private void chipsSideBySide(int list) {
        assertEquals(4, ((RecyclerView) app.view(list)).getAdapter().getItemCount());
        int top = app.drawnTop("All");
        assertTrue(app.texts().toString(), top >= 0 && app.drawnTop("Cricket") == top && app.drawnTop("Football") == top
                && app.drawnTop("Baseball") == top);
    }

    /** Whether the text is drawn at the head of the screen (in its title bar). */
    private boolean onTop(String title) {
        int top = app.drawnTop(title);
        return top >= 0 && top < app.current().getWindow().getDecorView().getHeight() / 10;
    }

    @Test
    public void matchedRowOpensItsContest() throws Exception {
        openPolls("My Polls");
        app.clickText("Did India win the toss against Australia?");
        app.waitFor(MyPollsDetailsActivity.class);
        app.clickText("No ₹4.0");
        app.waitFor("the matched contest", () -> app.shows("Match Details") && app.shows("₹12.0"));
        app.screenshot("poll-matched-sheet");
        // both sides of m-100's matched contest: prices, price x contests, submission and matching times
        assertTrue(app.shows("₹6.0") && app.shows("₹4.0") && app.shows("₹8.0"));
        assertTrue(app.shows("01 Jan 25, 11:00 AM") && app.shows("01 Jan 25, 11:04 AM") && app.shows("01 Jan 25, 11:05 AM"));
    }

    @Test
    public void endedPollShowsItsResult() throws Exception {
        openPolls("My Polls");
        assertTrue(app.drawnTop("Did India win the toss against Australia?") >= 0);
        assertTrue(app.shows("Ended polls"));
        assertTrue(app.shows("Winnings: 18"));
        app.clickText("Did India win the toss against Australia?");
        app.waitFor(MyPollsDetailsActivity.class);
        assertTrue(app.texts().toString(), app.shows("Your total winnings are: ₹18"));
        assertTrue(app.shows("2 Contests"));
        assertTrue(app.shows(app.app.getString(R.string.completed)));
    }
}
