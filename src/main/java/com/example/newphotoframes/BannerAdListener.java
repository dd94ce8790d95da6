package com.example.newphotoframes;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final AdBaseActivity activity;

    BannerAdListener(AdBaseActivity adBaseActivity) {
        this.activity = adBaseActivity;
    }

    @Override
    public void d() {
        // The container hidden during setup becomes visible (0 is View.VISIBLE) when an ad
        // arrives.
        this.activity.bannerContainer.setVisibility(0);
        super.d();
    }
}
