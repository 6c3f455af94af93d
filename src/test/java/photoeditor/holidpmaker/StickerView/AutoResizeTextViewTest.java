/*
 * Robolectric tests for AutoResizeTextView, run with real native drawing. The first test puts long
 * text at 100 px into a 240 by 90 px box and checks that the view settles on a smaller size whose
 * text layout fits the inner height. It then checks that a single long word in a taller box stays
 * on one line, and that a size set directly is kept. The second test builds the view from stroke
 * attributes, renders it into a bitmap and looks for outline pixels in the stroke colour.
 */
package photoeditor.holidpmaker.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import photoeditor.holidpmaker.R;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the stroke test
 * reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoResizeTextViewTest {

    @Test
    public void shrinksTextUntilItFitsAndKeepsASizeThatFits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoResizeTextView view = new AutoResizeTextView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(240, 90));
        view.setText("Happy Independence Day");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        // Idling the main looper runs the pending layout passes, so the resize has finished before
        // the size is read.
        shadowOf(Looper.getMainLooper()).idle();

        float size = view.getTextSize();
        assertTrue(size < 100 && size > 20);
        // The space the text must fit is the view height minus the compound paddings above and
        // below.
        int height = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        assertTrue(view.getLayout().getHeight() <= height);
        view.setLayoutParams(new FrameLayout.LayoutParams(240, 300));
        view.setText("Independence"); // shrinks to one line rather than break the word
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getLayout().getLineCount());

        // No looper idle follows, so the size has to be reported straight after the call.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
        assertEquals(22, view.getTextSize(), 0);
    }

    @Test
    public void strokeAttributesOutlineTheTextInTheirWidthAndColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tf11StrokeWidth, "6px")
                .addAttribute(R.attr.tf13StrokeColor, "#0000ff").build();
        AutoResizeTextView view = new AutoResizeTextView(activity, attrs);
        // The "6px" stroke width is checked right after construction, before any layout or text.
        assertEquals(6, view.getStrokeWidth(), 0);
        activity.setContentView(view, new FrameLayout.LayoutParams(240, 90));
        view.setText("Day");
        view.setTextColor(Color.WHITE);
        shadowOf(Looper.getMainLooper()).idle();

        // The bitmap matches the 240 by 90 layout size, so every pixel of the view is captured;
        // getPixels fills the array row by row with a stride of 240.
        Bitmap shot = Bitmap.createBitmap(240, 90, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int[] pixels = new int[240 * 90];
        shot.getPixels(pixels, 0, 240, 0, 0, 240, 90);
        // Only an exact, fully opaque blue counts, so at least some stroke pixels must be drawn
        // unblended over the white fill.
        assertTrue("blue outline drawn", Arrays.stream(pixels).anyMatch(p -> p == Color.BLUE));
    }
}
