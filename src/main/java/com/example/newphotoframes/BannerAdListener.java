package com.example.newphotoframes;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final AdBaseActivity activity;

    BannerAdListener(AdBaseActivity adBaseActivity) {
        this.activity = adBaseActivity;
    }

    @Override
    public void d() {
        // The container hidden during setup becomes visible when an ad arrives.
        this.activity.bannerContainer.setVisibility(View.VISIBLE);
        super.d();
    }
}
