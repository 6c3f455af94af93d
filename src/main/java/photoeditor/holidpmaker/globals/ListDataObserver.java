/*
 * Adapter data observer that rebuilds the HorizontalListView: both callbacks clear needsLayout,
 * reset the view, and schedule a redraw and relayout. A change also sets dataChanged, while
 * invalidation clears the view's data instead.
 */
package photoeditor.holidpmaker.globals;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    ListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        this.listView.dataChanged = true;
        this.listView.needsLayout = false;
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.needsLayout = false;
        this.listView.reset();
        this.listView.clearData();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
