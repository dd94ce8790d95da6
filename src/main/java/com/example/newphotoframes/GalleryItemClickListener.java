/*
 * Records the tapped position in GalleryActivity's static selectedPosition, which is shared by
 * every instance and also written by GallerySelectionListener.
 */
package com.example.newphotoframes;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryActivity activity;

    GalleryItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GalleryActivity.selectedPosition = position;
    }
}
