/*
 * Dialog button handler for MainActivity that dismisses the dialog and does nothing else, leaving
 * the activity's state unchanged.
 */
package com.example.newphotoframes;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
