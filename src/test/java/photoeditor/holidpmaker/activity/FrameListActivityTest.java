/*
 * Checks that the frame list shows the shared source photo under each of 27 frames and that
 * tapping one hands its frame to the editor. State moves through static fields on
 * ImageEditActivity. setUp fills in a 100 by 100 photo and clears the frame id. The test then
 * reads the chosen frame id back from the same field after the click.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoeditor.holidpmaker.R;

@RunWith(RobolectricTestRunner.class)
public class FrameListActivityTest {

    @Before
    public void setUp() {
        // These static fields carry the photo and frame between screens, so they are reset before
        // each test to stop a value left by another test from passing the final check.
        ImageEditActivity.sourceBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageEditActivity.frameResId = 0;
    }

    @Test
    public void showsThePhotoInEachFrameAndATapOpensTheEditor() {
        FrameListActivity activity = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFrameList);
        assertEquals(27, list.getAdapter().getItemCount());

        // findViewByPosition only returns items that are laid out, so this relies on position 2
        // being on screen once setup has run.
        View item = list.getLayoutManager().findViewByPosition(2);
        ImageView photo = item.findViewById(R.id.ivItemPhoto), frame = item.findViewById(R.id.ivItemFrame);
        // the photo scaled to the screen's width, under frame f3
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals(R.drawable.f3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        item.performClick();

        // The click should start the editor and also store the tapped item's frame, which is f3
        // for position 2, in the static field.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.f3, ImageEditActivity.frameResId);
    }
}
