/*
 * When an AdMob native ad loads, inflates the small unified layout and fills it through
 * FrameListActivity.bindUnifiedNativeAd. It then makes that layout the container's only child.
 */
package photoeditor.holidpmaker.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import photoeditor.holidpmaker.R;

final class UnifiedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final Context context;
    final LinearLayout container;

    UnifiedNativeAdListener(Context context, LinearLayout linearLayout) {
        this.context = context;
        container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.ad_unifiedsmall, null);
        FrameListActivity.bindUnifiedNativeAd(nativeAd, adView);
        // With a null container the ad is bound but never shown.
        if (container != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
