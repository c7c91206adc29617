// Stand-in for Firebase Instance ID: the token is made on this machine, not by a server.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Gives this install a token, made from a random UUID once per process and then kept.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
