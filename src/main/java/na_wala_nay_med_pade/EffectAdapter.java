/*
 * Shows the effect names as a list of text rows and highlights the row whose index equals the
 * static ImageEditActivity.filterIndex. A tap only reports the row's position to the
 * EffectSelectionListener and never changes filterIndex itself. The caller must therefore set
 * filterIndex first and then call refreshSelection, which rebinds every row so the highlight
 * moves.
 */
package na_wala_nay_med_pade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.activity.ImageEditActivity;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {

    // Background of the selected effect's name and of the others
    private static final int SELECTED_COLOR = 0xFFFF9933;
    private static final int NORMAL_COLOR = 0x66000000;

    /**
     * The caller's array is read directly, so the row count always equals its length.
     */
    private final String[] names;
    private final EffectSelectionListener listener;

    public EffectAdapter(String[] names, EffectSelectionListener listener) {
        this.names = names;
        this.listener = listener;
    }

    // Marks the effect at ImageEditActivity.filterIndex as the selected one
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new EffectHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.nameView.setText(this.names[position]);
        // Each bind reads the static index, so the highlight is only as current as the last
        // rebind. For example, with filterIndex 3, row 3 gets the orange background and every
        // other row the translucent black.
        holder.nameView.setBackgroundColor(position == ImageEditActivity.filterIndex ? SELECTED_COLOR : NORMAL_COLOR);
    }

    @Override
    public int getItemCount() {
        return this.names.length;
    }

    public interface EffectSelectionListener {
        void onEffectSelected(int position, boolean selected);
    }

    class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;

        EffectHolder(View itemView) {
            super(itemView);
            // The cast requires the root of item_effect to be a TextView. Any other root fails
            // here with a ClassCastException.
            this.nameView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION for a holder whose item was removed or not yet
            // laid out, and such a tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onEffectSelected(position, true);
            }
        }
    }
}
