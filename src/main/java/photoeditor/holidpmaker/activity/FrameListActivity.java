/*
 * Lists 27 frame drawables in a two-column grid built from ImageEditActivity.sourceBitmap scaled
 * to the screen. Picking a frame opens ImageEditActivity with the frame id stored in its static
 * frameResId. A Facebook native banner is requested for the ad container at creation. A Facebook
 * interstitial is reloaded on each resume and shown after a pick, falling back to the AdMob
 * interstitial when it is not ready. The static loadUnifiedNativeAd and bindUnifiedNativeAd fill a
 * container with an AdMob native ad and are also called from listeners elsewhere in this package.
 */
package photoeditor.holidpmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import na_wala_nay_med_pade.FrameAdapter;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

public class FrameListActivity extends AppCompatActivity implements FrameAdapter.FrameSelectionListener {

    /**
     * Drawable ids filled once by initFrameList in f1 to f27 order and handed to the adapter.
     */
    private ArrayList<Integer> frameIds;
    /**
     * sourceBitmap fitted to the display, built once in onCreate and given to the adapter.
     */
    private Bitmap previewBitmap;
    private RecyclerView frameList;
    private FrameAdapter frameAdapter;
    ImageView backButton;
    /**
     * AdMob interstitial used only as the fallback in showFacebookInterstitial; it stays null
     * until loadAdmobInterstitial runs.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Facebook interstitial, replaced on every resume and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    LinearLayout adContainer;
    LinearLayout bannerContainer;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout adLayout;

    /**
     * Keeps the aspect ratio and gives the bitmap's longer side the matching display side.
     * Example: a 1000x2000 bitmap on a 1080x1920 display is taller than wide, so h stays 1920 and
     * w = 1000*1920/2000 = 960. A square bitmap takes the else branch and is sized by display
     * width. Integer division truncates.
     */
    private Bitmap scaleToScreen(Bitmap bitmap) {
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        if (bitmap.getHeight() > bitmap.getWidth()) {
            w = (bitmap.getWidth() * h) / bitmap.getHeight();
        } else {
            h = (bitmap.getHeight() * w) / bitmap.getWidth();
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, false);
    }

    /**
     * Requests an AdMob native ad under the banner ad unit id. A loaded ad goes to
     * FrameUnifiedAdListener with the given context and container, and other ad events go to
     * FrameBannerAdListener. Static, so listeners can call it without an instance of this
     * activity.
     */
    public static void loadUnifiedNativeAd(Context context, LinearLayout linearLayout) {

        AdLoader.Builder builder = new AdLoader.Builder(context, AppConstants.admobBannerAdId);
            builder.forUnifiedNativeAd(new FrameUnifiedAdListener(context, linearLayout));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new FrameBannerAdListener());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Maps the ad's assets onto adView's children by id. Video ads use the media view and hide the
     * image view. Any other ad must carry at least one image, or get(0) throws. A null icon is set
     * to GONE so it frees its space. A null price, store, rating or advertiser is set to INVISIBLE
     * so the layout keeps its shape. setNativeAd comes last so every asset view is already
     * assigned when the ad is attached.
     */
    static void bindUnifiedNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
            vc.setVideoLifecycleCallbacks(new FrameVideoEndCallback());
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * List order is grid order; a new frame needs its drawable id added here.
     */
    private void initFrameList() {
        frameIds = new ArrayList<>();
        frameIds.add(R.drawable.f1);
        frameIds.add(R.drawable.f2);
        frameIds.add(R.drawable.f3);
        frameIds.add(R.drawable.f4);
        frameIds.add(R.drawable.f5);
        frameIds.add(R.drawable.f6);
        frameIds.add(R.drawable.f7);
        frameIds.add(R.drawable.f8);
        frameIds.add(R.drawable.f9);
        frameIds.add(R.drawable.f10);
        frameIds.add(R.drawable.f11);
        frameIds.add(R.drawable.f12);
        frameIds.add(R.drawable.f13);
        frameIds.add(R.drawable.f14);
        frameIds.add(R.drawable.f15);
        frameIds.add(R.drawable.f16);
        frameIds.add(R.drawable.f17);
        frameIds.add(R.drawable.f18);
        frameIds.add(R.drawable.f19);
        frameIds.add(R.drawable.f20);
        frameIds.add(R.drawable.f21);
        frameIds.add(R.drawable.f22);
        frameIds.add(R.drawable.f23);
        frameIds.add(R.drawable.f24);
        frameIds.add(R.drawable.f25);
        frameIds.add(R.drawable.f26);
        frameIds.add(R.drawable.f27);
    }

    /**
     * The ad is kept in a field so its listener can check the loaded ad against it. It is built
     * with this activity rather than the context argument.
     */
    public void loadNativeBannerAd(Context context, LinearLayout linearLayout) {
        nativeBannerAd = new NativeBannerAd(this, AppConstants.facebookBannerAdId);
        nativeBannerAd.setAdListener(new FrameNativeAdListener(this, context, linearLayout));
        nativeBannerAd.loadAd();
    }

    /**
     * The id travels through a static field, so it must be set before ImageEditActivity reads it.
     * This list is not finished and stays behind the editor.
     */
    @Override
    public void onFrameSelected(int id) {
        ImageEditActivity.frameResId = id;
        startActivity(new Intent(this, ImageEditActivity.class));
        showFacebookInterstitial();
    }

    /**
     * Builds a new AdMob interstitial on each call and starts its load; FrameAdListener receives
     * this activity for the ad's events.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AppConstants.admobInterstitialAdId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new FrameAdListener(this));
    }

    /**
     * Called from onResume, so each return to the list starts a fresh Facebook interstitial load.
     */
    public void loadFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, AppConstants.facebookInterstitialAdId);
        interstitialAd.setAdListener(new FrameInterstitialListener(this));
        interstitialAd.loadAd();
    }

    public void showAdmobInterstitial() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Prefers the Facebook ad. When it is null or still loading, the AdMob one is tried, and that
     * shows only if loaded, so at most one ad appears and possibly none.
     */
    public void showFacebookInterstitial() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
                showAdmobInterstitial();
        } else {
            interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the list only for request code 101 with RESULT_OK; any other result leaves it
        // open.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_list);

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
            loadNativeBannerAd(this, adContainer);

        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(new FrameBackClickListener(this));
        // sourceBitmap must already hold the cropped image here, since scaleToScreen reads its
        // width and height.
        previewBitmap = scaleToScreen(ImageEditActivity.sourceBitmap);

        initFrameList();
        frameList = (RecyclerView) findViewById(R.id.rvFrameList);
        frameList.setHasFixedSize(true);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        frameAdapter = new FrameAdapter(this, frameIds, this, 0, previewBitmap);
        frameList.setAdapter(frameAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial is released before the superclass tears the activity down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFacebookInterstitial();
    }
}
