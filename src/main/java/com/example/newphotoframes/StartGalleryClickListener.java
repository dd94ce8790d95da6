/*
 * Click handler that opens LoadImage when every required permission is held, and otherwise asks
 * MainActivity to show its consent dialog.
 */
package com.example.newphotoframes;

import android.content.Intent;
import android.view.View;

class StartGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartGalleryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Below API 23 hasPermissions always passes, so the consent dialog can only appear on
        // newer versions.
        if (!this.activity.hasPermissions(this.activity, MainActivity.requiredPermissions)) {
            this.activity.showConsentDialog(789);
        } else {
            this.activity.startActivity(new Intent(this.activity, LoadImage.class));
        }
    }
}
