/*
 * Points SaveActivity's shared shareIntent at the Facebook app and starts it when that app is
 * installed. Otherwise, or when the check or launch throws, a long not-installed toast appears.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.Toast;

import photoeditor.holidpmaker.globals.AppConstants;

class FacebookShareListener implements View.OnClickListener {

    final SaveActivity activity;

    FacebookShareListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppConstants.isPackageInstalled(activity, "com.facebook.katana")) {
                // setPackage limits resolution of the shared intent to activities in that one
                // package.
                activity.shareIntent.setPackage("com.facebook.katana");
                activity.startActivity(activity.shareIntent);
                return;
            }
            Toast.makeText(activity, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
