/*
 * Base activity that gives its subclasses a banner ad and an interstitial ad tied to the activity
 * lifecycle. A subclass calls setBannerContainer with a layout id. That finds the LinearLayout and
 * builds a banner into it, which stays hidden until BannerAdListener shows it. loadInterstitial
 * creates a fresh interstitial whose InterstitialAdListener calls onInterstitialReady and
 * onInterstitialClosed, which are empty hooks subclasses can override. keepInterstitial decides
 * whether onPause and onBackPressed drop the interstitial reference, and showInterstitial does
 * nothing once that reference is null.
 */
package com.example.newphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.playflipzone.peacockphotoframes.R;

public class AdBaseActivity extends AppCompatActivity {
    /**
     * Public because InterstitialAdListener reads it to pass the ad to onInterstitialReady; it is
     * null before loadInterstitial and after a pause or back press when keepInterstitial is false.
     */
    public InterstitialAd interstitialAd;
    LinearLayout bannerContainer;
    /**
     * Set by each loadInterstitial call; when false, InterstitialAdListener also fires
     * onInterstitialReady, and pauses or back presses discard the ad.
     */
    boolean keepInterstitial = false;
    private AdView bannerAd;
    private ProgressDialog progressDialog;

    private void setupBannerAd() {
        // Banner stays hidden until an ad has loaded
        this.bannerContainer.setVisibility(View.GONE);
        this.bannerAd = new AdView(getActivity());
        this.bannerAd.setAdSize(AdSize.g);
        this.bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_banner));
        this.bannerAd.setAdListener(new BannerAdListener(this));
        this.bannerAd.loadAd(AppUtils.buildAdRequest());
        this.bannerContainer.addView(this.bannerAd);
    }

    public void onInterstitialReady(InterstitialAd ad) {
    }

    /**
     * Each call replaces any earlier interstitial with a new one and starts loading it at once.
     */
    public void loadInterstitial(boolean keep) {
        this.keepInterstitial = keep;
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_interstitial));
        this.interstitialAd.loadAd(AppUtils.buildAdRequest());
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // Below API 23 permissions are granted at install, so the check passes; a null context, a
        // null array or an empty array also counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // One missing permission returns false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The id must name a LinearLayout in the current content view, since setupBannerAd uses the
     * container straight away.
     */
    public void setBannerContainer(int containerId) {
        this.bannerContainer = (LinearLayout) findViewById(containerId);
        setupBannerAd();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Swallows any exception, so a failing dismiss cannot propagate out of onDestroy or the
     * interstitial close callback.
     */
    protected void dismissProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    public void onInterstitialClosed() {
    }

    /**
     * Does nothing when no interstitial is held; exceptions from the ad calls are printed and
     * swallowed.
     */
    public void showInterstitial() {
        try {
            if (this.interstitialAd != null && this.interstitialAd.b()) {
                this.interstitialAd.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!this.keepInterstitial) {
            this.interstitialAd = null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // The banner is only non-null after setBannerContainer, so activities without a banner
        // skip the ad calls here and in onPause and onResume.
        if (this.bannerAd != null) {
            this.bannerAd.a();
        }
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        // Only the home item finishes; other items return false.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        // Returns true even when finish throws, so the home press is always reported as handled.
        try {
            finish();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onPause() {
        if (this.bannerAd != null) {
            this.bannerAd.b();
        }
        if (!this.keepInterstitial) {
            this.interstitialAd = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.c();
        }
    }
}
