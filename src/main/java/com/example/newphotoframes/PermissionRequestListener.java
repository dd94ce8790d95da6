/*
 * Dialog button that closes the dialog and then asks the system for
 * MainActivity.requiredPermissions.
 */
package com.example.newphotoframes;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final int requestCode;

    PermissionRequestListener(MainActivity mainActivity, int requestCode) {
        this.activity = mainActivity;
        // The request code comes back in the activity's permission result callback, which lets it
        // tell which action asked.
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ActivityCompat.requestPermissions(this.activity, MainActivity.requiredPermissions, this.requestCode);
    }
}
