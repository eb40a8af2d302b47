/*
 * Shows a titled web page whose address is fetched at runtime from a remote config lookup.
 * onCreate builds the views and calls getData, which reads the title and keyword extras and passes
 * the keyword to getWebViewUrl. That request's callback hands the first config value to setData,
 * which sets the title, configures the WebView and loads the address. A single PromptDialog serves
 * as the loading indicator for both the request and the page loads, so each path that ends a load
 * dismisses it.
 */
package com.mirilin.jile.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CommentActivity extends AppCompatActivity {
    private SmoothRefreshLayout refreshLayout;
    private TextView txt_show_set_back;
    private WebView web_common_view;
    private PromptDialog promptDialog;
    private View my_topbar;

    /**
     * Both start as empty strings, but getData overwrites them with the intent extras, which are
     * null when the extra is absent.
     */
    private String title = "";
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.table_cocle).statusBarDarkFont(true).init();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_common);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        promptDialog = new PromptDialog(this);
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        refreshLayout = findViewById(R.id.smoothRefreshLayout_test_scale_effect);
        //设置是否禁用加载更多
        refreshLayout.setDisableLoadMore(false);
        //设置模式
        refreshLayout.setMode(1);
        //设置关闭刷新的时间
        refreshLayout.setDurationToClose(550);
        //回弹插值器
        Interpolator springInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Shifts t from 0..1 to -1..0, giving an overshoot ease-out with tension 1.7. At
                // t=0 the result is 0 and at t=1 it is 1. At t=0.5 it is 0.25*(2.7*-0.5+1.7)+1 =
                // 1.0875, so the spring passes its end point before settling.
                --t;
                return (float) (t * t * ((1.7 + 1) * t + 1.7) + 1.0);
            }
        };
        refreshLayout.setSpringBackInterpolator(springInterpolator);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        web_common_view = findViewById(R.id.web_common_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing through the transition API lets a shared-element exit animation play,
                // and onBackPressed does the same so both exits match.
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    private void getWebViewUrl(String keyword) {
        try {
            // Replaces the empty-text loading shown by getData with a labelled one, which every
            // outcome below dismisses.
            promptDialog.showLoading("加载中...");
            ReqConfig configReq = new ReqConfig();
            configReq.setAppId("girl_two");
            configReq.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            configReq.setAppCode("1.0.5");
            configReq.setKeyword(keyword);
            // The try covers only building and sending the request; the callbacks run later,
            // outside it, so an exception thrown inside them is not caught by this block.
            RequestConfig.getData(configReq, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // Dismissing before parsing closes the indicator even when nothing usable
                    // comes back; setData may then reopen it through onPageStarted.
                    promptDialog.dismiss();
                    Gson gson = new Gson();
                    ConfigBean configBean = gson.fromJson(resp, ConfigBean.class);
                    // Only the first config entry's value is used as the page address. A null
                    // body, null data or empty list leaves the WebView unloaded and the title
                    // unset, since the title is written only in setData.
                    if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                        setData(configBean.getData().get(0).getConfigValue());
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }

    private void getData() {
        try {
            promptDialog.showLoading("");
            // The extras are read before the request so that title is ready when the asynchronous
            // response reaches setData.
            title = getIntent().getStringExtra("title");
            keyword = getIntent().getStringExtra("keyword");
            getWebViewUrl(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(String webViewUrl) {
        txt_show_set_back.setText(title);
        web_common_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Tapped links load into this same WebView, and the superclass result is returned
                // afterwards.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every navigation, including link taps, reopens the shared loading dialog, which
                // onPageFinished closes again.
                promptDialog.showLoading("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }
        });
        WebSettings webseting = web_common_view.getSettings();
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        webseting.setSupportZoom(true);
        webseting.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webseting.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webseting.setAllowFileAccess(true);
        webseting.setDomStorageEnabled(true);
        webseting.setDatabaseEnabled(true);
        webseting.setAppCacheEnabled(true);
        webseting.setAppCachePath(getCacheDir().getAbsolutePath());
        webseting.setBlockNetworkLoads(false);
        webseting.setJavaScriptEnabled(true);
        web_common_view.getSettings().setDomStorageEnabled(true);
        web_common_view.loadUrl(webViewUrl);
    }
}
