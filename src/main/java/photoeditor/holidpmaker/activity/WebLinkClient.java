/*
 * Keeps http and https links inside the in-app WebView and hands every other URL scheme to an
 * outside app through an ACTION_VIEW intent. Page load errors are shown as a short toast carrying
 * the error description.
 */
package photoeditor.holidpmaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebLinkClient extends WebViewClient {

    final WebActivity activity;

    WebLinkClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself; a mailto: link, for example, goes
        // on to the intent below.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app opens this link: stay on the page
        }
        // True stops the WebView from loading the URL, whether or not an app handled it.
        return true;
    }
}
