/*
 * Handles a native ad's video end by only calling the base implementation.
 */
package photoeditor.holidpmaker.activity;

import com.google.android.gms.ads.VideoController;

final class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
