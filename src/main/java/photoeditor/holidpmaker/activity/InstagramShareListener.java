/*
 * Shares through the Instagram app. If its package is installed, SaveActivity's shareIntent is
 * limited to it and started; otherwise a long toast reports it missing. Any exception ends in the
 * same toast.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.Toast;

import photoeditor.holidpmaker.globals.AppConstants;

class InstagramShareListener implements View.OnClickListener {

    final SaveActivity activity;

    InstagramShareListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppConstants.isPackageInstalled(activity, "com.instagram.android")) {
                // The package set here stays on the shared intent until another listener sets its
                // own.
                activity.shareIntent.setPackage("com.instagram.android");
                activity.startActivity(activity.shareIntent);
                return;
            }
            Toast.makeText(activity, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
