/*
 * Accept button for the privacy screen that stores privacycheck as true and then moves on to the
 * main activity.
 */
package com.example.newphotoframes;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class PrivacyAcceptListener implements View.OnClickListener {
    final PrivacyActivity activity;

    PrivacyAcceptListener(PrivacyActivity privacyActivity) {
        this.activity = privacyActivity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putBoolean("privacycheck", true);
        // commit writes synchronously, so the flag is saved before openMainActivity runs; the
        // preferences file is named after the package.
        edit.commit();
        this.activity.openMainActivity();
    }
}
