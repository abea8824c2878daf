/*
 * Stand-in for android.app.wallpaper.WallpaperDescription, a class that Android SDK 35 lacks but
 * that Robolectric 4.18.1's WallpaperManager shadow names. Test sources only: it lets
 * WallpaperManager run under Robolectric. It has no members because nothing here calls one.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
