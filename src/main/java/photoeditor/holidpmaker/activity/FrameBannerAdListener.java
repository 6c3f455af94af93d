/*
 * Logs the error code when an AdMob ad fails to load; every other callback keeps AdListener's
 * default behaviour.
 */
package photoeditor.holidpmaker.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class FrameBannerAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Ad native int load :", "" + errorCode);
    }
}
