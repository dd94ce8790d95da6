/*
 * Ad callback that calls MainActivity.openSavedGallery when the ad closes, so that screen follows
 * the ad.
 */
package com.example.newphotoframes;

class MainAdCallback implements AdManager.AdCallback {
    final MainActivity activity;

    MainAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.openSavedGallery();
    }
}
