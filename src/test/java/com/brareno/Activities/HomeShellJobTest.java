/*
 * Robolectric job tests that launch the signed-in app against the driver's server and use the home
 * shell as a user would: clicks, drawer menu actions and raw touches. Each test then asserts on
 * the fragment in the container, started intents, texts and colors. Tests change
 * driver.server.state through server, configs and user before they launch, so the app reads the
 * changed JSON. Intents the app sends outside itself collect in driver.outside, and some tests
 * answer them through driver.answer. Screens are saved by name with screenshot along the way.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppDriver;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.DeviceApplication;
import com.brareno.FireBase.MyFirebaseMessagingService;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Fragments.MyLeaguePageContainer;
import com.brareno.HallOfFame.BaazigerContainer;
import com.brareno.Home.HomeFragment;
import com.brareno.PartnershipProgram.Fragments.PartnerShipProgramFragment;
import com.brareno.R;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.addmoney.BottomSheetAddMoney;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the home shell (MainActivity) reached from the launcher, signed in: the bottom tabs, the
 * toolbar, the drawer, the startup popups the configs ask for, a deep link and a push message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellJobTest {

    /**
     * One driver per test, created in start and stopped in stop; every helper below reads its app
     * or its server state.
     */
    private AppDriver driver;

    @Before
    public void start() throws Exception {
        driver = AppDriver.startServer().signedIn();
    }

    @After
    public void stop() {
        // @After runs even when an assertion fails, so each test's driver is stopped.
        driver.stop();
    }

    @Test
    public void bottomTabsShowTheirScreens() throws Exception {
        // home launches the app and returns MainActivity once it is current.
        MainActivity main = home();
        assertTrue(shown(main) instanceof HomeFragment);
        driver.screenshot("home");

        // Each bottom tab click swaps the fragment in R.id.container, and shown(main) reads which
        // one is there now.
        driver.click(R.id.ll_fantsy);
        assertTrue(shown(main) instanceof HomePageContainer);
        // The text colors show that the highlight moved: fantasy is selected and home is
        // unselected.
        assertEquals(color(R.color.bottom_navi_selected), ((TextView) main.findViewById(R.id.tv_fantasy)).getCurrentTextColor());
        assertEquals(color(R.color.bottom_navi_unselected), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());

        driver.click(R.id.ll_contest);
        assertTrue(shown(main) instanceof MyLeaguePageContainer);
        // The contest tab also sets the toolbar title to the contest string.
        assertEquals(driver.app.getString(R.string.contest), main.titleText.getText().toString());

        // the configurable tabs are the configs' bottom_tab_dynamic_7 "2,4": earnings, champions
        driver.click(R.id.ll_configrable2);
        assertTrue(shown(main) instanceof PartnerShipProgramFragment);
        driver.click(R.id.ll_configrable3);
        assertTrue(shown(main) instanceof BaazigerContainer);

        driver.click(R.id.ll_home);
        assertTrue(shown(main) instanceof HomeFragment);
        // Going back home restores home's selected color, so the highlight follows in both
        // directions.
        assertEquals(color(R.color.bottom_navi_selected), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void configurableTabsFollowTheConfigs() throws Exception {
        // The configs change before home launches the app, so the tabs are built from these
        // values.
        configs().addProperty("bottom_tab_dynamic_7", "5,7");
        configs().addProperty("buttom_tab_dynamic_new", "7");
        MainActivity main = home();
        // With types 5 and 7, the two configurable tabs get the promotions and NFCC labels, and
        // configurable3Tab carries "7" as its tag.
        assertEquals(driver.app.getString(R.string.tab_promotions), main.configurable2Label.getText().toString());
        assertEquals(driver.app.getString(R.string.tab_nfcc), main.configurable3Label.getText().toString());
        assertEquals("7", main.configurable3Tab.getTag());

        // fewer than two types: earnings and champions
        configs().addProperty("bottom_tab_dynamic_7", "5");
        // back leaves the running home, so the next home() call builds the tabs again from the
        // changed configs.
        driver.back();
        main = home();
        // A single type is not enough, so the labels fall back to earnings and champions.
        assertEquals(driver.app.getString(R.string.tab_earning), main.configurable2Label.getText().toString());
        assertEquals(driver.app.getString(R.string.tab_baazigars), main.configurable3Label.getText().toString());
    }

    @Test
    public void toolbarOpensWalletPassesNotificationsAndAddMoney() throws Exception {
        // Each toolbar target is opened, checked and left with back, so the next click lands on
        // MainActivity again.
        home();
        driver.click(R.id.iv_wallet);
        // The wallet is started with FROM_GA "from header" in its intent.
        assertEquals("from header", driver.current(WalletActivity.class).getIntent().getStringExtra("FROM_GA"));
        driver.back();
        driver.click(R.id.iv_passes);
        // The pass store is started with from_where "home_page" and is checked by its simple class
        // name.
        assertEquals("home_page", driver.current().getIntent().getStringExtra("from_where"));
        assertEquals("PassStoreActivity", driver.current().getClass().getSimpleName());
        driver.back();
        driver.click(R.id.rl_notification);
        driver.current(NotificationActivity.class);
        driver.back();
        driver.click(R.id.mcv_add_money);
        // Add money opens a bottom sheet found by its tag rather than starting an activity.
        assertTrue(driver.dialogFragment("Custom Bottom Sheet") instanceof BottomSheetAddMoney);
    }

    @Test
    public void drawerHeaderAndRowsOpenTheirScreens() throws Exception {
        MainActivity main = home();
        // openDrawer taps the header's user image.
        openDrawer();
        driver.screenshot("home_drawer");
        // The drawer header shows the username of the user in the server state.
        assertTrue(driver.shows(user().get("username").getAsString()));
        driver.clickText(driver.app.getString(R.string.account_view_profile));
        driver.current(MyProfileActivity.class);
        driver.back();

        // each row, as a tap on it hands it to the drawer's listener: the screen it starts
        Object[][] rows = {
                {R.id.nav_joinleague, PrivateLeagueActivity.class}, {R.id.nav_referandearn, "PPWithFragmentActivity"},
                {R.id.nav_promotion, ActivePromotionActivity.class}, {R.id.nav_pass_ticket, PassesAndTicketActivity.class},
                {R.id.nav_reedeemcode, RedeemCodeActivity.class}, {R.id.nav_leaderboard, LeaderBoardActivity.class},
                {R.id.nav_baazigar, "HallOfFameActivity"}, {R.id.nav_kyc, "KYCVerificationActivityNew"},
                {R.id.nav_howtoplay, HowToPlayActivity.class}, {R.id.nav_pointsystem, PointSystemActivity.class},
                {R.id.nav_setting, AppSettingActivity.class}};
        // performIdentifierAction calls the NavigationView's item listener directly, without
        // drawing or scrolling to the rows. getNextStartedActivity then takes the intent that row
        // started.
        NavigationView drawer = main.findViewById(R.id.nav_view);
        for (Object[] row : rows) {
            drawer.getMenu().performIdentifierAction((int) row[0], 0);
            Intent started = shadowOf(driver.app).getNextStartedActivity();
            // A class row must match its full name, for example PrivateLeagueActivity's qualified
            // name. A string row matches any class name ending with it.
            String want = row[1] instanceof Class ? ((Class<?>) row[1]).getName() : (String) row[1];
            // On failure, the message names the menu item by its resource entry name, for example
            // nav_kyc.
            assertTrue(want + " from " + driver.app.getResources().getResourceEntryName((int) row[0]),
                    started.getComponent().getClassName().endsWith(want));
        }
        drawer.getMenu().performIdentifierAction(R.id.nav_bb_blog, 0);
        // The blog row opens a link with ACTION_VIEW instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(driver.app).getNextStartedActivity().getAction());

        // the NFCC row shows the NFCC screen on the tab that holds it
        drawer.getMenu().performIdentifierAction(R.id.nav_nfcc, 0);
        // settle lets the fragment change finish before the title is read.
        driver.settle();
        assertEquals(driver.app.getString(R.string.nfcc), main.titleText.getText().toString());
        // On the NFCC screen, configurable3Enabled is false.
        assertFalse(main.configurable3Enabled);

        openDrawer();
        driver.clickText(driver.app.getString(R.string.contact_us));
        driver.current(ContactUsActivity.class);
        driver.screenshot("contact_us");
    }

    @Test
    public void followUsLinksEachOpenTheirPageByATap() throws Exception {
        MainActivity main = home();
        // Each pair is a view id name, looked up with getIdentifier, and the host suffix its link
        // must open.
        String[][] links = {{"iv_pinterest", "instagram.com"}, {"iv_twitter", "twitter.com"}, {"iv_youtube", "youtube.com"},
                {"iv_teligram", "t.me"}, {"iv_facebook", "facebook.com"}};
        for (String[] link : links) {
            // The drawer is opened on every pass, since each pass ends after a tap.
            openDrawer();
            // the user scrolls the drawer's list to its end, where Follow us stands above the footer
            RecyclerView menu = main.findViewById(com.google.android.material.R.id.design_navigation_view);
            // Scrolling to the last adapter item brings the links into view before their position
            // is measured.
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            driver.settle();
            if (link[0].equals("iv_pinterest")) {
                driver.screenshot("home_drawer_end");
            }
            View view = main.findViewById(driver.app.getResources().getIdentifier(link[0], "id", driver.app.getPackageName()));
            Rect seen = new Rect();
            // The link must be drawn at full height: getGlobalVisibleRect returns false when
            // nothing shows, and a shorter height means it is clipped.
            assertTrue(link[0] + " cut", view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
            // drawnTop gives Integer.MAX_VALUE when the help footer is not drawn, so this check
            // then passes wherever the link sits.
            assertTrue(link[0] + " under the footer", seen.bottom <= drawnTop(main.findViewById(R.id.ll_need_help)));
            // A real tap at the link's center goes through the window's hit testing, so a view
            // covered by another would not get it, unlike with performClick.
            tapAt(main, seen.centerX(), seen.centerY());
            // Exactly one outside intent per tap. The list is cleared at the end of each pass, so
            // every count starts from zero.
            assertEquals(link[0] + " opened nothing", 1, driver.outside.size());
            driver.current(MainActivity.class);
            Intent opened = driver.outside.get(driver.outside.size() - 1);
            assertEquals(link[0], Intent.ACTION_VIEW, opened.getAction());
            // The host is matched by its ending, so a host with extra labels in front still
            // passes.
            assertTrue(opened.getDataString(), opened.getData().getHost().endsWith(link[1]));
            driver.outside.clear();
        }
    }

    /** A finger's tap at that point of the window (down and up), then the app settles. */
    private void tapAt(MainActivity main, int x, int y) throws Exception {
        // The events go to the decor view, so they travel through the whole view tree as a
        // finger's would.
        View window = main.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well short of a long press, so the view takes it as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.settle();
    }

    private static int drawnTop(View view) {
        Rect seen = new Rect();
        // Integer.MAX_VALUE stands for "not drawn", so any drawn bottom compares at or below it.
        return view.getGlobalVisibleRect(seen) ? seen.top : Integer.MAX_VALUE;
    }

    @Test
    public void updatePopupWhenTheConfigsNameANewerVersion() throws Exception {
        // The config is set before launch so the startup check reads it, and the test then waits
        // for the update popup.
        configs().addProperty("android_max_version", 21403002);
        driver.launch();
        driver.waitFor(UpdatePopUpActivity.class);
        driver.screenshot("home_update_popup");
        // "Later" closes the popup and leaves MainActivity current.
        driver.click(R.id.btn_later);
        driver.current(MainActivity.class);
    }

    @Test
    public void forcedUpdateDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        // android_min_version set to this value brings the forced popup instead of the optional
        // one.
        configs().addProperty("android_min_version", 21403002);
        // a device keeps the app's external files in its external storage (Robolectric in two folders)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        driver.launch();
        driver.waitFor(UpdateForcePopUpActivity.class);
        driver.screenshot("home_forced_update");
        driver.click(R.id.btn_update_now);  // the system asks for the storage; the user allows
        // The last outside intent is the permission prompt. Its requested names are granted and
        // sent back through driver.answer with a results array of two GRANTED entries.
        Intent prompt = driver.outside.get(driver.outside.size() - 1);
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(driver.app).grantPermissions(asked);
        driver.answer(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        // The test waits until the last outside intent is ACTION_INSTALL_PACKAGE, since the
        // download has to finish before the installer is called.
        driver.waitFor("the installer", () -> Intent.ACTION_INSTALL_PACKAGE.equals(driver.outside.get(driver.outside.size() - 1).getAction()));
        File apk = new File(driver.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-2.1.0.apk");
        // The installer gets a FileProvider content URI for the file in the app's external
        // Downloads folder, not a bare file path.
        assertEquals(FileProvider.getUriForFile(driver.app, "com.brareno.provider", apk), driver.outside.get(driver.outside.size() - 1).getData());
        // The bytes must equal the server's file, so a partly written download fails.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/downloads/app-2.1.0.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void promoBannerOfTheServerOpensOverHome() throws Exception {
        // A banner with only an image and redirect_type is added to promo_banners before launch.
        server().getAsJsonArray("promo_banners").add(banner("promo_banner"));
        driver.launch();
        Activity popup = driver.waitFor(PopupBannerActivity.class);
        // The popup's url is the server's promotion_images path joined directly to the image name:
        // the path followed by "promo_banner".
        assertEquals(promotionImages() + "promo_banner", popup.getIntent().getStringExtra("url"));
        driver.screenshot("home_promo_banner");
        driver.click(R.id.close);
        driver.current(MainActivity.class);
    }

    @Test
    public void rewardBannerOfTheServerOpensOverHomeOncePerWeek() throws Exception {
        // a device past its guest-token step asks the server for a reward recommendation
        driver.app.getSharedPreferences("com.brareno", Context.MODE_PRIVATE).edit().putBoolean("new_api_code", true).commit();
        server().getAsJsonArray("reward_banners").add(banner("promo_banner"));
        driver.launch();
        Activity popup = driver.waitFor(PopupBannerActivity.class);
        assertEquals(promotionImages() + "promo_banner", popup.getIntent().getStringExtra("url"));
        // After showing the banner, the week count is 1 and the reward time is set more than six
        // days ahead. 6 × 24 × 3600 × 1000 is 518,400,000 ms past now.
        assertEquals(1, AppPreference.INSTANCE.getWeekCount());
        assertTrue(AppPreference.INSTANCE.getRewardTime() > System.currentTimeMillis() + 6L * 24 * 3600 * 1000);
    }

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        Intent link = driver.app.getPackageManager().getLaunchIntentForPackage(driver.app.getPackageName());
        // The ScreenRedirectionName value RedeemCode picks the screen this launch opens.
        link.setData(Uri.parse("https://fantasyleague.link.example/open?ScreenRedirectionName=RedeemCode"));
        driver.launch(link);
        driver.waitFor(RedeemCodeActivity.class);
    }

    @Test
    public void pushMessageOpensItsScreen() throws Exception {
        driver.launch();
        driver.waitFor(MainActivity.class);
        String matchKey = server().getAsJsonObject("matches").getAsJsonArray("cricket").get(0).getAsJsonObject().get("match_key").getAsString();
        // setupService creates the messaging service so that onMessageReceived can be called
        // directly with a built message.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("title", "Lineups out", "message", "Make your team",
                "data", "{\"params\":{\"push_type\":\"3\",\"push_match\":\"" + matchKey + "\",\"push_season\":\"101\"}}")));
        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken, and the intent saved in its content intent is
        // launched as a tap would launch it.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // the user taps the notification
        driver.launch(shadowOf(shown.contentIntent).getSavedIntent());
        LeaguesListActivity leagues = driver.waitFor(LeaguesListActivity.class);
        // The leagues screen receives the pushed match key as MATCH_KEY.
        assertEquals(matchKey, leagues.getIntent().getStringExtra("MATCH_KEY"));
    }

    @Test
    public void topBannersOfTheStateOpenTheirScreens() throws Exception {
        HomeFragment home = (HomeFragment) shown(home());
        // the user has joined no league and holds bonus cash: the debut banner, the first-time one, then the others
        JsonArray seeded = new JsonArray();
        seeded.addAll(server().getAsJsonArray("home_debut_banners"));
        seeded.addAll(server().getAsJsonArray("home_first_time_banners"));
        seeded.addAll(server().getAsJsonArray("home_banners"));
        LoopingViewPager pager = home.binding.loopingViewPager;
        // The pager and its indicator both count every seeded banner: debut, then first-time, then
        // regular.
        assertEquals(seeded.size(), pager.getIndicatorCount());
        assertEquals(seeded.size(), home.binding.indicator.getIndicatorCount());
        driver.screenshot("home_top_banners");
        // opens[i] is the screen the i-th seeded banner must start, so its order and length follow
        // the seeded list.
        Class<?>[] opens = {LeaguesListActivity.class, AddCashActivity.class, LeaguesListActivity.class,
                LeaderBoardActivity.class, WebViewActivity.class, PassStoreActivity.class, SportPollsActivity.class};
        // a finger on the banner stops its turning
        shownPage(pager).findViewById(R.id.iv_banner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < seeded.size(); i++) {
            JsonObject banner = seeded.get(i).getAsJsonObject();
            // Banner i is shown at item i + 1, because the looping pager keeps a copy of the last
            // page at position 0.
            pager.setCurrentItem(i + 1, false);
            driver.settle();
            ImageView image = shownPage(pager).findViewById(R.id.iv_banner);
            // The image must have a drawable loaded before it is clicked.
            assertNotNull(image.getDrawable());
            image.performClick();
            Activity opened = driver.waitFor(opens[i].asSubclass(Activity.class));
            // Banners that lead to the leagues or web view screens also have their extras checked
            // against the banner's match_key or website_url.
            if (opened instanceof LeaguesListActivity) {
                assertEquals(banner.get("match_key").getAsString(), opened.getIntent().getStringExtra("MATCH_KEY"));
            } else if (opened instanceof WebViewActivity) {
                assertEquals(banner.get("website_url").getAsString(), opened.getIntent().getStringExtra("webview_url"));
            }
            // The test goes back and waits for MainActivity, so the next banner is clicked on
            // home.
            driver.back();
            driver.waitFor(MainActivity.class);
        }
    }

    @Test
    public void userWithLeaguesJoinedGetsNoDebutBanner() throws Exception {
        // total_classic "2" in user_records makes the user count as having joined leagues.
        server().getAsJsonObject("configs").getAsJsonObject("user_records").addProperty("total_classic", "2");
        HomeFragment home = (HomeFragment) shown(home());
        // Without the debut banners, the pager holds only the first-time and regular ones.
        assertEquals(server().getAsJsonArray("home_first_time_banners").size() + server().getAsJsonArray("home_banners").size(),
                home.binding.loopingViewPager.getIndicatorCount());
    }

    @Test
    public void featuredBottomBannersAndVideosOfTheStateOpenTheirScreens() throws Exception {
        HomeFragment home = (HomeFragment) shown(home());
        RecyclerView featured = home.featuredBinding.featuredList;
        assertEquals(server().getAsJsonArray("home_featured_promotions").size(), featured.getAdapter().getItemCount());
        RecyclerView videos = home.bottomBinding.videoList;
        JsonArray seededVideos = server().getAsJsonArray("home_videos");
        // The video list is counted by laid-out children, so every video must actually be drawn,
        // not only held by the adapter.
        assertEquals(seededVideos.size(), videos.getChildCount());
        assertEquals(driver.app.getString(R.string.home_videos_title), home.bottomBinding.title.getText().toString());
        assertEquals(server().getAsJsonArray("home_bottom_banners").size(), home.bottomBinding.pager.getIndicatorCount());

        featured.getChildAt(0).findViewById(R.id.iv_featured).performClick();
        // A featured promotion opens ActivePromotionActivity with FROM_ACTIVITY "OTHERS".
        assertEquals("OTHERS", driver.waitFor(ActivePromotionActivity.class).getIntent().getStringExtra("FROM_ACTIVITY"));
        driver.back();
        // The bottom banner on show opens the leaderboard.
        shownPage(home.bottomBinding.pager).findViewById(R.id.iv_banner).performClick();
        driver.waitFor(LeaderBoardActivity.class);
        driver.back();

        // the second video: the player opens on it and hands it to the YouTube app (no player service here)
        TextView title = videos.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals(seededVideos.get(1).getAsJsonObject().get("name").getAsString(), title.getText().toString());
        videos.getChildAt(1).findViewById(R.id.iv_vedio).performClick();
        driver.settle();
        // The outside intent's data is the watch address with the video's url field appended as
        // its id.
        assertEquals("https://www.youtube.com/watch?v=" + seededVideos.get(1).getAsJsonObject().get("url").getAsString(),
                driver.outside.get(driver.outside.size() - 1).getDataString());
    }

    /** The page a pager shows now. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, so the page on show is the one whose left edge equals the
            // pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No match means no page is laid out at the current offset.
        throw new AssertionError("the pager shows no page");
    }

    /**
     * Builds a minimal banner with only an image name and redirect_type.
     */
    private static JsonObject banner(String image) {
        JsonObject banner = new JsonObject();
        banner.addProperty("image", image);
        banner.addProperty("redirect_type", "0");
        return banner;
    }

    private String promotionImages() {
        return server().getAsJsonObject("file_path").get("promotion_images").getAsString();
    }

    private MainActivity home() throws Exception {
        driver.launch();
        return driver.waitFor(MainActivity.class);
    }

    private void openDrawer() throws Exception {
        driver.click(R.id.iv_header_user_image);
    }

    private static Fragment shown(MainActivity main) {
        // This is the fragment that the bottom tabs swap.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private int color(int id) {
        // The color resource is resolved to an int so it can be compared with getCurrentTextColor.
        return driver.app.getResources().getColor(id);
    }

    private JsonObject server() {
        // state is the JSON the driver's server answers from, so changes made here reach the app's
        // later requests.
        return driver.server.state;
    }

    private JsonObject user() {
        return server().getAsJsonObject("user");
    }

    private JsonObject configs() {
        // The configs sit two levels deep, at configs.configs.
        return server().getAsJsonObject("configs").getAsJsonObject("configs");
    }
}
