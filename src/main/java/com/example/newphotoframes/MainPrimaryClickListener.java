/*
 * Click handler that forwards any click on its view to MainActivity.launchCamera, ignoring which
 * view was clicked.
 */
package com.example.newphotoframes;

import android.view.View;

class MainPrimaryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPrimaryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.launchCamera();
    }
}
