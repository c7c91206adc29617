// Stand-in for Firebase Cloud Messaging: topics are only recorded in this process.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Records the topics this install subscribes to. No message is ever received.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<String>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    /** Returns a copy of the subscribed topics. */
    public synchronized Set<String> getTopics() {
        return new HashSet<String>(topics);
    }
}
