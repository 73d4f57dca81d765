/*
 * Sends registration, first-deposit and purchase events to Facebook App Events through one shared
 * AppEventsLogger. initialize must run before any log method, because each one uses the static
 * logger, which stays null until then. Every event carries the stored user id and an Android
 * onboarding tag.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.brareno.AppPrefrences.AppPreference;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEvents {

    private static AppEventsLogger logger;

    public static void initialize(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    public static void logRegistration(String mode) {
        Bundle params = new Bundle();
        AppPreference preference = AppPreference.INSTANCE;
        params.putString("User ID", preference.getUserID());
        params.putString("Onboarding Medium", "Android");
        params.putString("Description", "User created an account");
        params.putString("Channel", preference.getMarketingTitle());
        params.putString("Mode", mode);
        // Logged under the standard complete-registration event name, with the mode passed in.
        logger.logEvent("fb_mobile_complete_registration", params);
    }

    public static void logFirstDeposit(String amount) {
        Bundle params = new Bundle();
        params.putString("User ID", AppPreference.INSTANCE.getUserID());
        params.putString("Onboarding Medium", "Android");
        params.putString("Description", "First Time Deposite");
        params.putString("Amount Deposite", amount);
        // The first deposit is logged as a custom Subscribe event, with the amount kept as text.
        logger.logEvent("Subscribe", params);
    }

    public static void logPurchase(String amount, String promoCode, String paymentMethod) {
        Bundle params = new Bundle();
        params.putString("User ID", AppPreference.INSTANCE.getUserID());
        params.putString("Onboarding Medium", "Android");
        params.putString("Description", "Deposit Successful");

        params.putString("Promo Code", promoCode);
        params.putString("Payment Method", paymentMethod);
        // new BigDecimal needs a plain number string such as "499.50". Anything else throws, and
        // nothing is logged.
        logger.logPurchase(new BigDecimal(amount), Currency.getInstance("INR"), params);
    }

}
