/*
 * One launch checked end to end with native graphics: the app stores "wallpaperhd" under
 * "yamajith", the gallery offers one item per entry of R.array.aides, and selecting position 2
 * puts that wallpaper's full image in the preview, matched by its top-left pixel colour.
 */
package com.solrovio.wallpaperhd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
    @Test
    public void launchLoadsSettingsAndSelectionReachesThePreview() {
        App.device();
        piyush activity = App.launch();
        SharedPreferences once = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        assertEquals("wallpaperhd", once.getString("yamajith", ""));

        Gallery gallery = activity.findViewById(R.id.beverages);
        int count = activity.getResources().getStringArray(R.array.aides).length;
        assertEquals(count, gallery.getAdapter().getCount());

        gallery.setSelection(2);
        // The preview is read only after settle has run the background decodes and main-thread
        // work that the selection queued.
        App.settle();
        ImageView preview = activity.findViewById(R.id.raton);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(App.colourOf(activity, 2), shown.getPixel(0, 0));
    }
}
