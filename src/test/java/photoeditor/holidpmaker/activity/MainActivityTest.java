/*
 * Robolectric tests for MainActivity and the screens it opens. setUp clears the shared static
 * fields and starts the activity. It then takes the storage permission request it made as the
 * first started intent, so later reads of started activities see only what each test caused. The
 * Gallery provider answers every query with one row whose column and value come from static
 * fields. This lets tests choose between a result with a file path and one without. The tests
 * cover the permission request, picking and cropping a photo square, a pick that has no path, the
 * exit dialog, and the My Creation and privacy policy screens.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;

import photoeditor.holidpmaker.R;
import photoeditor.holidpmaker.globals.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit deletes the temporary folder after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainActivity main;
    private Intent permissionAsk;

    public static class Gallery extends ContentProvider {
        /**
         * Static so that a test can change what the provider instance that Robolectric builds
         * returns; each query reads the current values.
         */
        static String path, column = "_data";
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{column});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        MainActivity.selectedImagePath = null;
        Gallery.column = "_data";
        // pendingCrop starts as true so the pick test can show that a pick clears it, and
        // sourceBitmap starts as null so only the crop can fill it.
        ImageEditActivity.pendingCrop = true;
        ImageEditActivity.sourceBitmap = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        permissionAsk = shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void asksStoragePermissionOnlyWhenNotGranted() {
        // A runtime permission request appears as a started activity with this action, and the
        // requested names are in the extra.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissionAsk.getAction());
        assertTrue(Arrays.asList(permissionAsk.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The permission is granted on the application before a second MainActivity is built, for
        // the case where no request should be made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Clicks the view and returns the next started intent, or null if nothing was started.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Bitmap shown(CropImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void startPicksPhotoAndCropsItSquare() throws Exception {
        File photo = tmp.newFile("photo.png");
        // The 40 by 20 photo is written with the JVM's ImageIO, so the file exists before any
        // Android code reads it.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", photo);
        Gallery.path = photo.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        Intent pick = click(R.id.btnStart);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(photo.getPath(), MainActivity.selectedImagePath);
        assertFalse(ImageEditActivity.pendingCrop);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        CropImageView view = cropper.findViewById(R.id.cropImageView);
        cropper.findViewById(R.id.buttonRotateLeft).performClick();
        // Rotating left swaps the shown bitmap from 40 by 20 to 20 by 40, and rotating right swaps
        // it back.
        assertEquals(20, shown(view).getWidth());
        assertEquals(40, shown(view).getHeight());
        cropper.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(40, shown(view).getWidth());
        assertEquals(20, shown(view).getHeight());
        cropper.findViewById(R.id.buttonDone).performClick();
        assertEquals(FrameListActivity.class.getName(),
                shadowOf(cropper).getNextStartedActivity().getComponent().getClassName());
        // Done produces a 20 by 20 square, the shorter side of the 40 by 20 photo, in the shared
        // field, and moves on to the frame list.
        assertEquals(20, ImageEditActivity.sourceBitmap.getWidth());
        assertEquals(20, ImageEditActivity.sourceBitmap.getHeight());
        assertTrue(cropper.isFinishing());

        // A second crop screen built from the same intent checks that close finishes without
        // starting anything.
        CropImageActivity closed = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        closed.findViewById(R.id.buttonclose).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void pickWithoutAFilePathStaysOnTheMainScreen() {
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The column is changed after the provider is set up, and this still applies because query
        // reads the static field each time.
        Gallery.column = "_display_name";
        Intent pick = click(R.id.btnStart);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://cloud/photo/7"))); // no provider: no cursor
        // Neither the path-less row nor the URI with no provider sets a path or starts a screen.
        assertNull(MainActivity.selectedImagePath);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExit() {
        // Back only shows the confirmation dialog; just Yes finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void myCreationAndPrivacyPolicyOpenTheirScreens() {
        assertEquals(MyCreationActivity.class.getName(), click(R.id.btnMyCreation).getComponent().getClassName());
        Intent web = click(R.id.btnPrivacyPolicy);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy policy screen gets the blog URL as its "url" extra, and WebActivity loads
        // that same URL into its WebView.
        assertEquals(AppConstants.blogUrl, web.getStringExtra("url"));
        WebView view = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.webView);
        assertEquals(AppConstants.blogUrl, shadowOf(view).getLastLoadedUrl());
    }
}
