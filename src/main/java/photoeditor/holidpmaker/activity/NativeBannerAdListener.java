/*
 * Fills the container with a Facebook native banner for MyCreationActivity once the activity's
 * nativeBannerAd has loaded. If loading fails, it falls back to an AdMob native ad through
 * FrameListActivity.loadUnifiedNativeAd. It reads and writes the activity's nativeBannerAd,
 * nativeAdLayout and adLayout fields, so nativeBannerAd must hold the ad being loaded before the
 * load event arrives. Media, click and impression events are only logged.
 */
package photoeditor.holidpmaker.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import photoeditor.holidpmaker.R;

class NativeBannerAdListener implements NativeAdListener {

    final MyCreationActivity activity;
    final Context context;
    final LinearLayout container;

    NativeBannerAdListener(MyCreationActivity myCreationActivity, Context context, LinearLayout linearLayout) {
        activity = myCreationActivity;
        this.context = context;
        container = linearLayout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Tag FB", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Tag FB", "Native ad failed to load: " + adError.getErrorMessage());
        // The fallback fills activity.adContainer rather than the container given to this
        // listener, and it uses the activity as context.
        FrameListActivity.loadUnifiedNativeAd(activity, activity.adContainer);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
        // Load events for any other ad are ignored, such as an older ad that a later load has
        // replaced in the field.
        if (activity.nativeBannerAd != null && activity.nativeBannerAd == ad) {
            // Drops any earlier view registration before the ad is bound to freshly inflated
            // views.
            activity.nativeBannerAd.unregisterView();
            activity.nativeAdLayout = new NativeAdLayout(context);
            // Inflated without attaching; the layout is added by hand below so it sits inside the
            // new NativeAdLayout wrapper.
            activity.adLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_fbnativebanner, activity.nativeAdLayout, false);
            if (container != null) {
                container.removeAllViews();
            }
            container.addView(activity.nativeAdLayout);
            activity.nativeAdLayout.addView(activity.adLayout);
            RelativeLayout relativeLayout = (RelativeLayout) activity.adLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
            relativeLayout.removeAllViews();
            // The AdOptionsView becomes the only child of the choices container, at index 0.
            relativeLayout.addView(adOptionsView, 0);
            TextView nativeAdTitle = (TextView) activity.adLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) activity.adLayout.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) activity.adLayout.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = (AdIconView) activity.adLayout.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = (Button) activity.adLayout.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
            // action.
            nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the button take clicks; the icon view is passed separately as the
            // ad's icon.
            activity.nativeBannerAd.registerViewForInteraction(activity.adLayout, nativeAdIconView, clickableViews);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB", "Native ad impression logged!");
    }
}
