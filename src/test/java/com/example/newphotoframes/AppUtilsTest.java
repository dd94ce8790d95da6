/*
 * Pins down three behaviours under Robolectric. The first is how AppUtils.getSaveDirectory chooses
 * between its defaults and the custom folder preference. The second is how isDirectoryWritable
 * treats a new folder and an impossible one. The third is how ConvolutionFilter.applyConvolution
 * indexes its kernel, clamps channels and treats the border.
 */
package com.example.newphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the key that getSaveDirectory reads from the default shared preferences; commit
     * stores it before the next call.
     */
    private void setCustomDirectory(String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("save_image_directory_custom", path).commit();
    }

    @Test
    public void saveDirectoryDefaultsAndCustomPreference() throws Exception {
        // With the last flag true the result is the public Pictures folder without a trailing
        // slash; with it false, the next assert expects the storage root with a trailing slash.
        String pictures = Environment.getExternalStoragePublicDirectory("Pictures").getAbsolutePath() + "/New Photo Frames";
        assertEquals(pictures, AppUtils.getSaveDirectory(context, false, false, true));
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/New Photo Frames/",
                AppUtils.getSaveDirectory(context, false, false, false));

        File custom = new File(context.getFilesDir(), "custom");
        custom.mkdirs();
        setCustomDirectory(custom.getPath());
        // An existing custom folder wins and comes back with a slash appended.
        assertEquals(custom.getPath() + "/", AppUtils.getSaveDirectory(context, false, false, true));

        File plainFile = new File(context.getFilesDir(), "plain");
        plainFile.createNewFile();
        // A path below a plain file can never be created as a folder.
        String unusable = plainFile.getPath() + "/sub";
        setCustomDirectory(unusable);
        // With the third flag true, the unusable custom path is still returned with a slash; with
        // it false, the default Pictures path comes back instead.
        assertEquals(unusable + "/", AppUtils.getSaveDirectory(context, false, true, true));
        assertEquals(pictures, AppUtils.getSaveDirectory(context, false, false, true));
    }

    @Test
    public void directoryWritableWritesAndRemovesTestFile() throws Exception {
        String dir = context.getFilesDir().getPath() + "/out/";
        assertTrue(AppUtils.isDirectoryWritable(dir));
        // The probe file named mpp must be gone again after the check.
        assertFalse(new File(dir + "mpp").exists());

        File plainFile = new File(context.getFilesDir(), "plain");
        plainFile.createNewFile();
        // Yields false rather than throwing when the folder cannot exist.
        assertFalse(AppUtils.isDirectoryWritable(plainFile.getPath() + "/sub/"));
    }

    @Test
    public void convolutionUsesColumnRowWindowOffsetAndClamp() {
        Bitmap bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        bitmap.setPixel(0, 1, Color.rgb(100, 50, 10));
        bitmap.setPixel(1, 0, Color.rgb(7, 7, 40));
        // With the kernel read as kernel[column][row], centre (1,1) gets 3 × (100,50,10) from its
        // left neighbour and -1 × (7,7,40) from the pixel above, a raw (293,143,-10). The expected
        // (255,144,0) clamps red high and blue at 0, and green ends one above 143.
        ConvolutionFilter filter = new ConvolutionFilter(3);
        filter.setKernel(new double[][]{{0, 3, 0}, {-1, 0, 0}, {0, 0, 0}});

        Bitmap result = ConvolutionFilter.applyConvolution(bitmap, filter);
        assertEquals(Color.argb(255, 255, 144, 0), result.getPixel(1, 1));
        // Border pixels, where the 3×3 window would leave the image, stay 0, fully transparent.
        assertEquals(0, result.getPixel(0, 0));
        assertEquals(0, result.getPixel(2, 1));
    }
}
