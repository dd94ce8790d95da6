/*
 * Shows the fixed frames array in a Gallery through a SimpleAdapter that maps each drawable id
 * onto R.id.frameImage. The click and selection listeners are handed this activity, and the chosen
 * index ends up in the static selectedPosition. The apply button calls applySelection, which sends
 * the incoming photo path and frames[selectedPosition] to WeddingFrameActivity. An interstitial
 * load is requested at creation.
 */
package com.example.newphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.SimpleAdapter;

import com.playflipzone.peacockphotoframes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the frames for the photo named by the "imgpath" extra; applying the chosen one opens
 * WeddingFrameActivity.
 */
public class GalleryActivity extends AdBaseActivity {
    /**
     * Gallery positions index this array directly, and WeddingFrameActivity falls back to its
     * first entry when no frame extra arrives, so the order matters.
     */
    static final int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    /**
     * Static, so it is shared by every instance and stays 0, the first frame, until changed.
     */
    static int selectedPosition;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        imagePath = getIntent().getStringExtra("imgpath");

        List<Map<String, Integer>> items = new ArrayList<>();
        for (int frame : frames) {
            Map<String, Integer> item = new HashMap<>();
            item.put("frame", frame);
            items.add(item);
        }
        Gallery gallery = (Gallery) findViewById(R.id.frameGallery);
        gallery.setAdapter(new SimpleAdapter(this, items, R.layout.frame_item, new String[]{"frame"}, new int[]{R.id.frameImage}));
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        gallery.setOnItemSelectedListener(new GallerySelectionListener(this));

        Button applyButton = (Button) findViewById(R.id.applyFrame);
        applyButton.setOnClickListener(new GalleryClickListener(this));
        loadInterstitial(false);
    }

    void applySelection() {
        Intent intent = new Intent(this, WeddingFrameActivity.class);
        intent.putExtra("imgpath", imagePath);
        // Position 1, for example, sends R.drawable.frame2.
        intent.putExtra("frame", frames[selectedPosition]);
        startActivity(intent);
    }
}
