/*
 * Home screen: one button picks a gallery image, one opens the saved creations and one opens a web
 * page, and the back key asks before leaving. A picked image's content URI is turned into a file
 * path, kept in the static selectedImagePath and followed by CropImageActivity. onCreate also
 * starts loading a Facebook native ad into the ad container and a Facebook interstitial. When My
 * Creation opens, the Facebook interstitial is shown, or else an AdMob one if that has loaded.
 */
package photoeditor.holidpmaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static: set in onActivityResult and kept beyond this activity instance.
     */
    public static String selectedImagePath;
    Dialog exitDialog;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout bannerLayout;
    LinearLayout adContainer;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Builds an AdMob native ad request: MainUnifiedAdListener gets the context and the layout the
     * loaded ad goes into, and MainBannerAdListener gets the load events.
     */
    static void loadAdmobNativeAd(Context context, LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, AppConstants.admobBannerAdId);
        builder.forUnifiedNativeAd(new MainUnifiedAdListener(context, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new MainBannerAdListener());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call makes a fresh AdMob interstitial, replacing any earlier one, and starts loading
     * it; showInterstitial shows it only once isLoaded is true.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AppConstants.admobInterstitialAdId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new MainAdListener(this));
    }

    /**
     * Prefers the Facebook interstitial and falls back to AdMob, otherwise only logging; nothing
     * waits for a load, so an ad still loading is skipped.
     */
    private void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Asks for read and write storage in one request, code 1, only while write access is not
     * granted.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1020 is the request code btnStart passes to startActivityForResult; a cancelled pick or
        // any other result does nothing here.
        if (resultCode == RESULT_OK && requestCode == 1020 && data != null) {
            Uri selectedImage = data.getData();
            // The DATA column holds a file path, so querying it turns the picked content URI into
            // that path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor, an empty result or an absent column returns quietly, leaving the
            // previous selectedImagePath in place.
            if (cursor == null) {
                return;
            }

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (!cursor.moveToFirst() || columnIndex < 0) {
                cursor.close();
                return;
            }
            selectedImagePath = cursor.getString(columnIndex);
            cursor.close();
            // The edit screen's flag is cleared before the crop screen starts.
            ImageEditActivity.pendingCrop = false;
            startActivity(new Intent(this, CropImageActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each back press; leaving is up to the Yes listener, and No gets
        // the activity too.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.btnYes).setOnClickListener(new MainExitClickListener(this));
        exitDialog.findViewById(R.id.btnNo).setOnClickListener(new MainDismissClickListener(this));
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, 1020);
                break;
            case R.id.btnMyCreation:
                startActivity(new Intent(this, MyCreationActivity.class));
                showInterstitial();
                break;
            case R.id.btnPrivacyPolicy:
                Intent web = new Intent(this, WebActivity.class);
                web.putExtra("url", AppConstants.blogUrl);
                startActivity(web);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Asked on each create until write access is granted.
        requestStoragePermission();

        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        nativeAd = new NativeAd(this, AppConstants.facebookNativeAdId);
        nativeAd.setAdListener(new MainNativeAdListener(this, this, adContainer));
        nativeAd.loadAd();

        // Loaded once per create; showInterstitial tries this one before the AdMob one.
        interstitialAd = new InterstitialAd(this, AppConstants.facebookInterstitialAdId);
        interstitialAd.setAdListener(new MainInterstitialListener(this));
        interstitialAd.loadAd();
    }
}
