/*
 * Gives the installation a stable random identifier that is created once and reused afterwards.
 */
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A singleton object that provides the push identifier of this installation.
 */
public class Identity {
    private static final Identity INSTANCE = new Identity();
    /**
     * Cached after the first lookup so that later calls skip the preferences read.
     */
    private String mPushId = null;

    private Identity() {
    }

    public static Identity getInstance() {
        return INSTANCE;
    }

    /**
     * @return push identifier. Generates if not created already.
     */
    public String getPushId(Context context) {
        return createPushId(context);
    }

    /**
     * Checks memory first, then the pushId preference, and makes a new UUID only when both are
     * empty. commit writes it synchronously, so it is saved before the method returns and later
     * launches read back the same value.
     */
    private String createPushId(Context context) {
        if (mPushId == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("NetcorePrefsFile",0);
            mPushId = sharedPreferences.getString("pushId",null);
            if (mPushId == null) {
                mPushId = generatePushId();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("pushId",mPushId);
                editor.commit();
            }
        }
        return mPushId;
    }
    private String generatePushId() {
        return UUID.randomUUID().toString();
    }
}
