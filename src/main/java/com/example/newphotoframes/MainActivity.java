/*
 * Builds the start screen, loads six slide animations, wires three buttons to listener classes and
 * checks permissions at the end of onCreate. Camera capture and image picking both need all three
 * listed permissions; when any is missing a non-cancelable consent dialog is shown with a request
 * code, and onRequestPermissionsResult uses that code to retry the action or show a denial dialog.
 * A capture writes into a fixed temporary file whose path is kept in imagePath, which survives
 * recreation through the saved state. Camera results (34) open GalleryActivity with that path,
 * while picker results (12) go to the AdManager helper.
 */
package com.example.newphotoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;
import com.playflipzone.peacockphotoframes.R;

import java.io.File;

public class MainActivity extends AdBaseActivity {
	private Button cameraButton;
	private Button galleryButton;
	private Button savedGalleryButton;
	String imagePath;
	/**
	 * Created in onCreate, so it is null until then; it supplies galleryPath and receives picker
	 * results.
	 */
	AdManager frameHelper;

	/**
	 * Every check passes all three together, so lacking any single one blocks camera and picker
	 * alike.
	 */
	static final String[] requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
	
	 /**
	  * Only prompts; it passes 231, which matches no case in onRequestPermissionsResult.
	  */
	 private void checkPermissions() {

		    if(!hasPermissions(this, requiredPermissions)) {
				showConsentDialog(231);

			}
		    
	 }

	/**
	 * isSession false and the helper's galleryPath tell GalleryActivity what to list;
	 * AppUtils.beforeNavigation runs before the activity starts.
	 */
	final void openSavedGallery() {
		Intent intent = new Intent(getApplicationContext(),GalleryActivity.class);
		intent.putExtra("imgpath", frameHelper.galleryPath);
		intent.putExtra("isSession",false);
		AppUtils.beforeNavigation(this);
		startActivity(intent);
	}
	
	
	   public void showConsentDialog(final int type) {
		   
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(getResources().getString(R.string.consent_title));
		    // Not cancelable, so the user must press Allow or Cancel; the type is handed to
		    // PermissionRequestListener.
		    builder.setCancelable(false);
		    builder.setMessage(getResources().getString(R.string.consent_text));
		    builder.setPositiveButton("Allow", new PermissionRequestListener(this, type));
		    builder.setNegativeButton("Cancel", new DialogDismissListener(this));
		    builder.show();
		    
		  }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// 12 is the code pickFromGallery uses for its chooser; every exception from handleResult
		// is printed and swallowed, leaving the screen unchanged.
		if (requestCode == 12) {
			if (resultCode == RESULT_OK) {
				try {
					frameHelper.handleResult(data);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 34) {
			// The camera already wrote the photo to the file from createImageUri, so only
			// imagePath is forwarded and data is not read.
			if (resultCode == RESULT_OK) {
				Intent intent =new Intent(getApplicationContext(), GalleryActivity.class);
				try {
					intent.putExtra("imgpath", imagePath);
					startActivity(intent);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	 

    Animation leftInAnimation, leftOutAnimation;
    Animation topInAnimation, topOutAnimation;
    Animation bottomInAnimation, bottomOutAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first so a camera result that arrives after this screen was recreated still
		// finds the photo's path.
		if (savedInstanceState != null)
			imagePath = savedInstanceState.getString("imagePath");
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
	    MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
	    setBannerContainer(R.id.rootViewGroup);

        leftInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.leftin);
        leftOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.leftout);
        topInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.topin);
        topOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.topout);

        bottomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_out);


		cameraButton = (Button) findViewById(R.id.fromcamera);
		savedGalleryButton = (Button) findViewById(R.id.savedgallery);
		galleryButton = (Button) findViewById(R.id.fromGallery);
		    frameHelper = new AdManager(this);
		    frameHelper.setCallback(new MainAdCallback(this));
		    
		    
		// The listeners receive this activity, so they can call back into its methods.
		cameraButton.setOnClickListener(new MainPrimaryClickListener(this));
		galleryButton.setOnClickListener(new MainSecondaryClickListener(this));
		savedGalleryButton.setOnClickListener(new StartGalleryClickListener(this));
		
		checkPermissions();
		
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may outlive this screen; the result still needs the photo's path.
		outState.putString("imagePath", imagePath);
	}

	@Override
	public void onPause() {	
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    // Each case re-checks all permissions instead of reading grantResults; on success the
	    // action is retried, otherwise the denial dialog appears, and unknown codes do nothing.
	    switch (requestCode) {
	        case 123:{

	            if(hasPermissions(this, requiredPermissions)) {
                    launchCamera();
	            } else {
			        showPermissionDeniedDialog();
	            }
	            return;
	        }

	        case 456: {

	            if (hasPermissions(this, requiredPermissions)) {
	            pickFromGallery();
	        } else {
			        showPermissionDeniedDialog();
	            }
	            return;
	        }

	        // No method here asks with 789; when granted it opens LoadImage directly.
	        case 789:{

	            if(hasPermissions(this, requiredPermissions)) {

	            Intent in = new Intent(this, LoadImage.class);
	            startActivity(in);

	    	     } else {
			        showPermissionDeniedDialog();
	            }
	            return;
	        }

	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * If permissions are missing, consent code 123 brings the flow back here through
	 * onRequestPermissionsResult.
	 */
	void launchCamera() {
		
	    if (!hasPermissions(this, requiredPermissions)) {
			showConsentDialog(123);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // createImageUri also sets imagePath, so it must run before the camera is launched for
            // the 34 result to find the file.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
            startActivityForResult(cameraIntent, 34);
        }
    }

	void pickFromGallery() {
	    if (!hasPermissions(this, requiredPermissions)) {
			// Same pattern as the camera, with code 456.
			showConsentDialog(456);
        } else {
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(i, "Select Picture"), 12);
        }
	}

	// Temporary file the camera app writes the captured photo into
	public Uri createImageUri(){
		File file;
		 
		// Folder named after the app under the external storage root; mkdir makes only the last
		// level and its result is ignored.
		File sdDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
		 
		if(!sdDir.exists())
		sdDir.mkdir();
		       
		// The fixed name means every capture overwrites the previous temporary photo.
		file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name), "IMG_hello.tmp");
		// FileProvider throws IllegalArgumentException if this file is outside the paths
		// configured for that authority.
		Uri fileUri = FileProvider.getUriForFile(this,"com.playflipzone.peacockphotoframes.provider",file);
		 
		imagePath = file.getAbsolutePath();
		return fileUri;
    }
	/**
	 * The positive button is labelled Cancel and the negative one Settings, each with its own
	 * listener.
	 */
	public void showPermissionDeniedDialog() {

        new AlertDialog.Builder(this)
.setTitle("Permission denied")
.setCancelable(false)
.setMessage("Without this Permission app will not work. Click Settings to go to App settings.")
        .setPositiveButton ("Cancel", new MainDismissListener(this)).setNegativeButton("Settings", new SettingsClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert)
.show();
    }
}
