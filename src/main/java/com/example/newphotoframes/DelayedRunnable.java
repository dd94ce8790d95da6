package com.example.newphotoframes;

// Waits four seconds, then continues on the activity's UI thread
class DelayedRunnable implements Runnable{


	final WeddingFrameActivity.MainClickListener listener;
	
	DelayedRunnable(WeddingFrameActivity.MainClickListener mainclicklistener)
	{
		listener = mainclicklistener;
	}

	@Override
	public void run()
	{
	try {
		// Runs off the UI thread; the sleep must not happen on the main thread or the UI would
		// freeze for four seconds.
		Thread.sleep(4000);
		// View updates must happen on the UI thread, hence the hand-off after the delay.
		listener.activity.runOnUiThread(new DelayedUiUpdate(this));
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	}
}
