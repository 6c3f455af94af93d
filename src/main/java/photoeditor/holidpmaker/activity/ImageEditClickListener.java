/*
 * Turns taps on a view into a double-tap gesture that opens the system image picker. It shares the
 * activity's awaitingSecondTap flag with ImageEditPickDelayTask.
 */
package photoeditor.holidpmaker.activity;

import android.content.Intent;
import android.view.View;

class ImageEditClickListener implements View.OnClickListener {

    final ImageEditActivity activity;

    ImageEditClickListener(ImageEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A second tap within 500 ms opens the image picker
        if (activity.awaitingSecondTap) {
            activity.awaitingSecondTap = false;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 1020 comes back with the picker's result.
            activity.startActivityForResult(intent, 1020);
        } else {
            activity.awaitingSecondTap = true;
            // Opens the tap window. ImageEditPickDelayTask clears the flag when the window
            // expires, so a later tap starts over as a first tap.
            activity.handler.postDelayed(new ImageEditPickDelayTask(this), 500L);
        }
    }
}
