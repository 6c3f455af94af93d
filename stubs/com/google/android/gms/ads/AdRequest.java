// Stand-in for AdMob's AdRequest (play-services-ads is not served here): carries nothing, there is no ad server.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
