// Stand-in for the legacy Firebase realtime database client: data is kept in this process only.
package com.firebase.client;

/**
 * Receives the value of a location each time it changes.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
