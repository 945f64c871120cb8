package android.app.wallpaper;

/**
 * Empty: Robolectric 4.18.1's wallpaper shadow refers to this SDK 36 class, which the SDK 35
 * android-all lacks, so setting a wallpaper throws NoClassDefFoundError without it.
 */
public final class WallpaperDescription {
}
