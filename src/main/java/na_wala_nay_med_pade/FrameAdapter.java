/*
 * Lists frame drawables, each drawn over the same user photo, in one of two cell layouts chosen by
 * type. onCreateViewHolder sizes each cell for that layout, and onBindViewHolder puts the photo
 * under the frame. A tap hands the frame's drawable resource id, not its position, to the
 * FrameSelectionListener.
 */
package na_wala_nay_med_pade;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photoeditor.holidpmaker.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    private final Context context;
    private final ArrayList<Integer> frameIds;
    private final FrameSelectionListener listener;
    // 0: the 2-column grid of FrameListActivity, 1: the small strip of ImageEditActivity
    private final int type;
    private final Bitmap photo;

    public FrameAdapter(Context context, ArrayList<Integer> frameIds, FrameSelectionListener listener, int type, Bitmap photo) {
        this.context = context;
        this.frameIds = frameIds;
        this.listener = listener;
        this.type = type;
        this.photo = photo;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_frame, parent, false);
        // Inflating with the parent gives the root RecyclerView layout params, which are margin
        // params. This makes the cast hold and lets the margins from the layout file be read.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float density = this.context.getResources().getDisplayMetrics().density;
        if (this.type == 0) {
            // Square cells, two across the screen
            int cell = this.context.getResources().getDisplayMetrics().widthPixels / 2;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height keeps the cell square with its column. For example, on a screen 1080 px
            // wide with 8 px side margins, the cell is 540 px and its height is 540 - 8 - 8 = 524
            // px.
            params.height = cell - params.leftMargin - params.rightMargin;
        } else {
            // In the strip each cell is 70 dp square, for example 70 * 3.0 = 210 px at density 3.
            params.width = (int) (70 * density);
            params.height = (int) (70 * density);
        }
        view.setLayoutParams(params);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        // A null photo leaves the photo view untouched, so only the frame image is set on bind.
        if (this.photo != null) {
            holder.photoView.setImageBitmap(this.photo);
        }
        holder.frameView.setImageResource(this.frameIds.get(position));
    }

    @Override
    public int getItemCount() {
        return this.frameIds.size();
    }

    public interface FrameSelectionListener {
        void onFrameSelected(int frameResId);
    }

    class FrameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView photoView;
        final ImageView frameView;

        FrameHolder(View itemView) {
            super(itemView);
            this.photoView = itemView.findViewById(R.id.ivItemPhoto);
            this.frameView = itemView.findViewById(R.id.ivItemFrame);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The resource id is looked up at click time, so it follows the list's current
                // contents at that position.
                listener.onFrameSelected(frameIds.get(position));
            }
        }
    }
}
