/*
 * Click handler that makes GalleryActivity apply the current selection and then show an
 * interstitial, in that order.
 */
package com.example.newphotoframes;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // applySelection runs first, so it still runs when no interstitial is held and
        // showInterstitial does nothing.
        this.activity.applySelection();
        this.activity.showInterstitial();
    }
}
