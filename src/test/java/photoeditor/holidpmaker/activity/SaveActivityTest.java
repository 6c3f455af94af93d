/*
 * Checks the screen shown after a photo is saved: it displays the saved JPEG and hands it to other
 * apps as a content URI from the app's FileProvider. Each test starts from the same setup, which
 * writes a 120×80 JPEG into the creation folder and puts its path in ImageEditActivity.imagePath
 * before SaveActivity is built. The share button goes through a chooser, and the WhatsApp button
 * targets that package once it is installed.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import photoeditor.holidpmaker.R;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private SaveActivity activity;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of the first test's (temporary) folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        File folder = MyCreationActivity.getCreationFolder(RuntimeEnvironment.getApplication());
        // The folder may not exist yet in a fresh test filesystem; mkdirs does nothing when it
        // already exists.
        folder.mkdirs();
        File file = new File(folder, "Image_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The odd 120×80 size lets the first test prove the shown bitmap is this file and not
            // a placeholder.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // SaveActivity reads this static path while it is created, so it must be set before
        // buildActivity.
        ImageEditActivity.imagePath = file.getAbsolutePath();
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    private void assertImageStream(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("photoeditor.holidpmaker.provider", uri.getAuthority());
        // Only the file name is checked, since the part of the path before it depends on how the
        // provider names its root.
        assertTrue(uri.getPath().endsWith("/Image_1.jpg"));
    }

    @Test
    public void showsImageAndSharesItThroughChooser() {
        // The cast chain assumes the ImageView holds a BitmapDrawable.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivSavedImage)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
        activity.findViewById(R.id.btnShare).performClick();
        // getNextStartedActivity also removes the intent it returns, so each started intent is
        // read once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        assertImageStream(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void whatsAppToastsUntilInstalledThenGetsTheImage() {
        activity.findViewById(R.id.btnWhatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Registering the package in the shadow package manager is enough for the activity's
        // installed check to find it.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.btnWhatsapp).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertImageStream(send);
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void bothBackButtonsFinish() {
        activity.findViewById(R.id.ic_back_save).performClick();
        assertTrue(activity.isFinishing());
        // A fresh activity is built because the first one is already finishing.
        SaveActivity other = Robolectric.buildActivity(SaveActivity.class).setup().get();
        other.findViewById(R.id.btnHome).performClick();
        assertTrue(other.isFinishing());
    }
}
