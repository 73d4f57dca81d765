/*
 * Holds the action strings that NetcoreSDK.sendNotificationIntent switches on and sets as the
 * action of queued jobs. setNotification stores the activity class and icon used for notifications
 * in "NetcorePrefsFile".
 */
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

public class Notification {
    protected static final String DELIVERED_ACTION = "com.netcore.notification.delivered";
    protected static final String OPENED_ACTION = "com.netcore.notification.opened";
    protected static final String REPLY_ACTION = "com.netcore.notification.replied";
    protected static final String NOTIF_BUNDLE_DATA="com.netcore.notification.intent.data";

    /**
     * This class never assigns it, so sendData drops data while it is null.
     */
    private static Push netcorePush;

    public static synchronized void setNotification(Context context, Class<?> mActivityToBeOpened, int iconId) {

        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        // A class in the default package has a null getPackage(), so this line needs a class
        // declared inside a package.
        editor.putString("registeredapppkg", mActivityToBeOpened.getPackage().getName());
        editor.putString("registeredappclass", mActivityToBeOpened.getName());
        editor.putInt("icon_id", iconId);
        editor.apply();
    }
    static synchronized void sendData(String jsonData) {
        if (netcorePush != null) {
            netcorePush.onDataReceived(jsonData);
        }
    }
}
