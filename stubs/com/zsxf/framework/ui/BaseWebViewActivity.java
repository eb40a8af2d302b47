/*
 * Stand-in for the zsxf framework's config web page (library not served): shows the "title"
 * extra and loads, in a WebView, the config value that the local server holds for the
 * "configKey" extra.
 */
package com.zsxf.framework.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class BaseWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = showPage(this);

        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId(getIntent().getStringExtra("appId"));
        reqConfig.setChannelNumber(getIntent().getStringExtra("channelNo"));
        reqConfig.setAppCode(getIntent().getStringExtra("appVersion"));
        reqConfig.setKeyword(getIntent().getStringExtra("configKey"));
        RequestConfig.getData(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                String resp = ResponseBaseUtils.getRealResponse(response);
                ConfigBean configBean = new Gson().fromJson(resp, ConfigBean.class);
                if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                    webView.loadUrl(configBean.getData().get(0).getConfigValue());
                }
            }
        });
    }

    /** Puts the "title" extra above a WebView as the activity's content; returns the WebView. */
    static WebView showPage(AppCompatActivity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(activity.getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        root.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
        return webView;
    }
}
