/*
 * Holds one shared Google Analytics Tracker in a static field and offers static helpers that send
 * screen-view and event hits through it. initAnalytics must run first. It gets the GoogleAnalytics
 * instance and passes it to initTracker, which builds the tracker from a string resource. Every
 * send method checks the tracker for null and does nothing until it exists. The string constants
 * give callers fixed event names and screen labels.
 */
package app.analytics3;

import android.content.Context;
import android.text.TextUtils;

import com.brareno.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {
    /**
     * Shared by every send method. It stays null until initTracker runs, and until then all hits
     * are dropped.
     */
    public static  Tracker tracker;
    /**
     * Event-name and screen-label constants that callers pass as action or screen arguments. They
     * are mutable public statics, so any assignment changes them for the whole app.
     */
    public  static String adFtdEvent = "AD_FTD";
    public  static String adAddMoneyEvent = "AD_Add_Money";
    public static  String adSignupEvent = "AD_Signup";

    public static String walletScreen = "Wallet Screen";
    public static String addMoneyScreen = "Add Money Screen";
    public static String withdrawScreen = "Withdraw Screen";
    public static String kycScreen = "KYC Screen";
    public static String signInScreen = "Sign In Screen";
    public static String verificationScreen = "Verifiaction Screen";
    public static String paymentGatewayScreen = "Payment Gateway Screen";
    public static String  createLeagueScreen = "Create League Screen";
    public static String cricketScreen = "Cricket Screen";
    public static String footballScreen = "Football Screen";
    public static String baseballScreen = "BaseBall Screen";
    public static String basketballScreen = "BasketBall Screen";
    public static String arcadeScreen = "Arcade Screen";
    public static String rewardStoreScreen = "Reward Store Screen";
    public static String baazigarsScreen = "Baazigars Screen";
    public static String referAndEarnScreen = "Refer And Earn Screen";
    public static String cricketMyLeagueScreen = "Cricket My League Screen";
    public static String footballMyLeagueScreen = "Football My League Screen";
    public static String baseballMyLeagueScreen = "BaseBall My League Screen";
    public static String basketballMyLeagueScreen = "BasketBall My League Screen";
    public static String passStoreScreen = "Pass Store Screen";

    public static void initAnalytics(Context context) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        initTracker(analytics, context);
    }

    /**
     * Creates the tracker only once; synchronized so concurrent callers don't create two.
     */
    public synchronized static void initTracker(GoogleAnalytics analytics, Context context) {

        // A later call keeps the first tracker, even if it passes a different context or analytics
        // instance.
        if (tracker == null) {
            tracker = analytics.newTracker(context.getResources().getString(R.string.GA_tracker_ID));
        }
    }


    /**
     * Records a purchase as an event. The payment method goes in the action, the transaction ID in
     * the category, a with/without-promo flag in the label, and the price in the value.
     */
    public static void trackPurchase(String method, String promoCode, String transactionID, String price) {

        if (tracker != null) {

            try {
                // The price must be a whole-number string. "99" sends 99, but "99.50" or null
                // throws NumberFormatException, which is caught below, so no hit is sent.
                long priceL = Long.parseLong(price);
                String promo;

                // A null promo code and "" are both labelled "Without Promo".
                if (TextUtils.isEmpty(promoCode))
                    promo = "Without Promo";
                else
                    promo = "With Promo";

                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setAction(method);
                builder.setCategory(transactionID);
                builder.setLabel(promo);
                builder.setValue(priceL);
                tracker.send(builder.build());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Follows the same pattern as trackPurchase, except the screen goes in the label. An
     * eventValue that does not parse as a long is printed and skipped.
     */
    public static void trackEventWithValue(String action, String screen, String category, String eventValue) {

        if (tracker != null) {

            try {
                long eventValueL = Long.parseLong(eventValue);

                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setAction(action);
                builder.setCategory(category);
                builder.setLabel(screen);
                builder.setValue(eventValueL);
                tracker.send(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logEventWithValue(String action, String screen, String category, long eventValue) {
    }

    public static void trackScreen(String screen) {
        if (tracker != null) {
            // The screen name is set on the shared tracker, so later hits also carry it until
            // another screen is set.
            tracker.setScreenName(screen);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Sends an event with no value. Nothing is parsed here, so no exception handling wraps the
     * send.
     */
    public static void trackEvent(String action, String screen, String category) {
        if (tracker != null) {

            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setAction(action);
            builder.setCategory(category);
            builder.setLabel(screen);
            tracker.send(builder.build());

        }
    }

    public static void logEvent(String action, String screen, String category) {
    }

}
