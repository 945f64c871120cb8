/*
 * Stand-in for Firebase Realtime Database (stubs/, not the Firebase SDK): an in-memory database,
 * one JSON tree per process, with no network and no server.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to a path of "/"-separated keys; an empty path is the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }
}
