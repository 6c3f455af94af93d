/*
 * Asks the package manager which activity answers a launcher intent for this package and expects
 * SplashScreen to be the only one. It then checks that the splash starts nothing at once, starts
 * MainActivity and finishes once three seconds of main-looper time pass, and that MainActivity can
 * be built from that intent.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

// Starts the app as a launcher would: the manifest's launcher activity, then on to the main screen
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenAfterItsDelay() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("photoeditor.holidpmaker");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one launcher entry; a second would make the launcher's choice ambiguous.
        assertEquals(1, launchers.size());
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        assertEquals(SplashScreen.class, launcher);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // idleFor runs the delayed tasks due within three seconds, so the test holds only if the
        // splash delay is at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
        // Building MainActivity from the same intent fails the test if its startup throws.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
