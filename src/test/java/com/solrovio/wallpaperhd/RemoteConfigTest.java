/*
 * Runs the app under Robolectric against the in-process FirebaseDatabase and checks how a launch
 * treats the remote config node. The tests cover which published version replaces the cached copy
 * in the once preferences, and when the default config is written into an empty database. They
 * also check that the cached copy stays in use offline or without Play services. Each test starts
 * from App.device(), then drives App.publish and App.launch and reads the stored keys back.
 */
package com.solrovio.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The asserts read three keys of this file: membrane, compared against published version
     * numbers; venus, the cached config as Gson JSON; and weaver, a boolean flag.
     */
    private final SharedPreferences once = context.getSharedPreferences("once", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        App.device();
    }

    @Test
    public void nodeOfAnotherVersionReplacesTheCacheAndIsApplied() {
        // Version 101 differs from the seeded 100, so this launch takes the node: membrane becomes
        // 101, the cached timers becomes debug and weaver is set.
        App.publish(101, App.config("debug", "", ""));
        App.launch();
        assertEquals(101, once.getLong("membrane", 0));
        assertEquals("debug", cachedTimers());
        assertTrue(once.getBoolean("weaver", false));
    }

    @Test
    public void emptyDatabaseIsSeededWithTheDefaultConfig() {
        App.launch();
        // A one-element array, because the anonymous listener can only write to an effectively
        // final local.
        ConfigNode[] seeded = new ConfigNode[1];
        FirebaseDatabase.getInstance().getReference("configs/wallpaperhd").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seeded[0] = snapshot.getValue(ConfigNode.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The database posts onDataChange to the main looper, so seeded[0] stays null until queued
        // work runs; settle must come before the asserts.
        App.settle();
        assertEquals(100, seeded[0].saroj);
        assertEquals("live", seeded[0].brokeback.timers);
        assertEquals(10, seeded[0].brokeback.ranajit);
        assertEquals(100, once.getLong("membrane", 0));
    }

    @Test
    public void cacheIsKeptForItsOwnVersionAndFor999() {
        App.publish(101, App.config("debug", "", ""));
        App.launch();
        // Same version 101 with a different body: the second launch must keep the debug copy, so a
        // changed body alone does not replace the cache.
        App.publish(101, App.config("live", "", ""));
        App.launch();
        assertEquals("debug", cachedTimers());
        assertTrue(once.getBoolean("weaver", false));

        // 999 is passed over: membrane stays 101 even though the published number is higher.
        App.publish(999, App.config("live", "", ""));
        App.launch();
        assertEquals(101, once.getLong("membrane", 0));
        assertTrue(once.getBoolean("weaver", false));
    }

    @Test
    public void offlineOrWithoutPlayServicesTheCacheIsApplied() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        App.publish(101, App.config("debug", "", ""));
        // With no active network, the published 101 is not taken: the launch leaves membrane at
        // 100, timers at live and weaver unset.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.launch();
        assertEquals(100, once.getLong("membrane", 0));
        assertEquals("live", cachedTimers());
        assertFalse(once.getBoolean("weaver", false));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Back online, this launch takes 101 into the cache, and the next launch must keep it.
        App.launch();
        App.publish(102, App.config("live", "", ""));
        // GoogleApiAvailability looks up this package, so deleting it makes Play services count as
        // missing; the published 102 is then not taken and membrane stays 101.
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        App.launch();
        assertEquals(101, once.getLong("membrane", 0));
        assertTrue(once.getBoolean("weaver", false));
    }

    private String cachedTimers() {
        // Parses the cached venus JSON with Gson; if venus is unset, the empty string makes Gson
        // return null, so this throws NullPointerException instead of returning.
        return new Gson().fromJson(once.getString("venus", ""), RemoteConfig.class).timers;
    }
}
