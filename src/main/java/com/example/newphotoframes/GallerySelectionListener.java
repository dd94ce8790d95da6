/*
 * Keeps GalleryActivity.selectedPosition in step with the adapter view's selection; item clicks
 * write the same static field.
 */
package com.example.newphotoframes;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
    final GalleryActivity activity;

    GallerySelectionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        GalleryActivity.selectedPosition = position;
    }

    /**
     * Clearing the selection leaves the last stored position in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
