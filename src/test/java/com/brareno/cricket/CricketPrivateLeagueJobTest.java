/*
 * Robolectric tests that drive the app through private cricket leagues and check the server's JSON
 * state and the visible texts. The start method builds a signed-in driver for each test, and the
 * stop method ends it. openCreateLeague walks from the launcher to match 1002's create-league
 * screen. The creation tests type a size and an entry, read the prize pool the screen computes,
 * and then use last to check the league, the join and the balance stored in server state. The join
 * tests enter a CT code, or open a link carrying one, and check the league detail screen it opens.
 */
package com.brareno.cricket;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PrivateLeagueActivity;
import com.brareno.AppDriver;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: create a private cricket league from a match's leagues (size, entry, prize breakup: the pool
 * less the rake split by each template's shares), which
 * the stand-in saves with a CT code; joining it charges the entry and shows the code to share. Join
 * a league by its code from the drawer's Join League (an unknown code shows the server's message),
 * or from a link carrying league_code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketPrivateLeagueJobTest {

    /**
     * One driver per test: the start method creates it and the stop method ends it.
     */
    private AppDriver d;

    @Before
    public void start() throws Exception {
        // CricketSteps.signedIn also sets the sports landing order in the server config, and this
        // happens before any test launches a screen.
        d = CricketSteps.signedIn();
    }

    @After
    public void stop() {
        d.stop();
    }

    /** Match 1002's leagues -> Create league. */
    private void openCreateLeague() throws Exception {
        // Launches the app, taps the England match card and closes the first-visit dialog, which
        // leaves the leagues list open.
        CricketSteps.openLeagues(d, "England");
        d.clickText(d.app.getString(R.string.create_league));
        // Waits until the create screen is in front, so the typing that follows lands on its
        // fields.
        d.waitFor(CreateLeagueActivityNew.class);
    }

    @Test
    public void aCreatedLeagueIsSavedWithItsCodeAndJoined() throws Exception {
        openCreateLeague();
        d.type(R.id.et_league_name, "Friends Cup");
        d.type(R.id.et_size, "4");
        d.type(R.id.et_winning_amount, "100");
        // Worked number: 4 entries of 100 make 400, and the shown ₹360.0 is 400 less a 10% rake of
        // 40.
        d.waitFor("the prize pool of 4 entries of 100", () -> d.shows("\u20b9360.0"));
        d.screenshot("cricket-create-league");
        d.click(R.id.tv_winning_distribution);
        d.waitFor(CreateLeagueWinningDistributionActivity.class);
        // Picks the one-winner template from the distribution list before the league is created.
        d.clickText("1 Winners");
        d.screenshot("cricket-prize-templates");
        // Creating leads to the join confirmation, and by then the league is in the server's
        // leagues list, which the assertions below read.
        d.click(R.id.tv_create_league);

        d.waitFor(JoinConfirmationActivity.class);
        // last reads the newest entry, which is the league just created.
        JsonObject league = last("leagues");
        assertEquals("Friends Cup", league.get("league_name").getAsString());
        assertEquals("1002", league.get("match_key").getAsString());
        // win_amount is stored as the net pool of 360, the same figure the screen showed, not the
        // gross 400.
        assertEquals("360", league.get("win_amount").getAsString());
        // The share code is CT followed by the league id; the code tests below rely on the same
        // rule when CT512 opens league 512.
        assertEquals("CT" + league.get("league_id").getAsString(), league.get("league_code").getAsString());
        d.click(R.id.btn_join_league);
        String id = league.get("league_id").getAsString();
        // The lambda reads last("joined") again on each check, so it holds once the newest joined
        // entry carries this league's id.
        d.waitFor("the league joined", () -> last("joined").get("league_id").getAsString().equals(id));
        // After the 100 entry is paid, the user's total_cash in server state reads 400.
        assertEquals("400", d.server.state.getAsJsonObject("user").get("total_cash").getAsString());
        String code = league.get("league_code").getAsString();
        // After the join, the screen shows the CT code for sharing.
        d.waitFor("the code to share", () -> d.shows(code));
        d.screenshot("cricket-league-created");
    }

    /** Create league's "How it works" shows the text the server keeps for it (policy type 15). */
    @Test
    public void howItWorksShowsTheCreateLeagueText() throws Exception {
        openCreateLeague();
        d.clickText(d.app.getString(R.string.how_it_works));
        // The WebView becomes visible once the policy text has loaded.
        d.waitFor("the text loaded", () -> d.<android.view.View>view(R.id.web_view).getVisibility() == android.view.View.VISIBLE);
        d.screenshot("cricket-create-league-how-it-works");
        // Robolectric's shadow keeps the data last passed to the WebView; decoding it from Base64
        // lets the test compare plain text instead of the encoded page.
        String shown = new String(android.util.Base64.decode(org.robolectric.Shadows.shadowOf(d.<android.webkit.WebView>view(R.id.web_view)).getLastLoadData().data, android.util.Base64.DEFAULT));
        String policy = null;
        // Scans the server's policies for type 15. If several match, the last one wins; if none
        // match, policy stays null and the assertion fails.
        for (JsonElement p : d.server.state.getAsJsonArray("policies")) {
            if (p.getAsJsonObject().get("type").getAsString().equals("15")) {
                policy = p.getAsJsonObject().get("body").getAsString();
            }
        }
        assertEquals(policy, shown);
    }

    @Test
    public void thePrizeBreakupSplitsThePoolOfTheSizeAndEntry() throws Exception {
        openCreateLeague();
        d.type(R.id.et_league_name, "Dockside Nine");
        d.type(R.id.et_size, "7");
        d.type(R.id.et_winning_amount, "35");
        // Worked number: 7 × 35 = 245, and less the 10% rake that is 220.5, shown cut to whole
        // rupees as ₹220.0.
        d.waitFor("the prize pool of 7 entries of 35, less the 10% rake, in whole rupees", () -> d.shows("\u20b9220.0"));
        d.click(R.id.tv_winning_distribution);
        d.waitFor(CreateLeagueWinningDistributionActivity.class);
        // the two winners' template: 70% and 30% of the pool shown (not of 220.5)
        d.waitFor("the ranks' amounts", () -> d.texts().contains("154") && d.texts().contains("66"));
        d.screenshot("cricket-prize-breakup");
        // The distribution screen's header shows the pool as ₹ 220, with a space, which is a
        // different format from the create screen's ₹220.0.
        assertTrue(d.texts().toString(), d.texts().contains("\u20b9 220"));
        // Goes back to the create screen, where a new size and entry are typed.
        d.back();
        d.type(R.id.et_size, "6");
        d.type(R.id.et_winning_amount, "50");
        d.click(R.id.tv_winning_distribution);
        // Worked number: 6 × 50 = 300, less 10% is 270, so 70% is 189 and 30% is 81. The absence
        // of 154 confirms the list was rebuilt for the new pool and not left over from 7 × 35.
        d.waitFor("the amounts of 6 entries of 50", () -> d.shows("189") && d.shows("81") && !d.texts().contains("154"));
    }

    @Test
    public void aLeagueCodeOpensItsLeague() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        // The header image opens the drawer, where Join League is found.
        d.click(R.id.iv_header_user_image);
        d.clickText("Join League");
        d.waitFor(PrivateLeagueActivity.class);
        d.type(R.id.et_invite_code, "CT999");
        d.click(R.id.btn_join_now);
        // CT999 matches no league, so the server's message appears in a dialog, and closeDialog
        // dismisses it before the next try.
        d.waitFor("the unknown code refused", () -> d.shows("No league has this code"));
        d.closeDialog();

        d.type(R.id.et_invite_code, "CT512");
        d.screenshot("cricket-league-code");
        d.click(R.id.btn_join_now);
        LeagueDetailActivity detail = d.waitFor(LeagueDetailActivity.class);
        // The detail screen receives the id with the CT prefix removed (CT512 gives 512), along
        // with the league's match key.
        assertEquals("512", detail.getIntent().getStringExtra("LEAGUE_ID"));
        assertEquals("1002", detail.getIntent().getStringExtra("MATCH_KEY"));
        // The league's first prize is shown with a thousands separator, as ₹2,000.
        d.waitFor("the league's first prize", () -> d.shows("\u20b92,000"));
        d.screenshot("cricket-league-by-code");
    }

    /**
     * A league whose winners are a share of its players (no winner count) opens by its code and shows that share
     * (the stand-in's winner list then echoes the empty count, which the screen reports as an error).
     */
    @Test
    public void aPercentWinnersLeagueCodeOpensItsLeague() throws Exception {
        // Edits league 512 in server state before launch, so when the app fetches the league it
        // reads a blank winner count and a 50 percent share.
        for (JsonElement l : d.server.state.getAsJsonArray("leagues")) {
            if (l.getAsJsonObject().get("league_id").getAsString().equals("512")) {
                l.getAsJsonObject().addProperty("total_winners", "");
                l.getAsJsonObject().addProperty("total_winners_percent", 50);
            }
        }
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.iv_header_user_image);
        d.clickText("Join League");
        d.waitFor(PrivateLeagueActivity.class);
        d.type(R.id.et_invite_code, "CT512");
        d.click(R.id.btn_join_now);
        LeagueDetailActivity detail = d.waitFor(LeagueDetailActivity.class);
        // The winner label is the percentage followed by the localized winners string, not a
        // count.
        assertEquals("50% " + d.app.getString(R.string.winners), detail.totalWinnerText.getText().toString());
    }

    @Test
    public void aLinkWithALeagueCodeOpensTheJoinWithIt() throws Exception {
        // Builds the launcher intent and attaches a link whose query carries league_code, the form
        // in which an outside link arrives.
        Intent link = d.app.getPackageManager().getLaunchIntentForPackage(d.app.getPackageName());
        link.setData(Uri.parse("https://fantasyleague.link.example/open?league_code=CT511"));
        d.launch(link);
        d.waitFor(PrivateLeagueActivity.class);
        // The code from the link is pre-filled in the invite field, so joining needs only the
        // button.
        assertEquals("CT511", d.<EditText>view(R.id.et_invite_code).getText().toString());
        d.click(R.id.btn_join_now);
        LeagueDetailActivity detail = d.waitFor(LeagueDetailActivity.class);
        // CT511 opens league 511.
        assertEquals("511", detail.getIntent().getStringExtra("LEAGUE_ID"));
    }

    /**
     * Returns the newest element of the named array in server state; the call fails if the array
     * is empty or missing.
     */
    private JsonObject last(String list) {
        JsonElement e = d.server.state.getAsJsonArray(list).get(d.server.state.getAsJsonArray(list).size() - 1);
        return e.getAsJsonObject();
    }
}
