// Stand-in for the ad SDK's interstitial (the SDK can't be had here): every load succeeds on the
// main looper; showing displays nothing and reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never fails here; the real SDK may call onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.d();
            }
        });
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Show: an ad is shown once, then it closes. */
    public void c() {
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.a();
            }
        });
    }
}
