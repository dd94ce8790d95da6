/*
 * Shows either a privacy-consent screen or, once consent is stored, a three-second splash that
 * leads to MainActivity. The stored boolean "privacycheck" chooses the branch: when true,
 * SplashDelayTask sleeps on a background thread and then calls openMainActivity on the UI thread;
 * otherwise the consent layout with a linked policy and a start button is shown. onDestroy cancels
 * any pending task.
 */
package com.example.newphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.playflipzone.peacockphotoframes.R;

public class PrivacyActivity extends Activity {
	TextView privacyText;
	Button startButton;
	RelativeLayout privacyLayout;
	SplashDelayTask splashDelayTask;

	/**
	 * Finishing first removes this screen from the back stack, so back from MainActivity does not
	 * return here.
	 */
	final void openMainActivity() {
		this.finish();
		Intent intent = new Intent(PrivacyActivity.this, MainActivity.class);
		startActivity(intent);
	}

	class SplashDelayTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {
				// cancel(true) interrupts this sleep; the task is then cancelled, so onPostExecute
				// does not run.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String strResult) {
			super.onPostExecute(strResult);
			openMainActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privacy);

		privacyText = (TextView) findViewById(R.id.myprivacytext);
		final SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		startButton = (Button) findViewById(R.id.getstart);

		privacyLayout = (RelativeLayout) findViewById(R.id.privacyLayout);

		// Hidden by default so returning users see only the splash.
		privacyLayout.setVisibility(View.GONE);
		privacyText.setClickable(true);
		// LinkMovementMethod makes the anchor in the HTML text open the policy URL when tapped.
		privacyText.setMovementMethod(LinkMovementMethod.getInstance());
		String text = "By continuing I agree to the <a href='" + getResources().getString(R.string.privacy_url) +
				"'> Privacy Policy</a>";
		privacyText.setText(Html.fromHtml(text));

		if (pref.getBoolean("privacycheck", false)) {

			splashDelayTask = new SplashDelayTask();
			// Executor choice depends on API level; both run doInBackground off the UI thread.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				splashDelayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				splashDelayTask.execute();
			}
		} else {
			privacyLayout.setVisibility(View.VISIBLE);
		}

		// Attached in both branches, though the button is visible only while consent is shown.
		startButton.setOnClickListener(new PrivacyAcceptListener(this));

	}

	@Override
	protected void onDestroy() {
		// A splash left by rotation or back must not open the main screen.
		if (splashDelayTask != null)
			splashDelayTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}
}
