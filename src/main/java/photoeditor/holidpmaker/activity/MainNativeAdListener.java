/*
 * Builds the full Facebook native ad view for the main screen once the ad loads, and falls back to
 * an AdMob native ad on error. A load callback is acted on only for the ad held in the activity's
 * nativeAd. It inflates the native layout into a new NativeAdLayout stored on the activity and
 * places it in the container, then adds the ad-choices control. Finally it fills in the
 * advertiser, body, social-context, sponsored and call-to-action text and registers the layout
 * with its media and icon views.
 */
package photoeditor.holidpmaker.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import photoeditor.holidpmaker.R;

class MainNativeAdListener implements NativeAdListener {

    final MainActivity activity;

    final Context context;

    final LinearLayout container;

    MainNativeAdListener(MainActivity activity, Context context, LinearLayout container) {
        super();
        this.activity = activity;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Tag FB native", "Native ad is loaded and ready to be displayed!");
        // Ignores callbacks for any ad other than the one currently held, such as an older ad
        // after nativeAd was replaced. It also does nothing if that field was cleared.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Drops any earlier view registration before the ad is bound to the new layout.
        activity.nativeAd.unregisterView();
        activity.nativeAdLayout = new NativeAdLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The NativeAdLayout is passed only to supply layout params and is not attached (false);
        // the inflated view is added to nativeAdLayout just below.
        activity.bannerLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_fbnative, activity.nativeAdLayout, false);
        if (container != null) {
            container.removeAllViews();
        }
        container.addView(activity.nativeAdLayout);
        activity.nativeAdLayout.addView(activity.bannerLayout);
        // Looked up through the activity rather than bannerLayout, so the search covers the
        // activity's whole view hierarchy.
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        linearLayout.removeAllViews();
        // Clearing first and inserting at index 0 leaves exactly one ad-choices control in that
        // container.
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) activity.bannerLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) activity.bannerLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) activity.bannerLayout.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) activity.bannerLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        button.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        List<View> list = new ArrayList<View>();
        list.add(nativeAdTitle);
        list.add(button);
        // MediaView shows the ad's main image or video and AdIconView shows its icon; only the
        // title and the button take clicks.
        activity.nativeAd.registerViewForInteraction(activity.bannerLayout, mediaView, adIconView, list);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Tag FB native", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fills the activity's adContainer through the AdMob native loader instead.
        MainActivity.loadAdmobNativeAd(activity, activity.adContainer);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Tag FB native", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Tag FB native", "Native ad impression logged!");
    }
}
