/*
 * Closes the main screen's exit dialog on click without finishing the activity, so the user stays
 * in the app.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainDismissClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
