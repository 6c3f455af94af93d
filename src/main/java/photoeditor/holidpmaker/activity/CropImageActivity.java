/*
 * Shows the image at MainActivity.selectedImagePath in a square crop view with rotate, close and
 * done buttons. The cropped bitmap is handed on through the static ImageEditActivity.sourceBitmap
 * field. On done, ImageEditActivity.pendingCrop picks the next step: when false a
 * FrameListActivity is started, and when true the static cropDone flag is raised for the waiting
 * screen to read. An AdMob interstitial is rebuilt on every resume and shown once done has
 * finished the activity.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

public class CropImageActivity extends AppCompatActivity implements
        View.OnClickListener {

    private CropImageView cropImageView;
    /**
     * Static so it can still be read after this activity finishes; code here only ever sets it to
     * true and never resets it.
     */
    public static boolean cropDone = false;
    private InterstitialAd interstitialAd;


    private void initViews() {

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        // decodeFile reads the whole file with no sampling and gives null when the path cannot be
        // decoded.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(MainActivity.selectedImagePath));


        cropImageView.setCropMode(CropImageView.CropMode.SQUARE); // square crop




        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }

    /**
     * Each call replaces the previous interstitial, so showAdmobInterstitial only sees the most
     * recent load.
     */
    public void loadAdmobInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.admobInterstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new CropAdListener(this));
    }

    public void showAdmobInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onBackPressed() {
        // Close and back report RESULT_OK, while done finishes without setting a result, which
        // Android delivers as RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonclose:
                onBackPressed();
                break;

            case R.id.buttonRotateLeft:
                this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                try {
                    // If getCroppedBitmap throws, the empty catch swallows it and the activity
                    // stays open with sourceBitmap unchanged.
                    ImageEditActivity.sourceBitmap = cropImageView.getCroppedBitmap();
                    if (!ImageEditActivity.pendingCrop) {
                        startActivity(new Intent(this, FrameListActivity.class));
                    } else {
                        cropDone = true;
                    }
                    finish();
                    showAdmobInterstitial();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAdmobInterstitial();
    }
}
