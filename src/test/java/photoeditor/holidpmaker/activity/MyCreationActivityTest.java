/*
 * Robolectric tests for MyCreationActivity's grid of saved images. setUp deletes the creation
 * folder and its files and clears the static creationPaths list and imagePath, so each test begins
 * with nothing saved. Tests then write small PNGs with chosen modification times and start the
 * activity. They check newest-first order, that a tap opens the save screen, that a long press
 * asks before deleting, and that the empty layout and toast appear when nothing is left.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photoeditor.holidpmaker.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    private File folder;

    @Before
    public void setUp() {
        folder = MyCreationActivity.getCreationFolder(RuntimeEnvironment.getApplication());
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist, hence the guard; the folder can
        // only be deleted once it is empty.
        if (files != null) for (File f : files) f.delete();
        folder.delete();
        // creationPaths is static and would otherwise keep paths from an earlier test.
        MyCreationActivity.creationPaths.clear();
        ImageEditActivity.imagePath = null;
    }

    /**
     * Writes an 8 by 8 PNG into the creation folder and sets its modification time, which decides
     * where it appears in the grid.
     */
    private File save(String name, long time) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    private MyCreationActivity start() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private GridView grid(MyCreationActivity activity) {
        return activity.findViewById(R.id.gridCreation);
    }

    private int emptyVisibility(MyCreationActivity activity) {
        return activity.findViewById(R.id.ll_create_new).getVisibility();
    }

    private AlertDialog longPress(GridView grid, int position) {
        // Calls the long-click listener directly, passing the position as the id too, and returns
        // the dialog it shows.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsNewestFirstAndTapOpensItInSaveScreen() throws Exception {
        // The later time makes new.png the first child of the grid.
        save("old.png", 1_000_000L);
        File newest = save("new.png", 2_000_000L);
        MyCreationActivity activity = start();
        GridView grid = grid(activity);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, emptyVisibility(activity));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // A tap stores the absolute path of the tapped file in ImageEditActivity.imagePath before
        // the save screen starts.
        assertEquals(newest.getAbsolutePath(), ImageEditActivity.imagePath);
        assertEquals(SaveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressAsksThenCancelKeepsAndDeleteRemoves() throws Exception {
        File old = save("old.png", 1_000_000L);
        File newest = save("new.png", 2_000_000L);
        MyCreationActivity activity = start();
        GridView grid = grid(activity);

        AlertDialog dialog = longPress(grid, 0);
        assertTrue(dialog.isShowing());
        // Cancel must close the dialog and leave both the file and the grid unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(newest.exists());
        assertEquals(2, grid.getChildCount());

        longPress(grid, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newest.exists());
        assertTrue(old.exists());
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, emptyVisibility(activity));

        // Deleting the last image switches to the empty layout and shows the same toast as a start
        // with no images.
        longPress(grid, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(old.exists());
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, emptyVisibility(activity));
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrMissingFolderShowsEmptyLayoutAndToast() {
        MyCreationActivity activity = start();
        assertEquals(View.VISIBLE, emptyVisibility(activity));
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());

        // a folder that holds only a sub-folder: no creation either
        new File(folder, "sub").mkdirs();
        activity = start();
        assertEquals(0, grid(activity).getChildCount());
        assertEquals(View.VISIBLE, emptyVisibility(activity));
    }
}
