/*
 * Stand-in for Firebase Realtime Database (stubs/, not the Firebase SDK): a path in the in-memory
 * tree of FirebaseDatabase. Values are stored as their fields' JSON (Gson).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String child) {
        String joined = (path + "/" + child).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(database, joined);
    }

    /** Stores the value at this path, creating the parents; null removes the node. */
    public void setValue(Object value) {
        synchronized (database) {
            String[] keys = keys();
            JsonObject parent = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    if (value == null) return;
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            String last = keys[keys.length - 1];
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, new Gson().toJsonTree(value));
            }
        }
    }

    /** Hands the listener, on the main thread, a copy of the value at this path (null where none). */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            JsonElement node = database.root;
            for (String key : keys()) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            snapshot = new DataSnapshot(node == null ? null : node.deepCopy());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private String[] keys() {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
