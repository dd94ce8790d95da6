/*
 * Dialog button handler for MainActivity. It closes the dialog and opens the app's details page in
 * the system settings, addressed by a package URI built from the activity's package name.
 */
package com.example.newphotoframes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class SettingsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Opens this app's page in the system settings, where the permissions can be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds package:<name>, the form the details screen takes.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
