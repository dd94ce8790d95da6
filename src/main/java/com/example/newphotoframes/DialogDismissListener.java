/*
 * Dialog button handler for MainActivity dialogs that closes the dialog with dismiss, so any
 * cancel listener on the dialog is not triggered.
 */
package com.example.newphotoframes;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
