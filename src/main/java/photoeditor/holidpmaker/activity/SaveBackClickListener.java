/*
 * Click handler that runs SaveActivity.onBackPressed, so the button acts like the system back key.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;

class SaveBackClickListener implements View.OnClickListener {

    final SaveActivity activity;

    SaveBackClickListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
