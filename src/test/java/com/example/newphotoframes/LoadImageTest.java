/*
 * Checks the saved-pictures path from MainActivity. The savedgallery button first asks for consent
 * and requests permissions with code 789, and a granted result opens LoadImage. LoadImage lists
 * nothing for an empty folder, then lists two saved files and previews the tapped one.
 */
package com.example.newphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;

import com.playflipzone.peacockphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoadImageTest {
    /**
     * Writes a blank JPEG whose width identifies it later; the height is fixed at 40.
     */
    private static void save(File file, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static LoadImage open(Intent intent) {
        return Robolectric.buildActivity(LoadImage.class, intent).setup().get();
    }

    @Test
    public void savedGalleryAfterConsentListsPicturesAndShowsTappedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.savedgallery).performClick();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(789, shadowOf(main).getLastRequestedPermission().requestCode);
        MainActivityTest.grantPermissions();
        // Drops everything started so far, so the next started activity is the one the grant
        // opens.
        shadowOf(main).clearNextStartedActivities();

        // The grant is delivered by calling the callback directly with the same code 789.
        main.onRequestPermissionsResult(789, MainActivity.requiredPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView empty = open(shadowOf(main).getNextStartedActivity()).findViewById(R.id.savedList);
        assertEquals(0, empty.getAdapter().getCount());

        File dir = new File(AppUtils.getSaveDirectory(main, false, false, true));
        dir.mkdirs();
        save(new File(dir, "Frame_1.jpg"), 30);
        save(new File(dir, "Frame_2.jpg"), 70);
        // Permissions are granted by now, so this click is expected to open LoadImage straight
        // away.
        main.findViewById(R.id.savedgallery).performClick();
        LoadImage load = open(shadowOf(main).getNextStartedActivity());
        ListView list = load.findViewById(R.id.savedList);
        assertEquals(2, list.getAdapter().getCount());
        // Files are sorted by path, so position 1 is Frame_2.jpg, the 70-pixel-wide one.
        list.performItemClick(null, 1, 1);
        assertEquals(1, load.selectedIndex);
        assertEquals(70, ((BitmapDrawable) load.previewImage.getDrawable()).getBitmap().getWidth());
    }
}
