// Stand-in for the Facebook SDK's AppEventsLogger: keeps the logged events in memory.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    /** Every event logged: its name and parameters (purchases as "fb_mobile_purchase" with amount and currency). */
    public static final List<String> eventNames = new ArrayList<>();
    public static final List<Bundle> eventParams = new ArrayList<>();
    private static boolean activated;

    public static void activateApp(Application application) {
        activated = true;
    }

    public static boolean isActivated() {
        return activated;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Events stay in the static lists and are never sent, unlike the SDK's logger.
     */
    public void logEvent(String eventName, Bundle parameters) {
        eventNames.add(eventName);
        eventParams.add(parameters == null ? new Bundle() : new Bundle(parameters));
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        Bundle b = parameters == null ? new Bundle() : new Bundle(parameters);
        b.putString("_valueToSum", amount == null ? null : amount.toPlainString());
        b.putString("fb_currency", currency == null ? null : currency.getCurrencyCode());
        eventNames.add("fb_mobile_purchase");
        eventParams.add(b);
    }
}
