/*
 * Logs AdMob interstitial load results for the image edit screen. Only the loaded and failed
 * callbacks act, each writing one error-level log line; the open, close and leave-application
 * callbacks do nothing.
 */
package photoeditor.holidpmaker.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ImageEditAdListener extends AdListener {

    final ImageEditActivity activity;

    ImageEditAdListener(ImageEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG Admob", "The interstitial loaded.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The SDK's numeric failure code is appended to the message as text.
        Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }
}
