package com.brareno.nfcc;

import com.brareno.Activities.MainActivity;
import com.brareno.AppDriver;
import com.brareno.DeviceApplication;
import com.brareno.R;
import com.brareno.nfcc.fragment.NFCCLeaderBoardDetailsActivity;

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
 * The NFCC job from the home screen's drawer: the landing's leaderboard tab lists the season's
 * NFCC leaderboards from the stand-in, and a leaderboard opens its ranking with the user's own row first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NfccJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    private void showsAll(String... texts) {
        for (String text : texts) {
            assertTrue("\"" + text + "\" not shown in " + app.texts(), app.shows(text));
        }
    }

    @Test
    public void leaderboardOpensItsRanking() throws Exception {
        app.launch();
        MainActivity home = app.waitFor(MainActivity.class);
        app.click(R.id.iv_header_user_image);
        app.clickText(app.app.getString(R.string.nfcc));
        assertEquals(app.app.getString(R.string.nfcc), home.titleText.getText().toString());
        app.clickText("LEADERBOARD");
        app.waitFor("the leaderboards", () -> app.shows("League Stage"));
        app.screenshot("nfcc_leaderboards");
        showsAll("Final", app.app.getString(R.string.active), app.app.getString(R.string.yet_to_start));

        app.clickText("League Stage");
        app.waitFor(NFCCLeaderBoardDetailsActivity.class);
        app.waitFor("the ranking", () -> app.shows("cricket_king"));
        app.screenshot("nfcc_ranking");
        showsAll("League Stage", "812.5", "₹500", "googly_guru", "You", "17", "512.0");
    }
}
