/*
 * Receives Firebase instance-ID token refreshes and saves the new token in AppPreference for other
 * code to read.
 */
package com.brareno.FireBase;

import android.util.Log;

import com.brareno.AppPrefrences.AppPreference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";

    @Override
    public void onTokenRefresh() {
        if (FirebaseInstanceId.getInstance() != null) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // Only a fixed text is logged; the token itself is not written to the log.
            Log.e(TAG, "Refreshed token received");
            AppPreference.INSTANCE.setRefreshedToken(refreshedToken);
        }
    }
}
