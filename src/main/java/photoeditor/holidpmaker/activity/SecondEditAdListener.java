package photoeditor.holidpmaker.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for SecondEditActivity's AdMob interstitial. It only logs the load result, and no
 * callback changes the screen.
 */
class SecondEditAdListener extends AdListener {
    final SecondEditActivity activity;

    SecondEditAdListener(SecondEditActivity secondEditActivity) {
        this.activity = secondEditActivity;
    }

    public void onAdFailedToLoad(int errorCode) {
        // Log the load failure code
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    public void onAdLoaded() {
        // Ad loaded but not shown yet
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    public void onAdLeftApplication() {
        // User navigated away from the app
    }

    public void onAdOpened() {
        // Full-screen ad opened as an overlay
    }

    public void onAdClosed() {
        // Interstitial ad dismissed
    }
}
