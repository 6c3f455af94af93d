// Stand-in for AdMob's NativeAdOptions (play-services-ads is not served here): carries nothing, there is no ad server.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Ignores the options, unlike AdMob's builder, which keeps them for the request.
         */
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
