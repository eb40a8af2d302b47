/*
 * Plain stand-in for the zsxf framework's H5 pay page (the pay service is not served): shows the
 * "title" extra and loads the "url" extra in a WebView; it never pays, and when left it answers
 * RESULT_CANCELED with an Intent holding the "resultKey" extra's key.
 */
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PayWebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Set up front, so that however the page is left the caller gets a non-null Intent.
        setResult(RESULT_CANCELED, new Intent().putExtra(getIntent().getStringExtra("resultKey"), ""));
    }
}
