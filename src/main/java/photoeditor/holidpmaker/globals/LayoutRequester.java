/*
 * A Runnable whose only work is to call requestLayout on the HorizontalListView it was built with.
 */
package photoeditor.holidpmaker.globals;

class LayoutRequester implements Runnable {
    final HorizontalListView listView;

    LayoutRequester(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
