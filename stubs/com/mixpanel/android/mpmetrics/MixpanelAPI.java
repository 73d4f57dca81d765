// Stand-in for Mixpanel's MixpanelAPI (analytics service): keeps tracked events and people properties in memory.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    public final String token;
    public final List<String> trackedNames = new ArrayList<>();
    public final List<JSONObject> trackedProperties = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    private String distinctId = UUID.randomUUID().toString();
    private final People people = new People();

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI(token);
            instances.put(token, api);
        }
        return api;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void identify(String id) {
        distinctId = id;
    }

    /**
     * Stores the properties as given, whereas Mixpanel's track also adds the registered super
     * properties and its own fields to each event.
     */
    public void track(String eventName, JSONObject properties) {
        trackedNames.add(eventName);
        trackedProperties.add(properties);
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) return;
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String k = it.next();
            try {
                superProperties.put(k, properties.opt(k));
            } catch (JSONException ignored) {
            }
        }
    }

    public People getPeople() {
        return people;
    }

    public static class People {
        public final Map<String, Object> properties = new HashMap<>();
        public String distinctId;

        public void identify(String id) {
            distinctId = id;
        }

        public void set(String property, Object value) {
            properties.put(property, value);
        }
    }
}
