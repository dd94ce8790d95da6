/*
 * Click handler that forwards clicks to MainActivity.pickFromGallery; the clicked view itself is
 * ignored.
 */
package com.example.newphotoframes;

import android.view.View;

class MainSecondaryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSecondaryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickFromGallery();
    }
}
