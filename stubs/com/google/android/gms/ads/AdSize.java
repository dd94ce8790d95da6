// Stand-in for the ad SDK's AdSize (the SDK can't be had here): only the size the app uses.
package com.google.android.gms.ads;

public class AdSize {
    /** The smart banner: full width, height chosen by the screen. */
    public static final AdSize g = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
