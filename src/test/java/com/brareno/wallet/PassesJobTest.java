/*
 * Tests the pass store, buying passes and the passes-and-tickets screen against the server's JSON
 * state. Each test reaches its screen from the home shell, through the header icon, the wallet or
 * a drawer item fired directly, then checks both the screen text and the server's arrays
 * (user_passes, joined, match_tickets) and the user's total_cash. The purchase path depends on
 * price against the 500 in the wallet: the ₹999 pass goes to the PayU web page and is cancelled
 * there, while the weekend pass is charged to the wallet.
 */
package com.brareno.wallet;

import com.brareno.Activities.AddCashPayTmPayUWebViewActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.PassesAndTicketActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.SeasonPasses.Activities.PassDetailsActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the pass store and a pass's details (from the home header), buying a pass (dearer than the
 * wallet: through the PayU page, unpaid; within it: charged), my passes and tickets (from the
 * drawer and the wallet), a match ticket opening the join of its league.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PassesJobTest extends FromHome {

    private JsonArray userPasses() {
        // Returns the server's live array, so adding to it in a test changes what the app loads.
        return driver.server.state.getAsJsonArray("user_passes");
    }

    @Test
    public void passDearerThanTheWalletEndsUnpaidAtPayu() throws Exception {
        home();
        driver.click(R.id.iv_passes);
        driver.waitFor(PassStoreActivity.class);
        driver.screenshot("pass_store");
        driver.clickText("Season pass: cricket");
        driver.waitFor(PassDetailsActivity.class);
        driver.screenshot("pass_details");
        assertTrue(driver.shows("One Head to Head entry in each of ten matches."));
        assertTrue(driver.shows("₹999"));
        driver.click(R.id.tv_buy_pass);
        driver.waitFor(AddCashPayTmPayUWebViewActivity.class);
        // browse runs the payment page in the web view until it ends in a cancelled payment, after
        // which nothing is bought and the cash stays 500.
        driver.browse(R.id.web_view);
        assertTrue(driver.shows("Cancelled payment"));
        driver.clickText("OK");
        driver.waitFor(PassDetailsActivity.class);
        assertEquals(0, userPasses().size());
        assertEquals("500", user().get("total_cash").getAsString());
    }

    @Test
    public void passWithinTheWalletIsBoughtFromIt() throws Exception {
        home();
        driver.click(R.id.iv_passes);
        driver.waitFor(PassStoreActivity.class);
        driver.clickInRow("Weekend pass", R.id.rl_buy_section);
        driver.clickText("Yes");
        assertTrue(driver.shows("You purchased Weekend pass with 2 Entries successfully"));
        assertEquals("82", userPasses().get(0).getAsJsonObject().get("pass_id").getAsString());
        // 500 − 451 = 49 is charged from the wallet for the weekend pass, stored with pass id 82.
        assertEquals("451", user().get("total_cash").getAsString());
    }

    @Test
    public void myPassesAndTicketsFromTheDrawer() throws Exception {
        // deepCopy keeps the store's second pass and the user's copy as separate objects; that
        // second store entry is the Weekend pass expected below.
        userPasses().add(driver.server.state.getAsJsonArray("pass_store").get(1).deepCopy());
        NavigationView drawer = home().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_pass_ticket, 0);
        driver.settle();
        driver.waitFor(PassesAndTicketActivity.class);
        assertTrue(driver.shows("Weekend pass"));
        assertTrue(driver.shows("Purchased with"));
        driver.clickText("My tickets");
        driver.screenshot("my_tickets");
        assertTrue(driver.shows("ENG vs NZ | Worth ₹49"));
        assertTrue(driver.shows("31 Dec, 2030"));
        assertTrue(driver.shows("Ticket Worth ₹50"));
    }

    @Test
    public void aTicketSentWithoutATypeIsListedAsAnyMatchTicket() throws Exception {
        // The first any-match ticket loses its ticket_type, yet the same texts as with the type
        // are expected below.
        driver.server.state.getAsJsonArray("any_match_tickets").get(0).getAsJsonObject().remove("ticket_type");
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_passes_ticket);
        driver.waitFor(PassesAndTicketActivity.class);
        driver.clickText("My tickets");
        assertTrue(driver.shows("ENG vs NZ | Worth ₹49"));
        assertTrue(driver.shows("Ticket Worth ₹50"));
    }

    @Test
    public void leagueIsJoinedWithAMatchTicket() throws Exception {
        home();
        driver.click(R.id.iv_wallet);
        driver.click(R.id.rl_passes_ticket);
        driver.waitFor(PassesAndTicketActivity.class);
        driver.clickText("My tickets");
        // Clicks the tv_join view in the row that shows this ticket's name.
        driver.clickInRow("Mega League ticket", R.id.tv_join);
        // the ticket's league previewed on the server, with the saved team of its match and the user's ticket for it
        JoinConfirmationActivity join = driver.waitFor(JoinConfirmationActivity.class);
        // The join screen is told the league, 512, and that it was opened from a ticket.
        assertEquals("512", join.getIntent().getStringExtra("LEAGUE_ID"));
        assertEquals("TICKET_ACTIVITY", join.getIntent().getStringExtra("FROM"));
        assertTrue(driver.shows("Your Team (1)"));
        driver.screenshot("join_with_ticket");
        assertTrue(driver.shows("Mega League ticket"));
        driver.click(R.id.btn_join_league);
        // the ticket pays the entry: the cash stays, the ticket is used, the league joined
        driver.waitFor(LeaguesListActivity.class);
        boolean joined = false;
        for (JsonElement e : driver.server.state.getAsJsonArray("joined")) {
            // Uses |= so that any joined entry for league 512 sets the flag.
            joined |= e.getAsJsonObject().get("league_id").getAsString().equals("512");
        }
        assertTrue(joined);
        // The cash staying at 500 and match_tickets being empty show that the ticket paid the
        // entry.
        assertEquals("500", user().get("total_cash").getAsString());
        assertEquals(0, driver.server.state.getAsJsonArray("match_tickets").size());
    }
}
