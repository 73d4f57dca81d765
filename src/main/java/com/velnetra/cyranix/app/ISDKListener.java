/*
 * Callback for SDKEvent notifications; CloudFeather's checks pass null params.
 */
package com.velnetra.cyranix.app;

import android.os.Bundle;

public interface ISDKListener {
    void onEvent(SDKEvent event, Bundle params);
}
