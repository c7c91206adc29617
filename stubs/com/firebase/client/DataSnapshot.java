// Stand-in for the legacy Firebase realtime database client: data is kept in this process only.
package com.firebase.client;

/**
 * The value held by a location at one moment.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
