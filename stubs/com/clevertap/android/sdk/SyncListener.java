// Stand-in for the CleverTap SDK's SyncListener: hears the CleverTap id once the profile is ready, and profile updates.
package com.clevertap.android.sdk;

import org.json.JSONObject;

public interface SyncListener {
    void profileDidInitialize(String cleverTapId);

    void profileDataUpdated(JSONObject updates);
}
