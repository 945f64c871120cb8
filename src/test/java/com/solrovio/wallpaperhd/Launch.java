/*
 * Runs the app's start as one manual test driven by system properties and prints what a user would
 * see. It prepares the device, writes each given config node and launches after each, then selects
 * and scrolls the gallery, optionally presses a button, and ends with a summary of stored
 * preferences and today's ad counts. follow drains the screens piyush started, playing the wait
 * screen through its timer and returning its result, and screenshot draws a screen into a PNG
 * under target/screens.
 */
package com.solrovio.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start (README): piyush from the manifest's launcher intent on a Robolectric device with
 * a network and Play services. It prints what each screen shows and saves screenshots to
 * target/screens. Options, as -D on the mvn command line: node=FILE[,FILE...] writes each JSON
 * config node to configs/wallpaperhd and launches after each; offline=true takes the network away;
 * playServices=false removes the Play services package; select=N selects
 * gallery item N; views=N has the gallery make N more item views, as scrolling does; press=ID
 * presses venu, capacity or drafted, with storage permission granted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        App.device();
        Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the property is set to "true"; a null active
        // network makes the device look offline.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Defaults to "true", so the package App.device installed stays unless the property is
        // "false".
        if (!Boolean.parseBoolean(System.getProperty("playServices", "true"))) {
            shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        }
        piyush activity = null;
        // An absent or empty property splits into one empty string, so the loop always launches at
        // least once and activity is set; node=a.json,b.json gives two writes, each followed by
        // its own launch.
        for (String node : System.getProperty("node", "").split(",")) {
            if (!node.isEmpty()) {
                String json = new String(Files.readAllBytes(Paths.get(node)), "UTF-8");
                // Gson maps the file's JSON onto ConfigNode, written at the same path App.publish
                // uses.
                FirebaseDatabase.getInstance().getReference("configs/wallpaperhd").setValue(new Gson().fromJson(json, ConfigNode.class));
            }
            activity = App.launch();
            SharedPreferences once = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
            // The values under "membrane", "venus" and "weaver" are printed as stored after this
            // launch.
            System.out.println("Launched" + (node.isEmpty() ? "" : " after writing " + node) + ". Cached config: version "
                    + once.getLong("membrane", 0) + " " + once.getString("venus", "") + "; error toasts " + once.getBoolean("weaver", false));
            // A one-time read prints the node as the database holds it, converted back through
            // ConfigNode.
            FirebaseDatabase.getInstance().getReference("configs/wallpaperhd").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    System.out.println("Database configs/wallpaperhd: " + new Gson().toJson(snapshot.getValue(ConfigNode.class)));
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
            App.settle();
            // follow runs after settle so screens started by work that settle finished are opened
            // too.
            follow(activity);
        }
        SharedPreferences once = activity.getSharedPreferences("once", Context.MODE_PRIVATE);

        Gallery gallery = activity.findViewById(R.id.beverages);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers: "
                + String.join(", ", activity.getResources().getStringArray(R.array.aides)));
        gallery.setSelection(Integer.getInteger("select", 0));
        App.settle();
        // Positions wrap with view % count: views=5 over three items asks for positions 0, 1, 2, 0
        // and 1; each view is settled and followed because a view may start another screen.
        for (int view = 0; view < Integer.getInteger("views", 0); view++) {
            gallery.getAdapter().getView(view % gallery.getCount(), null, gallery);
            App.settle();
            follow(activity);
        }
        Drawable preview = activity.<android.widget.ImageView>findViewById(R.id.raton).getDrawable();
        System.out.println("Selected: " + activity.getResources().getStringArray(R.array.bhadranidhi)[gallery.getSelectedItemPosition()]
                + ", preview " + preview.getIntrinsicWidth() + "x" + preview.getIntrinsicHeight());
        screenshot(activity, "piyush");

        String press = System.getProperty("press");
        if (press != null) {
            // Granted before the click so the press runs with storage permission, as the options
            // describe.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            System.out.println("Pressed: " + press);
            // press must name a view id in the app's own package, resolved at run time with
            // getIdentifier.
            activity.findViewById(activity.getResources().getIdentifier(press, "id", activity.getPackageName())).performClick();
            App.settle();
            follow(activity);
            // The shadow keeps the bitmap set as the system wallpaper; null means none was set.
            Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            if (wallpaper != null) {
                System.out.println("Device wallpaper: " + wallpaper.getWidth() + "x" + wallpaper.getHeight()
                        + ", colour #" + Integer.toHexString(wallpaper.getPixel(0, 0)));
            }
            // listFiles gives null when the folder can't be listed, and the loop then runs zero
            // times.
            File[] downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
            for (File saved : downloads == null ? new File[0] : downloads) {
                System.out.println("Downloads: " + saved.getName() + " (" + saved.length() + " bytes)");
            }
            // The resolver records each insert, since App.device registered no real provider for
            // "media".
            for (ShadowContentResolver.InsertStatement row : shadowOf(activity.getContentResolver()).getInsertStatements()) {
                System.out.println("MediaStore row in " + row.getUri() + ": " + row.getContentValues());
            }
        }
        // Preference values are printed under their stored keys; absent ones show as 0 or empty.
        System.out.println("Result code: " + shadowOf(activity).getResultCode() + "; treaty \"" + once.getString("treaty", "")
                + "\"; navajo " + once.getLong("navajo", 0) + ", pgsql " + once.getLong("pgsql", 0)
                + ", metres " + once.getLong("metres", 0) + ", berger " + once.getLong("berger", 0)
                + "; today's impressions launch " + AdDispatcher.impressionsToday(activity, "launch") + ", browse " + AdDispatcher.impressionsToday(activity, "browse")
                + "; clicks and finishes browse " + AdDispatcher.clicksToday(activity, "browse"));
    }

    /** Opens each screen that the activity started, and hands the wait screen's result back. */
    private void follow(piyush activity) throws Exception {
        // getNextStartedActivity removes each intent it returns, so the loop ends once every
        // started screen, including any started while handling a result, has been taken.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // A share goes through a chooser; the inner intent is printed, and the permission note
            // appears only when the flags equal exactly FLAG_GRANT_READ_URI_PERMISSION.
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Chooser \"" + next.getStringExtra(Intent.EXTRA_TITLE) + "\": " + send.getAction() + " "
                        + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM)
                        + (send.getFlags() == Intent.FLAG_GRANT_READ_URI_PERMISSION ? " (read permission granted)" : ""));
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(xlibs.class.getName())) {
                xlibs wait = Robolectric.buildActivity(xlibs.class, next).setup().get();
                System.out.println("Wait screen: \"" + App.textOf(wait) + "\" for " + next.getLongExtra("wandering", 0) + " ms");
                screenshot(wait, "xlibs");
                // Advancing the clock by the "wandering" wait lets the screen's timer finish it,
                // as in waitScreenShowsItsTextThenReturnsOk.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next.getLongExtra("wandering", 0)));
                System.out.println("Wait screen returned " + (shadowOf(wait).getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "no result")
                        + " with extras " + String.join(", ", shadowOf(wait).getResultIntent().getExtras().keySet()));
                // Passing the same intent back lets piyush match the result to its request; settle
                // then runs what the result started.
                shadowOf(activity).receiveResult(next, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
                App.settle();
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(broker.class.getName())) {
                // The result screen only shows text, so it is built, printed and captured.
                broker result = Robolectric.buildActivity(broker.class, next).setup().get();
                System.out.println("Result screen: \"" + App.textOf(result) + "\"");
                screenshot(result, "broker");
            }
        }
    }

    private void screenshot(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view has its size after setup, and drawing it into an ARGB bitmap captures
        // what the screen shows.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when missing; PNG is lossless, so the quality 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
