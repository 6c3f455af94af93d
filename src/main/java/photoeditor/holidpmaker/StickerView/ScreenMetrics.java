/*
 * Reports the default display's size in pixels as {width, height}, read through the window manager
 * of the given context. The constructor casts that context to Activity, so any other context
 * throws ClassCastException.
 */
package photoeditor.holidpmaker.StickerView;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	Activity activity;
	int height, width;

	public ScreenMetrics(Context con) {
		this.activity = (Activity) con;
	}

	public int[] getScreenSize() {

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		return (new int[] { width, height });

	}
}
