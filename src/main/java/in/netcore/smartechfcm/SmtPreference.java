/*
 * Gives one shared, typed accessor to the PREFS_FILE preferences. getInstance creates it on the
 * first call, and the constructor fills the static preference and editor fields that every getter
 * and setter then uses. Getters return a fixed default when a key was never set. Setters write
 * through apply, so a change is visible to later reads at once but is saved to disk in the
 * background.
 */
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.SharedPreferences;

public class SmtPreference {
    /**
     * Created by the first getInstance call; the context passed on later calls is not used.
     */
    private static SmtPreference smtPreference;

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor sharedPreferenceEditor;

    public static SmtPreference getInstance(Context mContext) {
        if (smtPreference == null)
            smtPreference = new SmtPreference(mContext);
        return smtPreference;
    }

    private SmtPreference(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences(Prefs.PREFS_FILE,
                Context.MODE_PRIVATE);
        // All setters share this one editor, and each apply saves whatever the editor holds at
        // that time.
        sharedPreferenceEditor = sharedPreferences.edit();
    }

    public int getAmplifierFlag() {
        return sharedPreferences.getInt(Prefs.PREFS_PUSH_AMP_ENABLED, 0);
    }

    public void setAmplifierFlag(int i) {
        sharedPreferenceEditor.putInt(Prefs.PREFS_PUSH_AMP_ENABLED, i).apply();
    }

    public int getAmplifierFrequency() {
        return sharedPreferences.getInt(Prefs.PREFS_PUSH_AMP_FREQUENCY, 0);
    }

    public void setAmplifierFrequency(int i) {
        sharedPreferenceEditor.putInt(Prefs.PREFS_PUSH_AMP_FREQUENCY, i).apply();
    }

    public long getLastFetchTS() {
        // When the value was never set, this returns Utility.getCurrentTime()/1000L computed at
        // the call, so a missing value reads as now; stored values must use that same divided
        // scale.
        return sharedPreferences.getLong(Prefs.PREFS_PUSH_AMP_LTS, Utility.getCurrentTime()/1000L);
    }

    public void setLastFetchTS(long l) {
        sharedPreferenceEditor.putLong(Prefs.PREFS_PUSH_AMP_LTS, l).apply();
    }
    public String getTimings() {
        return sharedPreferences.getString(Prefs.PREFS_PUSH_AMP_TIMINGS, "");
    }

    public void setTimings(String timings) {
        sharedPreferenceEditor.putString(Prefs.PREFS_PUSH_AMP_TIMINGS, timings).apply();
    }

    public int getIndex() {
        return sharedPreferences.getInt(Prefs.PREFS_PUSH_AMP_JOB_INDEX, 0);
    }
    public void setIndex(int index) {
        sharedPreferenceEditor.putInt(Prefs.PREFS_PUSH_AMP_JOB_INDEX, index).apply();
    }

    public boolean getUserOptOut() {
        return sharedPreferences.getBoolean(Prefs.PREFS_USER_OPTOUT, false);
    }

    public void setUserOptOut(boolean userOptOut) {
        sharedPreferenceEditor.putBoolean(Prefs.PREFS_USER_OPTOUT, userOptOut).apply();
    }

    public String getAppVersion() {
        return sharedPreferences.getString(Prefs.PREFS_APP_VERSION, "");
    }

    public void setAppVersion(String appVersion) {
        sharedPreferenceEditor.putString(Prefs.PREFS_APP_VERSION, appVersion).apply();
    }

    public String getOsVersion() {
        return sharedPreferences.getString(Prefs.PREFS_OS_VERSION, "");
    }

    public void setOsVersion(String osVersion) {
        sharedPreferenceEditor.putString(Prefs.PREFS_OS_VERSION, osVersion).apply();
    }

    public String getSdkVersion() {
        return sharedPreferences.getString(Prefs.PREFS_SDK_VERSION, "");
    }

    public void setSdkVersion(String sdkVersion) {
        sharedPreferenceEditor.putString(Prefs.PREFS_SDK_VERSION, sdkVersion).apply();
    }

    public String getIdentity() {
        return sharedPreferences.getString(Prefs.PREFS_IDENTITY, "");
    }

    public void setIdentity(String identity) {
        sharedPreferenceEditor.putString(Prefs.PREFS_IDENTITY, identity).apply();
    }
}
