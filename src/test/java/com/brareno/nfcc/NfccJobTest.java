package com.brareno.nfcc;

import android.content.Intent;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeaguesListActivity;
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
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        showsAll("League Stage", "812.5", "₹500", "googly_guru", "You", "17", "512.0");

        // the app asks for the next page until one comes back empty: each player is listed once
        NFCCLeaderBoardDetailsActivity ranking = app.current(NFCCLeaderBoardDetailsActivity.class);
        app.waitFor("the empty page past the end", () -> ranking.reachedEnd);
        RecyclerView list = app.view(R.id.rv_dashboard_detail_classic);
        app.screenshot("nfcc_ranking");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /**
     * A cricket match's league in the category the home answer names for NFCC opens the NFCC entry:
     * its card opens the qualifier's prize breakup, join opens the join confirmation of that league, and
     * share hands the entry's image to a chooser.
     */
    @Test
    public void nfccLeagueOpensItsEntryPrizesAndShare() throws Exception {
        app.server.state.getAsJsonObject("configs").getAsJsonObject("configs").addProperty("sports_landing_order", "1,7,3,5,6");
        app.launch();
        app.waitFor(MainActivity.class);
        app.click(R.id.ll_fantsy);
        app.clickText("England");
        app.waitFor(LeaguesListActivity.class);
        app.closeDialog();
        app.clickText("NFCC Qualifier");
        app.waitFor(NFCCEntryActivity.class);
        app.screenshot("nfcc_entry");
        showsAll("NFCC Qualifier", "ENG vs NZ", "Participated - 120");

        app.click(R.id.cv_nfcc_details);
        app.waitFor(PrizeBreakupActivityNFCC.class);
        app.screenshot("nfcc_prize_breakup");
        showsAll(app.app.getString(R.string.quilifire_1), "5000");
        app.back();
        app.waitFor(NFCCEntryActivity.class);

        app.click(R.id.tv_rejoin_join);
        JoinConfirmationActivity join = app.waitFor(JoinConfirmationActivity.class);
        assertEquals("541", join.getIntent().getStringExtra("LEAGUE_ID"));
        app.back();
        app.waitFor(NFCCEntryActivity.class);

        // the device's part: an app's external files lie under the external storage (as the file provider's paths expect)
        File appFiles = app.app.getExternalFilesDir(null);
        while (appFiles != null && !appFiles.getName().equals("Android")) {
            appFiles = appFiles.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(appFiles.getParentFile().toPath());
        // and, as in a new process, the file provider holds no roots kept from an earlier test's folders
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app.click(R.id.fb_share);
        Intent chooser = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
