/*
 * Plain stand-in for the zsxf framework's H5 pay page (the pay service is not served): shows the
 * "title" extra and loads the "url" extra in a WebView; it never pays, and when left it answers
 * RESULT_CANCELED with an Intent holding the "resultKey" extra's key.
 */
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PayWebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseWebViewActivity.showPage(this).loadUrl(getIntent().getStringExtra("url"));
        // Set up front, so that however the page is left the caller gets a non-null Intent.
        setResult(RESULT_CANCELED, new Intent().putExtra(getIntent().getStringExtra("resultKey"), ""));
    }
}
