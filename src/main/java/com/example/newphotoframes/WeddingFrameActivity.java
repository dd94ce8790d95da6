/*
 * Reads the photo path and frame resource id from the launching intent and shows them in two
 * stacked ImageViews. The save button's MainClickListener opens a modal ProgressDialog into
 * waitDialog and starts a background thread with a DelayedRunnable. From there, DelayedUiUpdate
 * reads imagePath, frameId and waitDialog back from this activity. waitDialog stays null until the
 * first click.
 */
package com.example.newphotoframes;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.playflipzone.peacockphotoframes.R;

/**
 * Shows the photo with the chosen frame over it; the save button writes both as one picture.
 */
public class WeddingFrameActivity extends AdBaseActivity {
    String imagePath;
    int frameId;
    ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_frame);
        imagePath = getIntent().getStringExtra("imgpath");
        // Without a frame extra, the first frame is used.
        frameId = getIntent().getIntExtra("frame", GalleryActivity.frames[0]);

        ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        ((ImageView) findViewById(R.id.frame)).setImageResource(frameId);
        Button saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(new MainClickListener(this));
    }

    class MainClickListener implements View.OnClickListener {
        final WeddingFrameActivity activity;

        MainClickListener(WeddingFrameActivity weddingFrameActivity) {
            this.activity = weddingFrameActivity;
        }

        @Override
        public void onClick(View view) {
            activity.waitDialog = ProgressDialog.show(activity, null, "Saving your picture...", true);
            new Thread(new DelayedRunnable(this)).start();
        }
    }
}
