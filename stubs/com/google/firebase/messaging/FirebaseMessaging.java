// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a token made on the device and the subscribed topics, kept in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Set<String> topics = new LinkedHashSet<>();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The current token, made on first use. */
    public synchronized String currentToken() {
        if (token == null) token = "local-" + UUID.randomUUID();
        return token;
    }

    public Task<String> getToken() {
        return Tasks.forResult(currentToken());
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
