/*
 * Touch listener that hands every event to the HorizontalListView's gestureDetector and reports
 * the event as consumed exactly when the detector does.
 */
package photoeditor.holidpmaker.globals;

import android.view.MotionEvent;
import android.view.View;

class ListViewTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    ListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.listView.gestureDetector.onTouchEvent(event);
    }
}
