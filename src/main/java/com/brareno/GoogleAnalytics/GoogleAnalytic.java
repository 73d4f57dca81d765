/*
 * Wraps one app-wide Google Analytics Tracker and sends event hits through it. initGoogleAnalytics
 * has to run first: it builds the tracker once from a string resource id and keeps it in a static
 * field that every tracking method reads. Until then, each tracking method checks that field for
 * null and drops its event without an error.
 */
package com.brareno.GoogleAnalytics;

import android.content.Context;

import com.brareno.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytic {

    private static Tracker sTracker;



    public static void initGoogleAnalytics(Context context){


        // Obtain the shared Tracker instance.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        initTracker(analytics,context);
    }

    /**
     * Synchronized so two first calls at once cannot both see null and build two trackers. Later
     * calls keep the first tracker and ignore their arguments.
     */
    public static synchronized void initTracker(GoogleAnalytics ganalytics, Context context) {
        if (sTracker == null) {
            sTracker = ganalytics.newTracker(context.getResources().getString(R.string.GA_tracker_ID));
        }
    }

    //Track SignUp Screen
    public static void trackSignUpGA(String category,String action,String label){
        if (sTracker != null) {
        sTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setLabel(label)
                .setAction(action)
                .build());
        }
    }

    //Track Join League
    public static void trackJoinLeagueGA(String category,String action,String label){
        if (sTracker != null) {
            sTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setLabel(label)
                    .setAction(action)
                    .build());
        }
    }

    //Track Add Cash
    public static void trackAddCashGA(String category,String action,String label,long value){
        if (sTracker != null) {
            sTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setLabel(label)
                    .setAction(action)
                    .setValue(value)
                    .build());
        }
    }

}
