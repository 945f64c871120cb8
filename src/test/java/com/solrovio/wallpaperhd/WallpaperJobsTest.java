/*
 * Drives the piyush screen under Robolectric through its three jobs for the item at gallery
 * position 1: setting it as the system wallpaper, saving it to the public Downloads folder and
 * sharing it through a chooser. The tests compare output pixels or bytes with that item's
 * drawable, read counts left in the once preferences and check that broker is started afterwards.
 * Saving and sharing are also run without the storage permission, answering the runtime request by
 * hand through onRequestPermissionsResult.
 */
package com.solrovio.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {
    private piyush activity;
    private SharedPreferences once;

    /**
     * Every test works on gallery position 1; settle runs after the selection so each test starts
     * from a settled screen.
     */
    @Before
    public void selectTheSecondWallpaper() {
        App.device();
        activity = App.launch();
        once = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        ((Gallery) activity.findViewById(R.id.beverages)).setSelection(1);
        App.settle();
    }

    @Test
    public void setWallpaper() {
        // The venu button sets the wallpaper: pixel (0,0) of the system wallpaper must match
        // colourOf(activity, 1), the result code must be RESULT_OK, navajo and pgsql must each
        // count 1, and broker must be started next.
        activity.findViewById(R.id.venu).performClick();
        App.settle();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        assertEquals(App.colourOf(activity, 1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, once.getLong("navajo", 0));
        assertEquals(1, once.getLong("pgsql", 0));
        assertEquals(broker.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveTwiceLeavesOneCopyInDownloads() throws Exception {
        // Granting first makes each click save at once instead of asking for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.capacity).performClick();
        activity.findViewById(R.id.capacity).performClick();
        // The saved file equals the drawable's raw bytes, so the image is copied, not re-encoded,
        // and two clicks still leave the single wallpaperhd_forest.png.
        assertArrayEquals(resourceBytes(1), Files.readAllBytes(saved("forest").toPath()));
        List<?> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        ContentValues row = ((org.robolectric.shadows.ShadowContentResolver.InsertStatement) inserts.get(0)).getContentValues();
        assertEquals(saved("forest").getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/*", row.getAsString("mime_type"));
        // metres and berger both count every click, so two saves give 2 each.
        assertEquals(2, once.getLong("metres", 0));
        assertEquals(2, once.getLong("berger", 0));
        assertEquals(broker.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAndShareWaitForStoragePermission() throws Exception {
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.capacity).performClick();
        // Without a grant, the click only requests WRITE_EXTERNAL_STORAGE; the test answers the
        // request below by calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        screen.getNextStartedActivity(); // the system's permission dialog
        // A denial must leave no file and start no activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved("forest").exists());
        assertNull(screen.getNextStartedActivity());

        // Granting with the same request code runs the pending save: the file appears with the
        // position-1 colour and broker opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(App.colourOf(activity, 1), App.colourOf(saved("forest")));
        assertEquals(broker.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // The drafted button asks for the permission again, and once it is granted it opens the
        // chooser.
        activity.findViewById(R.id.drafted).performClick();
        request = screen.getLastRequestedPermission();
        screen.getNextStartedActivity();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, screen.getNextStartedActivity().getAction());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.drafted).performClick();
        // The share opens a chooser titled Share wallpaper via that wraps a SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the content URI; the mask checks that one
        // flag and ignores any others.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses authority com.solrovio.wallpaperhd and path images/image.png, which maps to
        // the cache dir file checked below; that file must hold the selected image.
        assertEquals("content://com.solrovio.wallpaperhd/images/image.png", stream.toString());
        File shared = new File(activity.getCacheDir(), "images/image.png");
        assertEquals(App.colourOf(activity, 1), App.colourOf(shared));
    }

    @Test
    public void resultScreenShowsTheMessageTheSaveLeft() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.capacity).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Starts broker with the exact intent the save sent, and setup runs it through create,
        // start and resume so its text is on screen.
        broker result = Robolectric.buildActivity(broker.class, opened).setup().get();
        assertEquals("Saved to Downloads: wallpaperhd_forest.png", App.textOf(result));
    }

    private File saved(String name) {
        // The expected save location is wallpaperhd_<name>.png in the public Downloads directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaperhd_" + name + ".png");
    }

    private byte[] resourceBytes(int position) throws Exception {
        // Takes the name at this position in the bhadranidhi array and opens the drawable of that
        // name as raw bytes, with no decoding, so it can be compared byte for byte with the saved
        // file; transferTo needs Java 9 or later.
        String name = activity.getResources().getStringArray(R.array.bhadranidhi)[position];
        InputStream in = activity.getResources().openRawResource(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
