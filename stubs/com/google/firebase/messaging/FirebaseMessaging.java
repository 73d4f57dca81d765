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

    /** getInstance */
    public static synchronized FirebaseMessaging f() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The current token, made on first use. */
    public synchronized String currentToken() {
        if (token == null) token = "local-" + UUID.randomUUID();
        return token;
    }

    /** getToken */
    public Task<String> h() {
        return Tasks.forResult(currentToken());
    }

    /** subscribeToTopic */
    public Task<Void> w(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
