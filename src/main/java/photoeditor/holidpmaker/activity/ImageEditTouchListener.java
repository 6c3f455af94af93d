/*
 * Touch listener that returns false for every event, so touches are never consumed and the view's
 * own handling still runs.
 */
package photoeditor.holidpmaker.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageEditTouchListener implements View.OnTouchListener {

    final ImageEditActivity activity;

    ImageEditTouchListener(ImageEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
