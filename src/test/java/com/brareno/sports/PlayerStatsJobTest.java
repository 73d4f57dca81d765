package com.brareno.sports;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A player's info from a sport's team builder (the info icon on his row): his stats screen lists his matches of the
 * series, each with its date, the points the state's scores give him and how many picked him; another player of the
 * same builder shows his own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerStatsJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
        app.launch();
        app.waitFor("the home tab's sports", () -> app.shows("Football"));
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The home tab's sport, a match row, the first visit's how-to-play skipped, then Create team. */
    private void openBuilder(String sport, String teamName, String player) throws Exception {
        app.clickText(sport);
        app.clickText(teamName);
        app.waitFor("leagues listed", () -> app.shows("Head to Head"));
        app.clickText(app.app.getString(R.string.sports_skip));
        app.click(R.id.btn_create_new_team);
        app.waitFor("players listed", () -> app.shows(player));
    }

    /** The info icon on the player's row; the stats screen's series rows: match | date | points | selected by. */
    private List<String> seriesOf(String player) throws Exception {
        app.clickInRow(player, R.id.iv_info);
        PlayerStatsActivity stats = app.waitFor(PlayerStatsActivity.class);
        app.waitFor("the series stats of " + player, () -> app.shows("Series fantasy stats - " + player));
        RecyclerView rows = stats.findViewById(R.id.rv_player_info_dialog);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            seen.add(String.join(" | ", text(row, R.id.tv_matches), text(row, R.id.tv_date), text(row, R.id.tv_points), text(row, R.id.tv_selected_by)));
        }
        return seen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void check(String first, List<String> firstRows, String second, List<String> secondRows) throws Exception {
        assertEquals(firstRows, seriesOf(first));
        app.screenshot("player_stats_" + first.replace(" ", "_"));
        app.back();
        assertEquals(secondRows, seriesOf(second));
    }

    @Test
    public void footballPlayersInfoShowsHisSeries() throws Exception {
        openBuilder("Football", "Manchester Blue", "A Keane");
        check("A Keane", List.of("LIV vs MCI | 14 Dec 2024 | 7 | 63.5%", "MCI vs LIV | 21 Dec 2024 | 3 | 48.2%"),
                "J Kimber", List.of("LIV vs MCI | 14 Dec 2024 | 5 | 41.7%", "MCI vs LIV | 21 Dec 2024 | 9 | 55.9%"));
    }

    @Test
    public void kabaddiPlayersInfoShowsHisSeries() throws Exception {
        openBuilder("Kabaddi", "Patna Pirates", "A Lester");
        app.clickText("DEF");
        check("D Orr", List.of("BEN vs PAT | 14 Dec 2024 | 11 | 63.5%", "PAT vs BEN | 21 Dec 2024 | 6 | 48.2%"),
                "E Pope", List.of("BEN vs PAT | 14 Dec 2024 | 8 | 41.7%", "PAT vs BEN | 21 Dec 2024 | 14 | 55.9%"));
    }

    @Test
    public void aPlayerWithoutMatchesPickedAfterAnotherShowsNoneOfHisMatches() throws Exception {
        openBuilder("Kabaddi", "Patna Pirates", "A Lester");
        app.clickText("DEF");
        assertEquals(List.of("BEN vs PAT | 14 Dec 2024 | 11 | 63.5%", "PAT vs BEN | 21 Dec 2024 | 6 | 48.2%"), seriesOf("D Orr"));
        // picked from the screen's player list (swiped along): E Pope, then F Riley, who has played no match of the series
        RecyclerView players = app.current(PlayerStatsActivity.class).findViewById(R.id.rv_player_view);
        players.scrollToPosition(1);
        app.settle();
        app.clickText("Evan Pope");
        app.waitFor("the series stats of E Pope", () -> app.shows("Series fantasy stats - E Pope") && app.shows("41.7%"));
        players.scrollToPosition(2);
        app.settle();
        app.clickText("Felix Riley");
        app.screenshot("player_stats_no_matches");
        // none of E Pope's matches stand under him
        assertFalse(app.texts().toString(), app.shows("BEN vs PAT") || app.shows("PAT vs BEN"));
    }

    @Test
    public void basketballPlayersInfoShowsHisSeries() throws Exception {
        openBuilder("Basketball", "Los Angeles", "K Marsh");
        check("K Marsh", List.of("BOS vs LAL | 14 Dec 2024 | 42 | 63.5%", "LAL vs BOS | 21 Dec 2024 | 35 | 48.2%"),
                "L Nash", List.of("BOS vs LAL | 14 Dec 2024 | 27 | 41.7%", "LAL vs BOS | 21 Dec 2024 | 51 | 55.9%"));
    }

    @Test
    public void baseballPlayersInfoShowsHisSeries() throws Exception {
        openBuilder("Baseball", "New York", "U Archer");
        check("U Archer", List.of("LAD vs NYY | 14 Dec 2024 | 12 | 63.5%", "NYY vs LAD | 21 Dec 2024 | 4 | 48.2%"),
                "V Blake", List.of("LAD vs NYY | 14 Dec 2024 | 9 | 41.7%", "NYY vs LAD | 21 Dec 2024 | 15 | 55.9%"));
    }
}
