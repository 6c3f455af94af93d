/*
 * Maps the opacity seek bar onto the alpha of the edit screen's overlay image.
 */
package photoeditor.holidpmaker.activity;

import android.widget.SeekBar;

class ImageEditAlphaListener implements SeekBar.OnSeekBarChangeListener {

    final ImageEditActivity activity;

    ImageEditAlphaListener(ImageEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read on a 0–255 scale, so 255 gives alpha 1.0 and 128 gives about 0.5.
        activity.overlayImage.setAlpha(progress / 255.0f);
    }
}
