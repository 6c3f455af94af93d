/*
 * Passes a tapped effect row on to SecondEditActivity.applyOverlay. The row position is turned
 * into a drawable id through the array given at construction.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.AdapterView;

class EffectItemClickListener implements AdapterView.OnItemClickListener {
    final SecondEditActivity activity;
    final int[] overlayIds;

    EffectItemClickListener(SecondEditActivity activity, int[] overlayIds) {
        this.activity = activity;
        this.overlayIds = overlayIds;
    }

    /**
     * The position indexes overlayIds directly, so the array needs an entry for every row the list
     * can show.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Apply selected effect as overlay on result image
        this.activity.applyOverlay(this.overlayIds[position]);
    }
}
