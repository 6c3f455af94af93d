/*
 * Confirms the exit: it dismisses the dialog first, then finishAffinity closes this activity and
 * the ones below it in the same task.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;

class MainExitClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainExitClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
