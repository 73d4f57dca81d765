// Stand-in for Google Analytics v4's Tracker: keeps every hit it is sent in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final String trackingId;
    /** Every hit sent, in order. */
    public final List<Map<String, String>> sent = new ArrayList<>();
    public String screenName;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> h = new HashMap<>(hit);
        if (screenName != null && !h.containsKey("&cd")) h.put("&cd", screenName);
        sent.add(h);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
