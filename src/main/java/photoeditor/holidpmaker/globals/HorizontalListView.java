package photoeditor.holidpmaker.globals;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

// A list that lays its adapter's views out from left to right and scrolls them sideways
public class HorizontalListView extends AdapterView<ListAdapter> {

    // Set by ListDataObserver: the next layout builds the children anew at the same scroll position
    boolean dataChanged = false;
    // Set while a LayoutRequester is posted and has not been laid out yet
    boolean needsLayout = false;
    GestureDetector gestureDetector;

    private ListAdapter adapter;
    private final ListDataObserver dataObserver = new ListDataObserver(this);
    private final LayoutRequester layoutRequester = new LayoutRequester(this);
    // Children that left the screen, handed back to the adapter as convert views
    private final Queue<View> removedViews = new LinkedList<>();
    private final Scroller scroller;
    // Adapter positions just left of the first child and just right of the last one
    private int leftViewIndex = -1;
    private int rightViewIndex = 0;
    // Scroll position laid out now, the one to lay out next, and the last one
    private int currentX = 0;
    private int nextX = 0;
    private int maxX = Integer.MAX_VALUE;
    // Left edge of the first child
    private int displayOffset = 0;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        setOnTouchListener(new ListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
        }
        reset();
        clearData();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // No selection: a tap only clicks
    }

    // Stops a fling and drops the children; the next layout adds them again
    void reset() {
        this.scroller.forceFinished(true);
        for (int i = 0; i < getChildCount(); i++) {
            this.removedViews.offer(getChildAt(i));
        }
        removeAllViewsInLayout();
        this.leftViewIndex = -1;
        this.rightViewIndex = 0;
        this.displayOffset = 0;
        this.maxX = Integer.MAX_VALUE;
    }

    // Goes back to the first item and forgets the views of the old data
    void clearData() {
        this.currentX = 0;
        this.nextX = 0;
        this.removedViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY || this.adapter == null || this.adapter.getCount() == 0) {
            return;
        }
        // Without an exact height, be as high as the first item
        int maxHeight = heightMode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            child = this.adapter.getView(0, this.removedViews.poll(), this);
            this.removedViews.offer(child);
        }
        measureItem(child, maxHeight);
        int height = child.getMeasuredHeight();
        if (maxHeight > 0) {
            height = Math.min(height, maxHeight);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.needsLayout = false;
        if (this.adapter == null) {
            return;
        }
        if (this.dataChanged) {
            // The children are gone: add them again from the first item up to the old position
            this.nextX = this.currentX;
            this.currentX = 0;
            this.dataChanged = false;
        }
        if (this.scroller.computeScrollOffset()) {
            this.nextX = this.scroller.getCurrX();
        }
        if (this.nextX <= 0) {
            this.nextX = 0;
            this.scroller.forceFinished(true);
        }
        if (this.nextX >= this.maxX) {
            this.nextX = this.maxX;
            this.scroller.forceFinished(true);
        }

        int dx = this.currentX - this.nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        this.currentX = this.nextX;

        // A shorter list than the position shown: go back to its end
        if (this.currentX > this.maxX) {
            this.nextX = this.maxX;
        }
        // Keep laying out while a fling runs
        if ((!this.scroller.isFinished() || this.nextX != this.currentX) && !this.needsLayout) {
            this.needsLayout = true;
            post(this.layoutRequester);
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            this.displayOffset += child.getMeasuredWidth();
            this.removedViews.offer(child);
            removeViewInLayout(child);
            this.leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            this.removedViews.offer(child);
            removeViewInLayout(child);
            this.rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void fillList(int dx) {
        View child = getChildAt(getChildCount() - 1);
        int rightEdge = child != null ? child.getRight() : 0;
        while (rightEdge + dx < getWidth() && this.rightViewIndex < this.adapter.getCount()) {
            child = this.adapter.getView(this.rightViewIndex, this.removedViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (this.rightViewIndex == this.adapter.getCount() - 1) {
                this.maxX = Math.max(0, this.currentX + rightEdge - getWidth());
            }
            this.rightViewIndex++;
        }

        child = getChildAt(0);
        int leftEdge = child != null ? child.getLeft() : 0;
        while (leftEdge + dx > 0 && this.leftViewIndex >= 0) {
            child = this.adapter.getView(this.leftViewIndex, this.removedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            this.displayOffset -= child.getMeasuredWidth();
            this.leftViewIndex--;
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        this.displayOffset += dx;
        int left = this.displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    private void addAndMeasureChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        measureItem(child, getHeight());
    }

    // Measures a child at its own size, or at its content's size no higher than maxHeight (0: any)
    private void measureItem(View child, int maxHeight) {
        LayoutParams params = child.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    // Not a double tap listener, so that quick taps on two items both click
    class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            nextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Rect hitRect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(hitRect);
                if (hitRect.contains((int) e.getX(), (int) e.getY())) {
                    int position = leftViewIndex + 1 + i;
                    performItemClick(child, position, adapter.getItemId(position));
                    return true;
                }
            }
            return false;
        }
    }
}
