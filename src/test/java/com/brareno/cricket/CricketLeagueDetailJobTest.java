package com.brareno.cricket;

import com.brareno.Activities.AllTeamRanksActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PrizeBreakupActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a league's detail (prize pool, spots, the first prize's tooltip, the team bonus of its jumper,
 * the prize breakup, join with the user's match ticket); a completed match's joined league: its winnings, prize breakup and all team ranks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketLeagueDetailJobTest {

    private AppDriver d;

    @Before
    public void start() throws Exception {
        d = CricketSteps.signedIn();
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void leagueDetailShowsItsPrizesAndJoins() throws Exception {
        CricketSteps.openLeagues(d, "England");
        d.clickText("Mega League");
        LeagueDetailActivity detail = d.waitFor(LeagueDetailActivity.class);
        // beside "First prize" the first prize of the breakup (data_win_amount), not the pool
        d.waitFor("the league's numbers", () -> d.shows("First prize") && d.shows("\u20b92,000") && d.shows("100 Winners") && d.shows("/500"));
        // the jumper "0,0,5,5,10,10": a bonus from the third team on
        assertTrue(d.shows("3rd Team") && d.shows("10% bonus"));
        // a tap on the first prize opens its tooltip, wide enough to read the message on a line or two
        d.view(R.id.tv_first_winner_prize).performClick();
        ShadowApplication device = Shadows.shadowOf(d.app);
        d.waitFor("the tooltip laid out", () -> device.getLatestPopupWindow() != null && device.getLatestPopupWindow().getContentView().getWidth() > 0);
        TextView tip = device.getLatestPopupWindow().getContentView().findViewById(R.id.tv_tooltip_message);
        assertEquals("First prize of \u20b92,000", tip.getText().toString());
        assertTrue(tip.getLineCount() + " lines", tip.getLineCount() <= 2);
        d.click(R.id.btn_prize_pool);
        d.screenshot("cricket-league-detail");
        assertTrue(d.shows("51-100") && d.shows("\u20b928") && d.shows("\u20b92000"));
        d.click(R.id.ll_join_btn);
        JoinConfirmationActivity join = d.waitFor(JoinConfirmationActivity.class);
        assertEquals("512", join.getIntent().getStringExtra("LEAGUE_ID"));
        // the user's Mega League ticket pays the one team's entry: the entry after bonus (none used) is
        // 49, the ticket takes it off, the join costs nothing
        d.waitFor("the entry after bonus", () -> d.<TextView>viewIn("Entry fee after bonus", R.id.tv_real_balance).getText().toString().equals("\u20b949.0"));
        d.screenshot("cricket-ticket-join");
        assertEquals("-1x \u20b949.0", d.<TextView>view(R.id.tv_ticket_amount).getText().toString());
        assertTrue(d.texts().toString(), d.shows("Join league with \u20b90.0"));
    }

    @Test
    public void aBattingLeagueShowsTheBonusOfEachTeamItTakes() throws Exception {
        CricketSteps.openLeagues(d, "India");
        d.clickText("batting");
        d.clickText("Batting Duel");
        d.waitFor(LeagueDetailActivity.class);
        // a batting league takes nine teams (the configs' max_teams_other): its jumper has nine entries
        d.waitFor("the bonus of the ninth team", () -> d.shows("9th Team") && d.shows("20% bonus"));
        d.screenshot("cricket-batting-league-detail");
        assertTrue(d.texts().toString(), d.shows("0/9 Teams") && d.shows("Join league with") && d.shows("\u20b920"));
    }

    @Test
    public void aCompletedMatchShowsWinningsPrizesAndRanks() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_contest);
        d.clickText("New Zealand");
        d.waitFor(JoinedLeagueActivity.class);
        d.waitFor("the match's result and winnings", () -> d.shows("175/4") && d.shows("You've Won \u20b9500 from this Match"));
        d.clickText("Winners");
        d.waitFor(PrizeBreakupActivity.class);
        d.screenshot("cricket-prize-breakup");
        assertTrue(d.shows("\u20b92000") && d.shows("51-100"));
        d.back();
        d.clickText("Mega League");
        d.waitFor(AllTeamRanksActivity.class);
        d.waitFor("the ranked teams", () -> d.shows("cover_drive") && d.shows("(Won \u20b92000)") && d.shows("standin_player"));
        d.screenshot("cricket-team-ranks");
    }
}
