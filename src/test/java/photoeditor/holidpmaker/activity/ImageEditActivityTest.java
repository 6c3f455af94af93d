/*
 * Robolectric tests that drive ImageEditActivity through taps, synthetic touch sequences and seek
 * bars, with native graphics so that pixels can be read. setUp resets every static field that this
 * screen shares with the main, crop and second editor screens, then runs the activity through
 * setup. The Photos provider answers every query with one row whose column name and value come
 * from static fields. A test can then switch between a result that has a file path and one that
 * has none. The tests cover the frame and effect tabs, brightness, overlays with opacity, moving
 * the photo, picking and cropping a new one, and saving a snapshot.
 */
package photoeditor.holidpmaker.activity;

import static android.view.MotionEvent.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photoeditor.holidpmaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    /**
     * Photos reads these on every query, so a test sets them before a pick result arrives.
     */
    static String photoPath, photoColumn;

    public static class Photos extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The URI, projection, selection and sort order are ignored, and the answer is always one
         * row.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{photoColumn});
            c.addRow(new Object[]{photoPath});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * An opaque colour with red 0x80, green 0x60 and blue 0x40, used to fill test photos so that
     * any pixel can be compared with it.
     */
    private static final int PHOTO = 0xFF806040;
    private ActivityController<ImageEditActivity> controller;
    private ImageEditActivity activity;
    /**
     * The clock starts at the current uptime and each touch moves it forward, so event times keep
     * rising across a test.
     */
    private long time = SystemClock.uptimeMillis();

    @Before
    public void setUp() {
        ImageEditActivity.sourceBitmap = photo(40, 40, PHOTO);
        ImageEditActivity.frameResId = R.drawable.f1;
        ImageEditActivity.filterIndex = 0;
        ImageEditActivity.pendingCrop = false;
        ImageEditActivity.snapshotBitmap = null;
        CropImageActivity.cropDone = false;
        MainActivity.selectedImagePath = null;
        photoColumn = "_data";
        // setup() takes the activity through create, start and resume, so its views exist when a
        // test begins.
        controller = Robolectric.buildActivity(ImageEditActivity.class).setup();
        activity = controller.get();
    }

    private static Bitmap photo(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(View view, int action, float x) {
        // Each event is stamped 20 ms after the one before, always at y 30, and the looper is
        // idled so that any handlers posted by the event run at once.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, action, x, 30, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapAt(View view, float x) {
        touch(view, ACTION_DOWN, x);
        touch(view, ACTION_UP, x);
    }

    private void drag(View view, float from, float to) {
        touch(view, ACTION_DOWN, from);
        touch(view, ACTION_MOVE, to);
        // The second move to the same x, one second later, leaves the last stretch of the gesture
        // with no speed when the finger lifts.
        time += 1000; // a pause, so no fling
        touch(view, ACTION_MOVE, to);
        touch(view, ACTION_UP, to);
    }

    /**
     * Returns null for positions that are not laid out.
     */
    private static View item(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void framesAndEffectsTabsChangeFrameAndColours() {
        tap(v(R.id.ivFrame));
        RecyclerView frames = v(R.id.rvFrameList);
        assertEquals(VISIBLE, frames.getVisibility());
        tap(item(frames, 1));
        ImageView frame = v(R.id.ivFrameSelected);
        assertEquals(R.drawable.f2, shadowOf(frame.getDrawable()).getCreatedFromResId());

        tap(v(R.id.ivEffects));
        RecyclerView effects = v(R.id.rvEffectList);
        assertEquals(VISIBLE, effects.getVisibility());
        assertEquals(GONE, frames.getVisibility());
        ImageView image = v(R.id.ivImage);
        assertNull(image.getColorFilter());
        tap(item(effects, 1));
        assertEquals(1, ImageEditActivity.filterIndex);
        assertNotNull(image.getColorFilter());
        // The selected effect gets the 0xFFFF9933 background, and the item that was not chosen
        // must not keep it.
        assertEquals(0xFFFF9933, ((ColorDrawable) item(effects, 1).getBackground()).getColor());
        assertNotEquals(0xFFFF9933, ((ColorDrawable) item(effects, 0).getBackground()).getColor());

        tap(v(R.id.iv_done));
        assertEquals(GONE, effects.getVisibility());
    }

    @Test
    public void brightnessBarBrightensThePhoto() {
        SeekBar bar = v(R.id.sbBrightness);
        tap(v(R.id.ivBrightness));
        assertEquals(VISIBLE, bar.getVisibility());
        bar.setProgress(60);
        Bitmap shown = ((BitmapDrawable) ((ImageView) v(R.id.ivImage)).getDrawable()).getBitmap();
        // The expected pixel adds 60 (0x3C) to each channel of PHOTO: 0x80 becomes 0xBC, 0x60
        // becomes 0x9C and 0x40 becomes 0x7C, with alpha unchanged.
        assertEquals(0xFFBC9C7C, shown.getPixel(20, 20));
    }

    @Test
    public void contrastTabTapsShowFadeAndRemoveOverlays() {
        tap(v(R.id.ivOverlay));
        ViewGroup list = v(R.id.hlv_overlay);
        ImageView overlay = v(R.id.overimg);
        SeekBar opacity = v(R.id.seek_opacity);
        assertEquals(VISIBLE, list.getVisibility());
        // The first child's width is used as the width of one item, so x = item * (i + 0.5) taps
        // the middle of the i-th visible item. The tap at 3.5 hits index 3, which shows
        // overlay_pic3, and the tap at 0.5 hits index 0, which removes the overlay.
        int item = list.getChildAt(0).getWidth();

        tapAt(list, item * 3.5f);
        assertEquals(VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.overlay_pic3, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        assertEquals(VISIBLE, opacity.getVisibility());
        // The expected alpha of 0.2 equals 51 / 255.
        opacity.setProgress(51);
        assertEquals(0.2f, overlay.getAlpha(), 0.001f);

        tapAt(list, item * 0.5f);
        assertEquals(GONE, overlay.getVisibility());
        assertEquals(GONE, opacity.getVisibility());
        // Dragging left by three item widths scrolls the list, so the tap at 1.5 that follows
        // lands on list index 4 and gives overlay_pic4.
        drag(list, item * 4, item);
        tapAt(list, item * 1.5f);
        assertEquals(R.drawable.overlay_pic4, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        tap(v(R.id.iv_done));
        assertEquals(GONE, list.getVisibility());
    }

    @Test
    public void dragMovesThePhotoAndDoubleTapPicksOneThatComesBackCropped() throws Exception {
        // A 60 by 30 photo is written to the cache, and Photos returns its path for the content
        // URI used later.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(60, 30, PHOTO).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoPath = file.getPath();
        Robolectric.setupContentProvider(Photos.class, "media");

        ImageView image = v(R.id.ivImage);
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        // A drag of 60 px, from x 100 to 160, should move the image matrix's x translation by
        // exactly 60.
        drag(image, 100, 160);
        image.getImageMatrix().getValues(after);
        assertEquals(60, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01f);
        // The 600 ms wait lets the first tap stand alone, so only the two taps that follow form a
        // double tap that opens the picker.
        tapAt(image, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tapAt(image, 100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapAt(image, 100);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked URI is resolved through Photos to the PNG path, after which the crop screen
        // is started and pendingCrop is raised.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(ImageEditActivity.pendingCrop);
        // Pausing here and resuming after the crop stands in for leaving the editor and coming
        // back to it.
        controller.pause();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.buttonDone).performClick();
        assertTrue(CropImageActivity.cropDone);
        // A crop started from the editor finishes without starting another screen.
        assertNull(shadowOf(cropper).getNextStartedActivity());

        controller.resume();
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // After resuming, the editor shows the cropped bitmap held in the shared static field: 30
        // px wide, the shorter side of the 60 by 30 photo, filled with the photo colour.
        assertSame(ImageEditActivity.sourceBitmap, shown);
        assertEquals(30, shown.getWidth());
        assertEquals(PHOTO, shown.getPixel(15, 15));
        assertFalse(ImageEditActivity.pendingCrop);

        photoColumn = "_display_name"; // a provider without file paths
        // Without a path column the pick is dropped, so no crop starts and pendingCrop stays
        // false.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ImageEditActivity.pendingCrop);
    }

    @Test
    public void saveHandsASnapshotToTheSecondEditor() {
        tap(v(R.id.ivSave));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondEditActivity.class.getName(), next.getComponent().getClassName());
        Bitmap shot = ImageEditActivity.snapshotBitmap;
        // The snapshot is taken from the flEdit view at its width, and its centre still shows the
        // photo colour.
        assertEquals(v(R.id.flEdit).getWidth(), shot.getWidth());
        assertEquals(PHOTO, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
    }
}
