package com.brareno.skillpool;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MainActivity;
import com.brareno.Activities.SportPollsActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.skillpool.ui.viewmore.ViewMoreLivePollsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: place a bid in a live poll. From the launcher (signed in) the SportX tile of the home tab
 * opens the polls; "Yes" on a poll opens the place-bid sheet; the user sets the contests and
 * submits. The stand-in keeps the bid, takes price x contests from the wallet, and My Polls lists
 * the poll (with the user's other live polls behind "View more"). A zero price disables submit;
 * contests above the balance offer add money and the stand-in refuses the bid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PredictorBidJobTest {

    private static final String QUESTION = "Will India score 300 or more runs against Australia?";

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Home tab, then the SportX tile (its place in the stand-in's arcade games), then "Yes ₹6.5". */
    private void openBidSheet() throws Exception {
        app.launch();
        app.waitFor(MainActivity.class);
        app.waitFor("game tiles", () -> tiles() != null && tiles().getChildCount() > 0);
        tiles().getChildAt(tileOf("6")).performClick();
        app.settle();
        app.waitFor(SportPollsActivity.class);
        app.clickText("Live Polls");
        app.clickText("Yes ₹6.5");
        app.view(R.id.btn_submit);
    }

    private RecyclerView tiles() {
        try {
            return app.view(R.id.rv_other_game);
        } catch (AssertionError notShown) {
            return null;
        }
    }

    private int tileOf(String arcadeType) {
        JsonArray games = app.server.state.getAsJsonArray("arcade_games");
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).getAsJsonObject().get("arcade_type").getAsString().equals(arcadeType)) {
                return i;
            }
        }
        throw new AssertionError("no tile of type " + arcadeType);
    }

    private void type(int field, String text) {
        EditText view = app.view(field);
        view.requestFocus();
        view.setText(text);
    }

    private JsonObject bidOn(String marketId) {
        for (JsonElement bid : app.server.state.getAsJsonArray("bids")) {
            if (bid.getAsJsonObject().get("marketId").getAsString().equals(marketId)) {
                return bid.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void placedBidIsKeptChargedAndListed() throws Exception {
        openBidSheet();
        app.screenshot("poll-bid-sheet");
        type(R.id.tv_current_contest, "3");
        app.click(R.id.btn_submit);

        JsonObject bid = bidOn("m-101");
        assertNotNull("bid not kept", bid);
        assertEquals(3, bid.get("totalBidCount").getAsInt());
        assertEquals(6.5, bid.get("bidAmount").getAsDouble(), 0.001);
        assertEquals(1, bid.get("optionId").getAsInt());
        assertEquals("480.5", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        assertTrue(app.shows("You have successfully joined this Event"));

        app.clickText("My Polls");
        app.waitFor("my polls draw the poll", () -> app.drawnTop(QUESTION) >= 0);
        assertTrue(app.texts().toString(), app.shows("Contest: 3"));

        // the user's third live poll: the page shows two, "View more" lists them all
        app.screenshot("my-polls-more");
        String more = app.app.getString(R.string.view_more);
        assertTrue(app.drawnTop(more) >= 0);
        assertFalse(app.shows("Will Manchester City beat Liverpool?"));
        app.clickText(more);
        app.waitFor(ViewMoreLivePollsActivity.class);
        app.screenshot("my-polls-view-more");
        int title = app.drawnTop(app.app.getString(R.string.live_polls));
        assertTrue("title bar at " + title, title >= 0 && title < app.drawnTop(QUESTION));
        assertTrue(app.drawnTop("Will Manchester City beat Liverpool?") >= 0);
    }

    @Test
    public void zeroPriceCannotBeSubmitted() throws Exception {
        openBidSheet();
        type(R.id.tv_current_price, "₹0");
        assertEquals(app.app.getString(R.string.kindly_select_price_grater_than_0), ShadowToast.getTextOfLatestToast());
        assertFalse(app.view(R.id.btn_submit).isClickable());

        // above the market price less one step the price is held at the highest one
        type(R.id.tv_current_price, "₹20");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Higher than Max Limit:₹9.5"));
        assertTrue(app.view(R.id.btn_submit).isClickable());
    }

    @Test
    public void notEnoughBalanceOffersAddMoneyAndIsRefused() throws Exception {
        openBidSheet();
        assertFalse(shown(R.id.btn_withdraw));
        type(R.id.tv_current_contest, "100");
        assertTrue("add money not offered", shown(R.id.btn_withdraw));

        // the refusal is a brief message: the app runs only until it is up
        app.view(R.id.btn_submit).performClick();
        app.waitFor("refusal shown", () -> app.shows("Not enough balance to join this event"));
        assertEquals(null, bidOn("m-101"));
        assertEquals("500", app.server.state.getAsJsonObject("user").get("total_cash").getAsString());

        app.click(R.id.btn_withdraw);
        assertTrue("add money sheet", app.shows("Current balance") && app.shows("₹500.0"));
    }

    private boolean shown(int id) {
        try {
            return app.view(id).isShown();
        } catch (AssertionError notShown) {
            return false;
        }
    }
}
