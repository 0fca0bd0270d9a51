/*
 * Makes a WebView the whole content of the activity and loads one address built from newsUrl and
 * the "alId" extra.
 */
package com.jh.information;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jh.information.utils.InterfaceUtil;

/**
 * Shows the article page of the "alId" extra.
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The id is appended as text. Without the extra, string concatenation yields newsUrl
        // followed by "null".
        webView.loadUrl(InterfaceUtil.newsUrl + getIntent().getStringExtra("alId"));
    }
}
