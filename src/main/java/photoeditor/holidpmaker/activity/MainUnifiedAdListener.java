/*
 * Shows a loaded AdMob unified native ad in the given container. It inflates the full unified
 * layout, binds it with the helper it shares with the frame list screen, and then replaces
 * whatever the container held. With a null container, the bound view is never shown.
 */
package photoeditor.holidpmaker.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import photoeditor.holidpmaker.R;

final class MainUnifiedAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final Context context;

    final LinearLayout container;

    MainUnifiedAdListener(Context context, LinearLayout linearLayout) {
        super();
        this.context = context;
        container = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflated with no parent so it can be added to the container afterwards.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
        FrameListActivity.bindUnifiedNativeAd(unifiedNativeAd, unifiedNativeAdView);
        if (container != null) {
            container.removeAllViews();
            container.addView(unifiedNativeAdView);
        }
    }
}
