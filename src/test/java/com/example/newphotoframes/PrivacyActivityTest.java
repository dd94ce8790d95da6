/*
 * Covers PrivacyActivity's two start paths, decided by the boolean privacycheck in the shared
 * preferences named after the package. On first launch the consent layout is visible with a link
 * to privacy_url. Its start button stores the flag, opens MainActivity and finishes. Once the flag
 * is set, the layout is gone and MainActivity opens after a delay.
 */
package com.example.newphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.playflipzone.peacockphotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);
    }

    @Test
    public void firstLaunchShowsConsentAndStartOpensHome() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.privacyLayout.getVisibility());
        Spanned text = (Spanned) activity.privacyText.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // The text is Spanned, so the link is checked as a URLSpan rather than as plain text.
        assertEquals(activity.getString(R.string.privacy_url), links[0].getURL());

        activity.startButton.performClick();
        assertTrue(prefs().getBoolean("privacycheck", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOpensHomeAfterThreeSeconds() throws InterruptedException {
        prefs().edit().putBoolean("privacycheck", true).commit();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.GONE, activity.privacyLayout.getVisibility());
        // After 2 s of real waiting, nothing may have started yet.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent next = null;
        // Polls up to 40 × 100 ms more, so MainActivity must start between about 2 and 6 s after
        // creation.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
