// Stand-in for AdMob's VideoOptions (play-services-ads is not served here): carries nothing, there is no ad server.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
