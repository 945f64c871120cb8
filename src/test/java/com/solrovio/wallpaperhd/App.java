package com.solrovio.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as the launcher does, on a device with a network and Play services. */
final class App {
    private static PausedExecutorService background;

    /** Sets the device up: Play services installed, the database empty, decodes run in step. */
    static void device() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);
        // A device knows the png type; Robolectric's fake MediaStore refuses the wildcard type
        // "image/*" that the app registers, so the resolver only records the row here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        ShadowContentResolver.registerProviderInternal("media", null);
        // FileProvider caches its roots and the database its tree for the process; each test
        // has a new data folder and starts with an empty database.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        FirebaseDatabase.getInstance().getReference("configs").setValue(null);
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Starts piyush from the manifest's launcher intent and lets pending work finish. */
    static piyush launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        piyush activity = Robolectric.buildActivity(piyush.class, launcher).setup().get();
        settle();
        return activity;
    }

    /** A config that lets ads through the first-time share, with the two ad slots given. */
    static RemoteConfig config(String timers, String fans21, String fans22) {
        RemoteConfig config = new RemoteConfig();
        config.upskirts = 100;
        config.ranajit = 1;
        config.monte = 2;
        config.timers = timers;
        config.fans21 = fans21;
        config.fans22 = fans22;
        return config;
    }

    /** Writes the remote config node, as the app's owner would, before a launch. */
    static void publish(long version, RemoteConfig config) {
        ConfigNode node = new ConfigNode();
        node.saroj = version;
        node.brokeback = config;
        FirebaseDatabase.getInstance().getReference("configs/wallpaperhd").setValue(node);
    }

    /** Runs the pending background decodes and main-thread work until none is left. */
    static void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** The text of a screen built like xlibs and broker: one TextView in a RelativeLayout. */
    static String textOf(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** The colour of the full image at a gallery position. */
    static int colourOf(Context context, int position) {
        String name = context.getResources().getStringArray(R.array.bhadranidhi)[position];
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), id).getPixel(0, 0);
    }

    /** The colour of a saved image file. */
    static int colourOf(File file) throws IOException {
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }
}
