/*
 * Robolectric tests of the match lists on the main screen: the home cards, the fantasy tab and the
 * contest tab. Each test launches the app signed in, taps one match and checks the screen it
 * opens, down to the intent's match key and the texts shown. Match keys 1001, 1002 and 1003, the
 * venue and the entry fee checked here come from the server data the driver answers from.
 */
package com.brareno.cricket;

import android.widget.TextView;

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;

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
 * Jobs: the cricket matches of the home tab and of the fantasy tab open their leagues; the
 * contest tab lists the matches the user joined leagues of, and a row opens its joined leagues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CricketMatchesJobTest {

    /**
     * One driver per test, signed in by start and stopped by stop.
     */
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
    public void homeMatchOpensItsLeagues() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        // The card text is awaited first; tapping before it shows would find no card.
        d.waitFor("the home match cards", () -> d.shows("Australia"));
        d.clickText("Australia");
        LeaguesListActivity leagues = d.waitFor(LeaguesListActivity.class);
        // The Australia card must carry match 1001 into the league list.
        assertEquals("1001", leagues.getIntent().getStringExtra("MATCH_KEY"));
        d.waitFor("the match's leagues", () -> d.shows("IND vs AUS") && d.shows("Mega League"));
    }

    @Test
    public void longPressOnAHomeMatchShowsItsDetailsOnly() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.waitFor("the home match cards", () -> d.shows("Australia"));
        d.longPress("Australia");
        assertEquals("Wankhede Stadium", ((TextView) d.view(R.id.tv_venue)).getText().toString());
        // A long press shows the venue on the main screen, and the current activity staying
        // MainActivity shows no league list was started.
        assertTrue("no leagues opened under the details", d.current() instanceof MainActivity);
    }

    @Test
    public void fantasyTabListsUpcomingMatchesAndTheirLeagues() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_fantsy);
        d.screenshot("cricket-fantasy-tab");
        assertTrue(d.shows("England") && d.shows("New Zealand"));
        assertFalse("a completed match is no upcoming one", d.shows("NZ vs IND"));
        d.clickText("England");
        d.waitFor(LeaguesListActivity.class);
        // Any dialog shown over the league list is closed before the screenshot and texts are
        // taken.
        d.closeDialog();
        d.screenshot("cricket-leagues");
        // the leagues of match 1002 under the match's categories, the Grand League among the mega contests
        assertTrue(d.texts().toString(), d.shows("ENG vs NZ") && d.shows("Head to Head") && d.shows("Mega Contests") && d.shows("Grand League"));
        // Practice, listed for the India match elsewhere, must not be among match 1002's leagues.
        assertFalse(d.shows("Practice"));
    }

    @Test
    public void contestTabListsJoinedMatchesAndOpensTheirLeagues() throws Exception {
        d.launch();
        d.waitFor(MainActivity.class);
        d.click(R.id.ll_contest);
        d.screenshot("cricket-contest-tab");
        assertTrue(d.texts().toString(), d.shows("AUS") && d.shows("NZ"));
        // Australia, India and Tomorrow together would mean the match 1001 card is listed, so all
        // three must not show at once.
        assertFalse("no league of match 1001 joined", d.shows("Australia") && d.shows("India") && d.shows("Tomorrow"));
        d.clickText("England");
        JoinedLeagueActivity joined = d.waitFor(JoinedLeagueActivity.class);
        // The England row opens match 1003, whose joined Head to Head league is awaited next.
        assertEquals("1003", joined.getIntent().getStringExtra("MATCH_KEY"));
        d.waitFor("the joined league", () -> d.shows("Head to Head"));
        // The fee is read from the tv_entry_fee view in the row labelled by the cricket_entry_fee
        // string resource, not a written-out label.
        assertEquals("₹25", ((TextView) d.viewIn(d.app.getString(R.string.cricket_entry_fee), R.id.tv_entry_fee)).getText().toString());
        d.screenshot("cricket-joined-leagues");
    }
}
