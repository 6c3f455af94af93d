// Stand-in for AdMob's VideoController (play-services-ads is not served here): no ad ever loads, so no video.
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Always false here, unlike AdMob, which reports whether the loaded ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
