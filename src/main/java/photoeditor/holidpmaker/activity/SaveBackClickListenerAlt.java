/*
 * Same as the other back listener: a click calls SaveActivity.onBackPressed and does nothing else.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;

class SaveBackClickListenerAlt implements View.OnClickListener {

    final SaveActivity activity;

    SaveBackClickListenerAlt(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
