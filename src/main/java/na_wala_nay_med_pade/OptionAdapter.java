/*
 * Supplies square image cells for a list or grid of drawables, one per id. At most one cell is
 * marked as selected, with an orange background that shows around the image through its padding.
 * setSelectedPosition only stores the position, so the host view must be refreshed before the mark
 * moves on views already drawn.
 */
package na_wala_nay_med_pade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class OptionAdapter extends BaseAdapter {

    // Background behind the selected drawable, which shows as a border
    private static final int SELECTED_COLOR = 0xFFFF9933;

    private final Context context;
    private final int[] drawableIds;
    /**
     * -1 matches no position, so nothing is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public OptionAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return this.drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return this.drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled ImageView is reused as it is. Anything else, null included, is replaced by a
        // new 64 dp square cell with 3 dp padding, for example 192 px with 9 px padding at density
        // 3.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            float density = this.context.getResources().getDisplayMetrics().density;
            int size = (int) (64 * density);
            int padding = (int) (3 * density);
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(padding, padding, padding, padding);
        }
        imageView.setImageResource(this.drawableIds[position]);
        // Color 0 is transparent, which clears a mark that a recycled view may still carry.
        imageView.setBackgroundColor(position == this.selectedPosition ? SELECTED_COLOR : 0);
        return imageView;
    }
}
