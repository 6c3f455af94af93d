package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.AdapterView;

class EffectItemClickListener implements AdapterView.OnItemClickListener {
    final SecondEditActivity activity;
    final int[] overlayIds;

    EffectItemClickListener(SecondEditActivity secondEditActivity, int[] iArr) {
        this.activity = secondEditActivity;
        this.overlayIds = iArr;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Apply selected effect as overlay on result image
        this.activity.applyOverlay(this.overlayIds[i]);
    }
}
