// Stand-in for the legacy Firebase realtime database client: data is kept in this process only.
package com.firebase.client;

/**
 * An error passed to ValueEventListener.onCancelled. The in-process store never raises one.
 */
public class FirebaseError {
}
