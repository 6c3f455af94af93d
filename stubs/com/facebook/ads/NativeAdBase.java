// Stand-in for Audience Network's NativeAdBase (audience-network-sdk is not served here): no ad server, every load answers "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real SDK, loadAd only posts a 1001 "No fill" error on the main thread, and the text
 * getters return null.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
