/*
 * Static helpers shared across the app: they build the ad request, choose and test the folder
 * where images are saved, and log memory headroom. getSaveDirectory builds a default path under
 * external storage or the public Pictures folder. It then prefers a user-set directory from the
 * default shared preferences. It accepts that directory only after isDirectoryWritable has written
 * and deleted a probe file there, unless the caller skips the check.
 */
package com.example.newphotoframes;

import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.playflipzone.peacockphotoframes.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class AppUtils {
    private static String TAG = "com.example.newphotoframes.x";

    /**
     * Every call returns a new request built from the same two fixed strings passed to the
     * builder.
     */
    public static AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        builder.b("786FA115C2C218C955DD95E6F828DAC8");
        return builder.a();
    }

    /**
     * Example: with usePicturesDir true and app_name "Frames", the default is <Pictures>/Frames
     * with no trailing separator; with it false it is <storage root>/Frames/ with one. A stored
     * custom dir "/x" yields "/x/" whenever it is chosen.
     */
    public static String getSaveDirectory(Context context, boolean unusedOption, boolean skipCustomCheck, boolean usePicturesDir) {
        StringBuilder sb;
        String appFolder;
        if (usePicturesDir) {
            sb = new StringBuilder();
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            sb.append(File.separator);
            appFolder = context.getResources().getString(R.string.app_name);
        } else {
            sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            appFolder = "/" + context.getResources().getString(R.string.app_name) + "/";
        }
        sb.append(appFolder);
        String defaultPath = sb.toString();
        String customDir = PreferenceManager.getDefaultSharedPreferences(context).getString("save_image_directory_custom", null);
        if (customDir != null) {
            String customPath = customDir + File.separator;
            // skipCustomCheck returns the stored path without touching the file system.
            if (skipCustomCheck) {
                return customPath;
            }
            // The custom directory is only used when it is accessible and a test file can be written
            File file = new File(customPath);
            if (file.canRead() && file.canWrite() && isDirectoryWritable(customPath)) {
                defaultPath = customPath;
            }
            // Logged whether or not the custom directory was accepted.
            Log.e(TAG, "prefDir " + customPath);
        }
        return defaultPath;
    }

    public static void beforeNavigation(Context context) {
        // Divides bytes by 1048576 to log the headroom in megabytes.
        Log.e(TAG, "free memory own method = " + (getAvailableMemory() / 1048576.0d));
    }

    /**
     * Writes and deletes a test file in the given directory.
     */
    public static boolean isDirectoryWritable(String path) {
        // The probe file name is appended to path with no separator, so callers must pass a path
        // ending in one, as getSaveDirectory does.
        BufferedWriter bufferedWriter;
        String testPath;
        boolean writable = false;
        try {
            File file = new File(path);
            testPath = path + "mpp";
            // mkdirs creates missing parents first; its result is ignored, and a failure shows up
            // as the stream open throwing.
            file.mkdirs();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(testPath), "utf-8"));
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return writable;
        }
        try {
            bufferedWriter.write("Something");
            // Success is recorded as soon as the write returns, before closing; the probe file is
            // then deleted and the delete result is only logged.
            writable = true;
            bufferedWriter.close();
            Log.e(TAG, "f.delete() = " + new File(testPath).delete());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } catch (Throwable th) {
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
            return writable;
        }
        try {
            bufferedWriter.close();
        } catch (Exception ignored) {
        }
        return writable;
    }

    /**
     * Max heap minus used heap (total minus free) minus native heap allocation, in bytes. Example:
     * max 256 MB, total 64, free 16 and native 20 gives 256 - 48 - 20 = 188 MB. The result can go
     * negative when native use exceeds the Java headroom.
     */
    public static double getAvailableMemory() {
        return (double) Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize();
    }
}
