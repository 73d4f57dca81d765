/*
 * Robolectric test of the SDK's init. A config is built with a token, mode, file handle and a
 * listener that records each event it receives. The test expects init to fail and report each
 * invalid field as a separate event.
 */
package com.velnetra.cyranix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.velnetra.utilities.Handle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The SDK entry (CloudFeather): what init refuses and reports to the listener. (A valid set-up, as
 * MainActivity.openCyranix2 makes it, is followed in LobbyActivityTest from the home screen.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudFeatherTest {

    /**
     * Collects events passed to the listener. JUnit creates a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<SDKEvent> events = new ArrayList<>();

    /**
     * Builds a config on the Robolectric application context. The handle is passed as given, null
     * included.
     */
    private SDKConfig config(String token, SDKMode mode, Handle handle) {
        SDKConfig config = new SDKConfig();
        config.setAuthToken(token);
        config.setContext(RuntimeEnvironment.getApplication());
        config.setMode(mode);
        config.setFileHandle(handle);
        config.setSDKListener(new ISDKListener() {
            @Override
            public void onEvent(SDKEvent event, Bundle params) {
                events.add(event);
            }
        });
        return config;
    }

    @Test
    public void blankTokenAndMissingFileHandleAreReportedToTheListener() {
        // A token made only of spaces counts as blank. Together with the null handle, init returns
        // false and raises two events, one per problem. Only contains is checked, so their order
        // does not matter.
        assertFalse(CloudFeather.get().init(config("  ", SDKMode.PROD, null)));
        assertEquals(2, events.size());
        assertTrue(events.contains(SDKEvent.INVALID_TOKEN));
        assertTrue(events.contains(SDKEvent.INVALID_FILE_HANDLE));
    }
}
