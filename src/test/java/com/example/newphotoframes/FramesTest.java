/*
 * End-to-end run of the camera path. A 200×200 solid green PNG is written where MainActivity's
 * capture expects it, and the capture result opens GalleryActivity. The second frame is picked and
 * applied, and WeddingFrameActivity's save is driven to completion by idling the main looper while
 * polling the save folder. The saved JPEG is then sampled: the centre must keep the photo colour,
 * and a point near the left edge must take the frame's colour.
 */
package com.example.newphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Gallery;

import com.playflipzone.peacockphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    static final int PHOTO_COLOR = Color.rgb(30, 200, 40);

    static byte[] photoBytes() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded photo is exactly PHOTO_COLOR before the lossy JPEG save.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void assertColor(int expected, int actual) {
        // JPEG changes colours slightly, so each channel may differ by up to 11.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 12);
        assertTrue(Math.abs(Color.green(expected) - Color.green(actual)) < 12);
        assertTrue(Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void secondFrameAppliedAndSavedOverThePhoto() throws Exception {
        MainActivityTest.grantPermissions();
        MainActivityTest.clearFileProviderCache();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Afterwards imagePath names the file the capture should fill; the test plays the camera
        // by writing the photo bytes itself.
        main.launchCamera();
        try (FileOutputStream out = new FileOutputStream(main.imagePath)) {
            out.write(photoBytes());
        }
        // Null data is enough, since the photo is read from imagePath rather than from the result
        // intent.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Gallery frames = gallery.findViewById(R.id.frameGallery);
        assertEquals(3, frames.getAdapter().getCount());
        // Position 1 selects frames[1], which is why frame2 is expected below.
        frames.performItemClick(null, 1, 1);
        assertTrue(gallery.interstitialAd.b());
        gallery.findViewById(R.id.applyFrame).performClick();
        assertFalse(gallery.interstitialAd.b());

        Intent framed = shadowOf(gallery).getNextStartedActivity();
        assertEquals(R.drawable.frame2, framed.getIntExtra("frame", 0));
        WeddingFrameActivity wedding = Robolectric.buildActivity(WeddingFrameActivity.class, framed).setup().get();
        File dir = new File(AppUtils.getSaveDirectory(wedding, false, false, true));
        long start = System.currentTimeMillis();
        wedding.findViewById(R.id.save).performClick();
        assertTrue(wedding.waitDialog.isShowing());
        File[] saved = null;
        // Polls every 100 ms for up to 8 s; each idle runs work posted to the main looper, so the
        // save can finish on the UI thread.
        while (System.currentTimeMillis() - start < 8000 && (saved == null || saved.length == 0)) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            saved = dir.listFiles();
        }
        // The save must not complete sooner than 4 s after the click.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertFalse(wedding.waitDialog.isShowing());
        // Only one file is expected, so saved[0] is the freshly written Frame_ picture.
        assertEquals("Saved " + saved[0].getName(), ShadowToast.getTextOfLatestToast());
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertColor(PHOTO_COLOR, picture.getPixel(100, 100));
        // x = 4 lies in the frame's border, so the frame covers the photo there.
        assertColor(Color.rgb(192, 20, 60), picture.getPixel(4, 100));
    }
}
