/*
 * Exercises the second editing screen with a plain red 300×300 snapshot and no image path. Text
 * stickers are added through the text button and land as children of the sticker layer, and the
 * helpers idle the main looper after each action so that posted work runs before the asserts. The
 * tests cover editing by double tap, dropping empty stickers, resizing a rotated sticker and
 * picking an overlay. They also check saving, which writes a JPEG of the edit area into the
 * creation folder and opens SaveActivity. NATIVE graphics mode makes drawing real, so the saved
 * file's pixels can be checked.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.StickerView.TextStickerView;
import photoeditor.holidpmaker.globals.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondEditActivityTest {
    private SecondEditActivity activity;
    private FrameLayout layer;

    @Before
    public void setUp() {
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ImageEditActivity.snapshotBitmap = photo;
        ImageEditActivity.imagePath = null;
        activity = Robolectric.buildActivity(SecondEditActivity.class).setup().get();
        layer = activity.findViewById(R.id.flStickers2);
    }

    private TextStickerView addSticker() {
        activity.findViewById(R.id.btnText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest sticker is taken to be the last child of the layer.
        return (TextStickerView) layer.getChildAt(layer.getChildCount() - 1);
    }

    /**
     * Event times only grow across calls, so events from one double tap never fall inside the
     * window of another.
     */
    private long time = 1000;

    private void doubleTapAndType(TextStickerView sticker, String oldText, String text) {
        // Four events 60 ms apart make DOWN, UP, DOWN, UP at (50, 50): one double tap.
        for (int i = 0; i < 4; i++, time += 60) {
            int action = i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            sticker.textView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50, 50, 0));
        }
        // A full second is added so the next call's first tap is not taken as part of this double
        // tap.
        time += 1000;
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is the first child of the dialog's custom frame.
        EditText edit = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(oldText, edit.getText().toString());
        edit.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doubleTapEditsTheTouchedStickerOnly() {
        TextStickerView first = addSticker();
        TextStickerView second = addSticker();
        assertEquals(2, layer.getChildCount());
        // The second sticker is edited first, so a dialog that always edits the newest sticker
        // would fail this test.
        doubleTapAndType(second, "Double Tap To Edit", "World");
        doubleTapAndType(first, "Double Tap To Edit", "Hello");
        assertEquals("Hello", first.getText());
        assertEquals("World", second.getText());
    }

    @Test
    public void tapOnImageDropsEmptyStickersAndHidesControls() {
        TextStickerView emptied = addSticker();
        TextStickerView kept = addSticker();
        // A sticker whose text is empty is removed on the next tap on the image; one with text
        // stays.
        emptied.textView.setText("");
        assertEquals(View.VISIBLE, kept.findViewById(R.id.close).getVisibility());
        activity.findViewById(R.id.flEdit2).performClick();
        assertEquals(1, layer.getChildCount());
        assertSame(kept, layer.getChildAt(0));
        assertEquals(View.INVISIBLE, kept.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void zoomHandleResizesARotatedStickerAlongItsOwnAxes() {
        TextStickerView sticker = addSticker();
        int width = sticker.getWidth(), height = sticker.getHeight();
        sticker.setRotation(90);
        View zoom = sticker.findViewById(R.id.zoom);
        // ACTION_DOWN fixes the start point (100, 100) that the move is measured from.
        zoom.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // on the turned sticker, a drag of 40 to the right is 40 against its height
        zoom.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 140, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width, sticker.getWidth());
        // The expected loss is twice the drag: 40 pixels gives 80.
        assertEquals(height - 80, sticker.getHeight());
    }

    @Test
    public void overlayListTapShowsThatOverlay() {
        HorizontalListView list = activity.findViewById(R.id.hlv_overlay2);
        ImageView overlay = activity.findViewById(R.id.ivOverlay2);
        assertEquals(View.GONE, overlay.getVisibility());
        // Position 3 is the fourth item, so it maps to overlay_pic4.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.overlay_pic4, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesPhotoWithStickerAndOpensSaveScreen() throws Exception {
        addSticker();
        View edit = activity.findViewById(R.id.flEdit2);
        activity.findViewById(R.id.btnSave2).performClick();
        File file = new File(ImageEditActivity.imagePath);
        assertEquals(MyCreationActivity.getCreationFolder(activity), file.getParentFile());
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved image has the size of the edit area, not of the 300×300 snapshot.
        assertEquals(edit.getWidth(), saved.getWidth());
        assertEquals(edit.getHeight(), saved.getHeight());
        int photo = saved.getPixel(5, saved.getHeight() / 2);
        // JPEG is lossy, so the red photo is tested with margins rather than exact values.
        assertTrue(Color.red(photo) > 200 && Color.green(photo) < 60);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // Pure red has no green, so a pixel with green above 200 can only come from the white
        // sticker text.
        assertTrue("white text drawn", Arrays.stream(pixels).anyMatch(p -> Color.green(p) > 200));
        assertEquals(SaveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
