package na_wala_nay_med_pade;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

// Moves the image of an ImageView with one finger and pinch-zooms it with two. Taps are left to
// the view: a touch that never moves beyond the touch slop still ends in its click listener.
public class ImageTouchListener implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // Two fingers closer than this are not pinching
    private static final float MIN_SPACING = 10f;

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldSpacing = 1f;
    private int mode = NONE;
    // Set once this touch has dragged or zoomed the image: then it is no tap
    private boolean moved;

    public ImageTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                useMatrixScale(imageView);
                this.matrix.set(imageView.getImageMatrix());
                this.savedMatrix.set(this.matrix);
                this.start.set(event.getX(), event.getY());
                this.mode = DRAG;
                this.moved = false;
                // Let the view see the press, so that a tap clicks it
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldSpacing = spacing(event);
                if (this.oldSpacing > MIN_SPACING) {
                    this.savedMatrix.set(this.matrix);
                    this.mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    this.mode = ZOOM;
                    startMoving(view);
                }
                return this.moved;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on dragging with the finger that stays
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                this.start.set(event.getX(remaining), event.getY(remaining));
                this.savedMatrix.set(this.matrix);
                this.mode = DRAG;
                return this.moved;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    float dx = event.getX() - this.start.x;
                    float dy = event.getY() - this.start.y;
                    if (!this.moved) {
                        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                        if (dx * dx + dy * dy < slop * slop) {
                            return false;
                        }
                        startMoving(view);
                    }
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(dx, dy);
                } else if (this.mode == ZOOM) {
                    float newSpacing = spacing(event);
                    if (newSpacing > MIN_SPACING) {
                        float scale = newSpacing / this.oldSpacing;
                        this.matrix.set(this.savedMatrix);
                        this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                    }
                }
                imageView.setImageMatrix(this.matrix);
                return this.moved;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = NONE;
                // An UP that ended a drag or zoom is no click
                return this.moved;
        }
        return this.moved;
    }

    // Switches the view to a MATRIX scale type showing the image where it is now
    private void useMatrixScale(ImageView imageView) {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            Matrix current = new Matrix(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(current);
        }
    }

    // A drag or zoom starts: the view's own press must not turn into a click or long click
    private void startMoving(View view) {
        this.moved = true;
        view.setPressed(false);
        view.cancelLongPress();
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
