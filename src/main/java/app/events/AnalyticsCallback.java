/*
 * Callback that receives an event name, a value key, a Bundle and a long value.
 */
package app.events;

import android.os.Bundle;

public interface AnalyticsCallback {

    void onEvent(String eventName, String valueKey, Bundle bundle, long value);

}
