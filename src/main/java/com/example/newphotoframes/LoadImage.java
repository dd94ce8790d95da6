/*
 * Reads the save folder once in onCreate, sorts the files by path and shows their names in
 * savedList. Files saved later therefore appear only when the screen is opened again.
 * ImageItemClickListener is handed this activity, and a tap leaves the tapped index in
 * selectedIndex and its picture in previewImage.
 */
package com.example.newphotoframes;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.playflipzone.peacockphotoframes.R;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the pictures saved by WeddingFrameActivity; the tapped one shows in previewImage.
 */
public class LoadImage extends AdBaseActivity {
    int selectedIndex;
    ImageView previewImage;
    /**
     * Kept in the same order as the names shown, so a list position indexes this array directly.
     */
    File[] imageFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_image);
        previewImage = (ImageView) findViewById(R.id.previewImage);

        // Same folder that DelayedUiUpdate saves to; without it the list is empty.
        File[] files = new File(AppUtils.getSaveDirectory(this, false, false, true)).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the empty array keeps
        // the sort and the loop working.
        imageFiles = files == null ? new File[0] : files;
        Arrays.sort(imageFiles);
        String[] names = new String[imageFiles.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = imageFiles[i].getName();
        }
        ListView list = (ListView) findViewById(R.id.savedList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new ImageItemClickListener(this));
    }
}
