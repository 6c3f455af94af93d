/*
 * Shares the image at ImageEditActivity.imagePath through the system chooser. It wraps the file as
 * a FileProvider content URI and adds a caption built from AppConstants and the package name.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import photoeditor.holidpmaker.globals.AppConstants;

class ShareImageListener implements View.OnClickListener {
    final SaveActivity activity;

    ShareImageListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    public void onClick(View view) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider". getUriForFile throws if no provider
        // with that authority covers the file's directory, and a null imagePath fails at new File.
        Uri photoURI = FileProvider.getUriForFile(this.activity,
                this.activity.getPackageName() + ".provider",
                new File(ImageEditActivity.imagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                AppConstants.appName + " Created By : " +AppConstants.storeUrlPrefix + this.activity.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        this.activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
