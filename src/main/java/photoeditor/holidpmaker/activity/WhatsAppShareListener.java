/*
 * Aims the prepared shareIntent at the WhatsApp package and starts it when installed. Otherwise,
 * or when either step throws, a long not-installed toast appears.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.Toast;

import photoeditor.holidpmaker.globals.AppConstants;

class WhatsAppShareListener implements View.OnClickListener {

    final SaveActivity activity;

    WhatsAppShareListener(SaveActivity saveActivity) {
        activity = saveActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppConstants.isPackageInstalled(activity, "com.whatsapp")) {
                // setPackage limits which activities can receive the share to that app's package.
                activity.shareIntent.setPackage("com.whatsapp");
                activity.startActivity(activity.shareIntent);
                return;
            }
            Toast.makeText(activity, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
