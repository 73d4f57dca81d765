// Stand-in for the CleverTap SDK's CTInboxListener: hears when the notification inbox is ready or changes.
package com.clevertap.android.sdk;

public interface CTInboxListener {
    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
