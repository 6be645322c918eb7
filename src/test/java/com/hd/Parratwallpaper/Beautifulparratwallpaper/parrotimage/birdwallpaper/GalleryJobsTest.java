/*
 * Tests launch the socialist activity under Robolectric with native graphics, so bitmaps carry
 * real pixels. They then click its controls and check the wallpaper, the saved files, the
 * MediaStore rows, the share intents and the counters in the "refunds" preferences. The expected
 * picture is looked up by name from R.array.climb, using the resource type stored under "ferris".
 * The expected save path is built in Downloads from the "timeless", "banning" and "holidays"
 * values. The preview bitmap is filled in after layout, so one helper polls for it.
 */
package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Jobs 1 and 4 to 7: start, browse, set wallpaper, save and share, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobsTest {

    private socialist activity;
    private SharedPreferences prefs;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(socialist.class);
        prefs = activity.getSharedPreferences("refunds", Activity.MODE_PRIVATE);
    }

    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls at most 500 times, sleeping 10 ms each time (about 5 s), until the preview holds a
     * bitmap other than old. Passing null waits for any bitmap at all.
     */
    private Bitmap previewOtherThan(Bitmap old) throws InterruptedException {
        ImageView preview = activity.findViewById(R.id.quoted);
        for (int i = 0; i < 500 && (preview.getDrawable() == null
                || ((BitmapDrawable) preview.getDrawable()).getBitmap() == old); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    private static int centre(Bitmap shown) {
        // Samples the middle pixel; for a 1080 by 1920 bitmap that is the pixel at (540, 960).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private byte[] picture(int position) throws Exception {
        String name = activity.getResources().getStringArray(R.array.climb)[position];
        // getIdentifier returns 0 for an unknown name, and openRawResource(0) then throws
        // Resources.NotFoundException.
        int id = activity.getResources().getIdentifier(name, prefs.getString("ferris", ""), activity.getPackageName());
        try (InputStream in = activity.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    private File savedFile(int position) {
        String name = activity.getResources().getStringArray(R.array.climb)[position];
        // The file name is the picture name plus the "banning" and "holidays" values, placed in
        // the "timeless" folder under Downloads.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                prefs.getString("timeless", "") + "/" + name + prefs.getString("banning", "") + prefs.getString("holidays", ""));
    }

    private void assertOpensMessage() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(devadyumna.class.getName(), next.getComponent().getClassName());
        devadyumna message = Robolectric.buildActivity(devadyumna.class, next).setup().get();
        ViewGroup content = message.findViewById(android.R.id.content);
        // The default "?" differs from devadyumna's default "", so a missing "bomb" fails this
        // check.
        assertEquals(prefs.getString("bomb", "?"), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void startDecodesConfigFillsGalleryAndCachesDefaults() {
        Gallery gallery = activity.findViewById(R.id.complied);
        assertEquals(activity.getResources().getStringArray(R.array.soil).length, gallery.getCount());
        // The first launch caches the defaults at version voting, and its record contains the
        // "technical" value.
        assertEquals(prefs.getString("voting", ""), String.valueOf(prefs.getLong("centrally", 0)));
        assertTrue(prefs.getString("payouts", "").contains(prefs.getString("technical", "?")));
    }

    @Test
    public void selectingAPictureShowsItInThePreview() throws Exception {
        Bitmap first = previewOtherThan(null);
        int red = centre(first);
        ((Gallery) activity.findViewById(R.id.complied)).setSelection(1);
        int green = centre(previewOtherThan(first));
        // The first picture is mostly red at its centre, and the picture at position 1 is mostly
        // green.
        assertTrue(Color.red(red) > Color.green(red));
        assertTrue(Color.green(green) > Color.red(green));
    }

    @Test
    public void setWallpaperSetsPictureCountsAndOpensMessage() {
        activity.findViewById(R.id.claire).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // One wallpaper set adds 1 to "season" and 1 to "lime", and sets the message to the
        // "sussex" value.
        assertEquals(1, prefs.getLong("season", 0));
        assertEquals(1, prefs.getLong("lime", 0));
        assertEquals(prefs.getString("sussex", "?"), prefs.getString("bomb", ""));
        assertOpensMessage();
    }

    @Test
    public void saveCopiesPictureOnceEvenWhenSavedTwice() throws Exception {
        grantStorage();
        activity.findViewById(R.id.sportsbook).performClick();
        activity.findViewById(R.id.sportsbook).performClick();
        // Two saves leave one file with the raw bytes, add 2 to each counter, and add two
        // MediaStore rows under that path.
        assertArrayEquals(picture(0), Files.readAllBytes(savedFile(0).toPath()));
        assertEquals(2, prefs.getLong("michigan", 0));
        assertEquals(2, prefs.getLong("handsets", 0));
        try (Cursor records = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?",
                new String[] {savedFile(0).getAbsolutePath() + "%"}, null)) {
            assertEquals(2, records.getCount());
        }
        assertTrue(prefs.getString("bomb", "").endsWith(savedFile(0).getName()));
        assertOpensMessage();
    }

    @Test
    public void saveAsksForPermissionAndReplaysOnlyOnGrant() throws Exception {
        activity.findViewById(R.id.sportsbook).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // A denial writes nothing and counts nothing.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(savedFile(0).exists());
        assertEquals(0, prefs.getLong("michigan", 0));
        grantStorage();
        // The permission is granted on the shadow first, because replaying the save checks it
        // again.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(picture(0), Files.readAllBytes(savedFile(0).toPath()));
        assertEquals(1, prefs.getLong("michigan", 0));
    }

    @Test
    public void shareWritesPngAndOpensChooserWithContentUri() throws Exception {
        grantStorage();
        activity.findViewById(R.id.salt).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName(), uri.getAuthority());
        // Without the read grant, the app chosen to receive the share could not open the content
        // URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File written = new File(new File(activity.getCacheDir(), prefs.getString("revised", "")),
                uri.getLastPathSegment());
        byte[] png = Files.readAllBytes(written.toPath());
        // A PNG file starts with the bytes 0x89 'P' 'N' 'G', so byte 1 is 'P'.
        assertEquals('P', png[1]);
        System.out.println("SHARE " + uri + " type " + send.getType());
    }
}
