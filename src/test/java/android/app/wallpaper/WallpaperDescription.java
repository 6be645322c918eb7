// Empty on purpose: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, and
// without it the first wallpaper call on SDK 35 fails with NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
