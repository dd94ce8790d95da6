/*
 * Turns a gallery pick into a local file that MainActivity can use. handleResult copies the picked
 * content stream into IMG_gallery.tmp under the app-named folder on external storage and records
 * its path in galleryPath. It then either calls c() on the interstitial or runs the callback
 * directly. The interstitial is created and its load requested in the constructor, so it can be
 * ready by the time handleResult runs. Both paths end in callback.onAdClosed, so setCallback has
 * to come first. A failed copy shows an alert and leaves galleryPath unchanged.
 */
package com.example.newphotoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.playflipzone.peacockphotoframes.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the picture chosen in the gallery picker next to the camera's temporary photo, shows an
 * interstitial, and hands on to the callback once that has closed.
 */
public class AdManager {
    final MainActivity activity;
    /**
     * Set only after the whole stream was copied and before the callback can run, so it is in
     * place once onAdClosed fires.
     */
    String galleryPath;
    private AdCallback callback;
    private final InterstitialAd interstitialAd;

    public interface AdCallback {
        void onAdClosed();
    }

    AdManager(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.interstitialAd = new InterstitialAd(mainActivity);
        this.interstitialAd.setAdUnitId(mainActivity.getResources().getString(R.string.ad_unit_interstitial));
        this.interstitialAd.loadAd(AppUtils.buildAdRequest());
        this.interstitialAd.setAdListener(new ClosedListener());
    }

    void setCallback(AdCallback adCallback) {
        this.callback = adCallback;
    }

    void handleResult(Intent data) {
        // A null intent and an intent without data both lead to the same no-picture alert below.
        Uri uri = data == null ? null : data.getData();
        // Same folder as MainActivity.createImageUri.
        File dir = new File(Environment.getExternalStorageDirectory(), this.activity.getResources().getString(R.string.app_name));
        dir.mkdirs();
        // The name is fixed, so each pick overwrites the previous copy.
        File file = new File(dir, "IMG_gallery.tmp");
        try {
            if (uri == null) {
                // Thrown into the catch below so that a missing pick and a failed read share one
                // alert.
                throw new FileNotFoundException("no picture chosen");
            }
            try (InputStream in = this.activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time and stops when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // No callback runs on this path, so the caller stays on its screen; the OK button is
            // handled by DialogCancelListener.
            new AlertDialog.Builder(this.activity)
                    .setTitle("No picture")
                    .setMessage("The chosen picture could not be read.")
                    .setPositiveButton("OK", new DialogCancelListener(this))
                    .show();
            return;
        }
        this.galleryPath = file.getAbsolutePath();
        // Without a loaded ad the callback runs at once.
        if (this.interstitialAd.b()) {
            this.interstitialAd.c();
        } else {
            this.callback.onAdClosed();
        }
    }

    /**
     * Registered in the constructor; its a override runs the base method and then the callback, so
     * the caller continues once the interstitial is done.
     */
    class ClosedListener extends AdListener {
        @Override
        public void a() {
            super.a();
            callback.onAdClosed();
        }
    }
}
