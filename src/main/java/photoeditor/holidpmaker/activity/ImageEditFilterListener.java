/*
 * Re-renders the edited image at a new brightness each time the seek bar moves. It draws the
 * shared static sourceBitmap through a color matrix into a fresh tempBitmap and shows that in the
 * activity's image view.
 */
package photoeditor.holidpmaker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

class ImageEditFilterListener implements SeekBar.OnSeekBarChangeListener {

    final ImageEditActivity activity;

    ImageEditFilterListener(ImageEditActivity activity) {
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
        // The raw progress is stored as brightness, so the seek bar's range sets the range of the
        // offset; for example, progress 40 adds 40 to each colour channel, capped at 255.
        activity.brightness = progress;
        // Offsets the red, green and blue channels by the seek bar value
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, activity.brightness, 0.0f, 1.0f, 0.0f, 0.0f, activity.brightness, 0.0f, 0.0f, 1.0f, 0.0f, activity.brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        // A new bitmap with the source's size and config is made on every change. The source is
        // only read, so offsets never build up across moves.
        activity.tempBitmap = Bitmap.createBitmap(ImageEditActivity.sourceBitmap.getWidth(), ImageEditActivity.sourceBitmap.getHeight(), ImageEditActivity.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(activity.tempBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(ImageEditActivity.sourceBitmap, 0.0f, 0.0f, paint);
        activity.imageView.setImageBitmap(activity.tempBitmap);
    }
}
