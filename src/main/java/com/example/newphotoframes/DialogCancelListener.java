/*
 * Dialog button handler that cancels its dialog, which fires any cancel listener set on it rather
 * than a plain dismissal.
 */
package com.example.newphotoframes;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final AdManager manager;

    DialogCancelListener(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
