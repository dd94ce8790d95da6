/*
 * Forwards interstitial ad events to the owning AdBaseActivity.
 */
package com.example.newphotoframes;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final AdBaseActivity activity;

    InterstitialAdListener(AdBaseActivity adBaseActivity) {
        this.activity = adBaseActivity;
    }

    @Override
    public void a() {
        super.a();
        // Closes any progress dialog before the activity's close hook runs, so the hook starts
        // with no dialog on screen.
        this.activity.dismissProgress();
        this.activity.onInterstitialClosed();
    }

    /**
     * Load failures only reach the base class, and no activity hook is called.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void d() {
        super.d();
        // With keepInterstitial set, the ad is held for a later showInterstitial instead of being
        // handed to onInterstitialReady.
        if (!this.activity.keepInterstitial) {
            this.activity.onInterstitialReady(this.activity.interstitialAd);
        }
    }
}
