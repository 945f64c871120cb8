package com.solrovio.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as the launcher does, on a device with a network and Play services. */
final class App {
    private static PausedExecutorService background;

    static piyush launch() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        piyush activity = Robolectric.buildActivity(piyush.class, launcher).setup().get();
        settle();
        return activity;
    }

    /** Runs the pending background decodes and main-thread work until none is left. */
    static void settle() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** The colour of the full image at a gallery position. */
    static int colourOf(Context context, int position) {
        String name = context.getResources().getStringArray(R.array.bhadranidhi)[position];
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), id).getPixel(0, 0);
    }
}
