/*
 * Item click handler for LoadImage that remembers the tapped index and shows that file in the
 * preview.
 */
package com.example.newphotoframes;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final LoadImage activity;

    ImageItemClickListener(LoadImage loadImage) {
        this.activity = loadImage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedIndex = position;
        // position indexes imageFiles directly, so the adapter must list files in the same order
        // as that array.
        this.activity.previewImage.setImageURI(Uri.fromFile(this.activity.imageFiles[position]));
    }
}
