/*
 * Reacts to a refreshed Firebase Instance ID token by reading the new token and passing it to
 * Utility.setToken with the application context. It then announces the token inside the app
 * through a local broadcast named registrationComplete, with the token in the "token" extra.
 */
package in.netcore.smartechfcm;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService
{
    private static final String TAG="FirebaseInstanceIDService";
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Utility.setToken(getApplicationContext(),refreshedToken);
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
