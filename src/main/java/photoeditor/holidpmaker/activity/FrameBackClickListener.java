/*
 * Passes a click on the frame list's back view to the activity's back-press handling, so both
 * behave the same way.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;

class FrameBackClickListener implements View.OnClickListener {

    final FrameListActivity activity;

    FrameBackClickListener(FrameListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
