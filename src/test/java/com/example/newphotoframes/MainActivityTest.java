/*
 * Robolectric tests for MainActivity's entry points and for the ad base class. grantPermissions,
 * clearFileProviderCache and click are shared with FramesTest and LoadImageTest. The cases cover
 * the consent dialog shown before permissions and the denied-permission dialog with its settings
 * button. They also cover the camera path through a FileProvider content URI, including a result
 * that arrives after the activity was recreated. The rest cover the gallery path through
 * AdManager's copy, an empty gallery result, and banner, interstitial, back and home handling.
 */
package com.example.newphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.playflipzone.peacockphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Grants every permission MainActivity asks for, so its actions go ahead without the consent
     * dialog.
     */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.requiredPermissions);
    }

    /** FileProvider caches the first test's storage root in a static; each test has its own. */
    static void clearFileProviderCache() throws ReflectiveOperationException {
        // The field is private and static, so reflection is the only way in; emptying it makes the
        // next lookup use the current test's storage paths.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work the click posts, such as the listener call and the dismissal, before the
        // test checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPermissionsConsentDialogAllowAsksAndCancelCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.consent_title), shadowOf(dialog).getTitle());
        // The positive button must request requiredPermissions and close the dialog.
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(MainActivity.requiredPermissions, request.requestedPermissions);
        assertFalse(dialog.isShowing());

        // Permissions are still missing, so the camera action shows the consent dialog again;
        // cancel must close it without making a new request.
        activity.launchCamera();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // The same request object means no second permission request was made.
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void cameraWritesToProviderUriAndResultOpensFrames() throws Exception {
        grantPermissions();
        clearFileProviderCache();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With permissions granted, no consent dialog appears at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.fromcamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The codes asserted across these tests are 34 for the camera, 12 for the gallery, 123 for
        // the camera's permission request and 789 for the saved gallery's.
        assertEquals(34, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_CONTENT, output.getScheme());
        // The output must be a content URI under the app's FileProvider authority, not a file URI.
        assertEquals("com.playflipzone.peacockphotoframes.provider", output.getAuthority());

        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent frames = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), frames.getComponent().getClassName());
        assertEquals(activity.imagePath, frames.getStringExtra("imgpath"));

        // The system recreates the screen while the camera app is in front.
        String path = activity.imagePath;
        // The recreated instance must still know the path, so a result delivered to it opens
        // GalleryActivity with the same imgpath.
        activity = controller.recreate().get();
        activity.onActivityResult(34, Activity.RESULT_OK, null);
        assertEquals(path, shadowOf(activity).getNextStartedActivity().getStringExtra("imgpath"));
    }

    @Test
    public void refusedGrantBringsPermissionDeniedWithSettingsAndCancel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fromcamera).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Every requested permission is refused.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(123, MainActivity.requiredPermissions, denied);
        assertEquals("Permission denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // On this dialog the negative button opens the app's details page in the system settings.
        click(AlertDialog.BUTTON_NEGATIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(123, MainActivity.requiredPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Here the positive button only closes the dialog and starts nothing.
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryPickCopiesPictureAndOpensFramesAfterTheAd() throws Exception {
        grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fromGallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(12, chooser.requestCode);
        // The started intent is a chooser; the actual pick request sits in its EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        byte[] picture = FramesTest.photoBytes();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the PNG bytes for this URI, which
        // AdManager.handleResult copies.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // After posted work has run, GalleryActivity must have been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent frames = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), frames.getComponent().getClassName());
        // A default of true makes a missing isSession extra fail the check, so the gallery pick
        // must send false explicitly.
        assertFalse(frames.getBooleanExtra("isSession", true));
        // The copy must match the picked picture byte for byte.
        assertArrayEquals(picture, Files.readAllBytes(Paths.get(frames.getStringExtra("imgpath"))));
    }

    @Test
    public void galleryResultWithoutPictureShowsAlertAndStays() {
        grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.pickFromGallery();
        // An intent without data takes AdManager's no-picture alert path, and the activity must
        // neither move on nor finish.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Minimal AdBaseActivity subclass that counts its onInterstitialClosed calls.
     */
    public static class ProbeActivity extends AdBaseActivity {
        int closed;

        @Override
        public void onInterstitialClosed() {
            closed++;
        }
    }

    @Test
    public void adsBannerInterstitialBackPauseAndHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.rootViewGroup);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(main.bannerContainer.getChildAt(0) instanceof AdView);

        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbeActivity probe = controller.get();
        probe.loadInterstitial(false);
        shadowOf(Looper.getMainLooper()).idle();
        probe.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // One show must give exactly one close callback.
        assertEquals(1, probe.closed);

        // After the shown ad and a pause, the field is null. An ad then loaded with true survives
        // a pause and a back press, while one loaded with false is cleared by back.
        controller.pause();
        assertNull(probe.interstitialAd);
        probe.loadInterstitial(true);
        controller.resume().pause();
        assertTrue(probe.interstitialAd != null);
        probe.onBackPressed();
        assertTrue(probe.interstitialAd != null);
        probe.loadInterstitial(false);
        probe.onBackPressed();
        assertNull(probe.interstitialAd);

        // Items other than home return false; home returns true and finishes the activity.
        assertFalse(main.onOptionsItemSelected(new RoboMenuItem(R.id.fromcamera)));
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(main.isFinishing());
    }
}
