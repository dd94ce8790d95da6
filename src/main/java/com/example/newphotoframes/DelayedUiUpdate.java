/*
 * Runs around a DelayedRunnable, through which it reaches the WeddingFrameActivity whose save
 * button started the work. run merges that activity's photo (imagePath) and frame resource
 * (frameId) into one bitmap and writes it to the folder LoadImage lists. It then dismisses the
 * waitDialog that MainClickListener opened and toasts either the saved file name or the failure.
 */
package com.example.newphotoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Draws the frame over the photo and saves the result as a JPEG, on the UI thread
class DelayedUiUpdate implements Runnable {

	final DelayedRunnable runnable;

	DelayedUiUpdate(DelayedRunnable delayedRunnable)
	{
		runnable = delayedRunnable;
	}

	@Override
	public void run()
	{
	WeddingFrameActivity activity = runnable.listener.activity;
	// A Canvas can only draw into a mutable bitmap, and decodeFile returns an immutable one, hence
	// the mutable ARGB_8888 copy.
	Bitmap picture = BitmapFactory.decodeFile(activity.imagePath).copy(Bitmap.Config.ARGB_8888, true);
	Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), activity.frameId);
	// The frame is stretched over the whole photo.
	new Canvas(picture).drawBitmap(frame, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);

	File dir = new File(AppUtils.getSaveDirectory(activity, false, false, true));
	dir.mkdirs();
	// The millisecond timestamp keeps the names of successive saves apart.
	File file = new File(dir, "Frame_" + System.currentTimeMillis() + ".jpg");
	String message;
	try (FileOutputStream out = new FileOutputStream(file)) {
		picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
		message = "Saved " + file.getName();
	} catch (IOException e) {
		e.printStackTrace();
		message = "Could not save the picture";
	}
	// Reached on success and on failure alike, so the wait dialog closes whatever the outcome of
	// the write.
	activity.waitDialog.dismiss();
	Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
