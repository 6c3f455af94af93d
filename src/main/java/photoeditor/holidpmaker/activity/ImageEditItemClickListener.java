package photoeditor.holidpmaker.activity;

import android.view.View;
import android.widget.AdapterView;

import na_wala_nay_med_pade.OptionAdapter;

class ImageEditItemClickListener implements AdapterView.OnItemClickListener {

    final ImageEditActivity activity;

    final int[] overlayResources;

    final OptionAdapter adapter;

    ImageEditItemClickListener(ImageEditActivity activity, int[] array, OptionAdapter optionAdapter) {
        super();
        this.activity = activity;
        overlayResources = array;
        adapter = optionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long n) {
        if (position == 0) {
            activity.opacitySeekBar.setVisibility(View.GONE);
            activity.overlayImage.setVisibility(View.GONE);
        } else {
            activity.overlayImage.setVisibility(View.VISIBLE);
            activity.overlayImage.setImageResource(overlayResources[position]);
            activity.opacitySeekBar.setVisibility(View.VISIBLE);
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }
}
