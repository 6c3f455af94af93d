/*
 * Tracks a Facebook Audience Network interstitial for the frame list screen and logs each
 * lifecycle event. Its only real action comes on error: after logging the SDK's message, it asks
 * the activity to load an AdMob interstitial instead, so the screen falls back to the second ad
 * network.
 */
package photoeditor.holidpmaker.activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FrameInterstitialListener implements InterstitialAdListener {

    final FrameListActivity activity;

    FrameInterstitialListener(FrameListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Tag FB", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Hands the failure over to the AdMob path. Nothing is retried on the Facebook side.
        activity.loadAdmobInterstitial();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Interstitial ad impression logged!");
    }
}
