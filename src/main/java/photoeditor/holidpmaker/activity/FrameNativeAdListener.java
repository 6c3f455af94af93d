/*
 * Builds the Facebook native banner view for the frame list screen once the ad loads, and falls
 * back to an AdMob unified native ad on error. On load it first checks that the ad is the one the
 * activity holds in nativeBannerAd. It then wraps a freshly inflated banner layout in a new
 * NativeAdLayout, fills in the advertiser, social-context, sponsored and call-to-action fields,
 * and registers the title and button as clickable. Each load replaces the activity's adLayout and
 * bannerContainer fields.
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

class FrameNativeAdListener implements NativeAdListener {

    final FrameListActivity activity;

    final Context context;

    final LinearLayout container;

    FrameNativeAdListener(FrameListActivity frameListActivity, Context context, LinearLayout linearLayout) {
        super();
        activity = frameListActivity;
        this.context = context;
        container = linearLayout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Tag FB", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fills the activity's adContainer through the AdMob unified native loader instead.
        FrameListActivity.loadUnifiedNativeAd(activity, activity.adContainer);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
        // Ignores callbacks for any ad other than the one currently held, such as an older ad
        // after nativeBannerAd was replaced. It also does nothing if that field was cleared.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        // Drops any earlier view registration before the ad is bound to the new layout.
        activity.nativeBannerAd.unregisterView();
        activity.adLayout = new NativeAdLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The NativeAdLayout is passed only to supply layout params and is not attached (false);
        // the banner is added to adLayout further down.
        activity.bannerContainer = (LinearLayout) layoutInflater.inflate(R.layout.view_fbnativebanner, activity.adLayout, false);
        if (container != null) {
            container.removeAllViews();
        }
        container.addView(activity.adLayout);
        activity.adLayout.addView(activity.bannerContainer);
        RelativeLayout relativeLayout = (RelativeLayout) activity.bannerContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.adLayout);
        relativeLayout.removeAllViews();
        // Clearing first and inserting at index 0 leaves exactly one ad-choices control in that
        // container.
        relativeLayout.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) activity.bannerContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = (AdIconView) activity.bannerContainer.findViewById(R.id.native_icon_view);
        Button button = (Button) activity.bannerContainer.findViewById(R.id.native_ad_call_to_action);
        button.setText(activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        button.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());
        List<View> list = new ArrayList<View>();
        list.add(nativeAdTitle);
        list.add(button);
        // Only the title and the button take clicks; adIconView receives the ad's icon.
        activity.nativeBannerAd.registerViewForInteraction(activity.bannerContainer, adIconView, list);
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
