/*
 * Stand-in for Firebase Realtime Database (stubs/, not the Firebase SDK): the listener of a read.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
