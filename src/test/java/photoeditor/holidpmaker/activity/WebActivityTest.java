/*
 * Builds WebActivity with a URL extra and drives its WebViewClient directly, without loading
 * pages. Links that are not http(s) are handed to other apps and the client returns true for them.
 * Web links stay in the WebView, and a load error shows its description as a toast.
 */
package photoeditor.holidpmaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import photoeditor.holidpmaker.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void nonWebLinksLeaveAndErrorsShowToast() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "https://blog.example/")).setup().get();
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.com"));
        // The mailto link goes out as an ACTION_VIEW intent whose data is the unchanged link.
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:someone@example.com", out.getDataString());

        // With checkActivities on, starting an intent no activity resolves throws, so the next
        // line checks that the client still returns true without that exception escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=nothing.installed"));

        // False lets the WebView load the page itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://blog.example/page"));
        assertNull(shadowOf(web).getNextStartedActivity());

        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://blog.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
