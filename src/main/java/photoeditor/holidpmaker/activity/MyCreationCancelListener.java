/*
 * Dialog button handler that cancels the dialog, which also fires any cancel listener set on it.
 * The saved creations are left untouched.
 */
package photoeditor.holidpmaker.activity;

import android.content.DialogInterface;

class MyCreationCancelListener implements DialogInterface.OnClickListener {

    final MyCreationActivity activity;

    MyCreationCancelListener(MyCreationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
