// Stand-in for the ad SDK's MobileAds (the SDK can't be had here): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
