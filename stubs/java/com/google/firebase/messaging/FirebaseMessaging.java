// Stand-in for Firebase Cloud Messaging, which cannot be had here: it only keeps the topics asked for.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The topics subscribed to so far. */
    public final Set<String> topics = new LinkedHashSet<String>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns no Task, unlike Firebase.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
