/*
 * Activity that loads one address, read from the "URL" extra, into its layout's web view.
 */
package mx.gob.fennebex.sej.profesional;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebViewClient;

/**
 * Shows the address given under "URL" in an android.webkit.WebView.
 */
public class WebView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        android.webkit.WebView web = (android.webkit.WebView) findViewById(R.id.web);
        // A plain WebViewClient makes link taps load inside this view instead of being handed to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getExtras().getString("URL"));
    }
}
