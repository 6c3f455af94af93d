/*
 * On OK, copies the dialog's text into the activity's currentSticker, read when OK is pressed
 * rather than when the dialog opened.
 */
package photoeditor.holidpmaker.activity;

import android.content.DialogInterface;
import android.widget.EditText;

class TextEditorOkListener implements DialogInterface.OnClickListener {

    final SecondEditActivity activity;

    final EditText editText;

    TextEditorOkListener(SecondEditActivity activity, EditText editText) {
        super();
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.currentSticker.setText(editText.getText().toString());
    }
}
