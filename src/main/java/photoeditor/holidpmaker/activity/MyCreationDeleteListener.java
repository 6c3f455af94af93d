/*
 * Confirms the deletion of a saved creation. It deletes the file at the chosen position of the
 * shared static creationPaths list, drops that entry and refreshes the adapter. It then shows the
 * create-new prompt if the list is now empty, or hides it otherwise.
 */
package photoeditor.holidpmaker.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

class MyCreationDeleteListener implements DialogInterface.OnClickListener {

    final MyCreationActivity activity;

    final int position;

    MyCreationDeleteListener(MyCreationActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File file = new File(MyCreationActivity.creationPaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // Removing by index shifts later entries down, so position must refer to the list as it is
        // when the dialog is confirmed.
        MyCreationActivity.creationPaths.remove(position);
        activity.creationAdapter.notifyDataSetChanged();
        if (MyCreationActivity.creationPaths.size() == 0) {
            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
            activity.createNewLayout.setVisibility(View.VISIBLE);
        } else {
            activity.createNewLayout.setVisibility(View.GONE);
        }
    }
}
