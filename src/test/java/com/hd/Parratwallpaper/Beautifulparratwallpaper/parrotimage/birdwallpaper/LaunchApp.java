/*
 * Starts whichever activity the manifest's launch intent names and waits up to about 5 s for the
 * preview image. It then draws the whole window into a bitmap, writes it as a PNG to
 * target/start.png under the working directory, and prints the gallery's count, selection and
 * preview state. The test asserts nothing, so it passes whenever launching, drawing and writing do
 * not throw.
 */
package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric as the host starts the manifest's launcher activity as
 * Android's launcher does, then saves a picture of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the class from the launch intent means a launcher entry that moves to another
        // activity is still followed.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ImageView preview = activity.findViewById(R.id.quoted);
        for (int i = 0; i < 500 && preview.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the width or height is 0, so the decor view must already be laid
        // out by setup.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery gallery = activity.findViewById(R.id.complied);
        System.out.println("Started " + activity.getLocalClassName() + ", screen saved to " + file);
        System.out.println("Gallery: " + gallery.getCount() + " pictures, selected position "
                + gallery.getSelectedItemPosition() + ", preview shown: " + (preview.getDrawable() != null));
    }
}
