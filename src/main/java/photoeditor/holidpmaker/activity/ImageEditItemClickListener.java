/*
 * Applies the overlay picked from an option list to the edit screen.
 */
package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.AdapterView;

import na_wala_nay_med_pade.OptionAdapter;

class ImageEditItemClickListener implements AdapterView.OnItemClickListener {

    final ImageEditActivity activity;

    final int[] overlayResources;

    final OptionAdapter adapter;

    ImageEditItemClickListener(ImageEditActivity activity, int[] overlayResources, OptionAdapter optionAdapter) {
        super();
        this.activity = activity;
        this.overlayResources = overlayResources;
        adapter = optionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 hides both the overlay and its opacity bar, and leaves the adapter's
        // selection unchanged.
        if (position == 0) {
            activity.opacitySeekBar.setVisibility(View.GONE);
            activity.overlayImage.setVisibility(View.GONE);
        } else {
            activity.overlayImage.setVisibility(View.VISIBLE);
            // overlayResources is indexed by list position, so it needs an entry for every
            // position above 0; for example, position 3 shows overlayResources[3].
            activity.overlayImage.setImageResource(overlayResources[position]);
            activity.opacitySeekBar.setVisibility(View.VISIBLE);
            // The highlight is redrawn only when a real overlay is chosen.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }
}
