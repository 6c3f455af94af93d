/*
 * Loads the address from the intent's "url" extra into the layout's WebView, with a WebLinkClient
 * built on this activity as its client.
 */
package photoeditor.holidpmaker.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.holidpmaker.R;

public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebLinkClient(this));
        // getStringExtra returns null when the starting intent has no "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
