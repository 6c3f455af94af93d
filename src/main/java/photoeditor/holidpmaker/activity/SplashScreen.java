/*
 * Shows the splash layout while an AdMob interstitial loads, posting a SplashDelayTask given this
 * activity to run after 3000 ms. openNextScreen opens the home screen, closes the splash and shows
 * the interstitial if it has loaded by then.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

public class SplashScreen extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    void openNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the splash off the back stack, so back from the home screen does not
        // return here.
        finish();
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobInterstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SplashAdListener(this));

        // The Handler is made on the main thread in onCreate, so the task runs on that thread.
        new Handler().postDelayed(new SplashDelayTask(this), 3000);
    }
}
