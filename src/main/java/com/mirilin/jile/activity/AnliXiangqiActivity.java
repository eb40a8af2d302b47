/*
 * Shows one item's web page under a custom top bar. onCreate styles the status bar, inflates the
 * layout and sizes the top bar; initView then reads the intent extras, loads the page and sets the
 * bar title. The back image ends the activity through onClick.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;

public class AnliXiangqiActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView table_back;
    private ImageView gif;
    private ImageView anli_image;
    private TextView anli_tv;
    private TextView anli_tv2;
    private String title;
    private String tabletitle;
    private String coverImage;
    private String description;
    private String url;
    private TextView table_tv;
    private View my_topbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ActionBar bar   =   getSupportActionBar();
        if(bar !=   null)
        {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_anli);
        my_topbar = findViewById(R.id.my_topbar);
        // Must follow setContentView, since the top bar is looked up in the inflated layout before
        // its height is adjusted.
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        initView();
    }
    private void initView() {
        table_back = findViewById(R.id.table_back);
        WebView webView =findViewById(R.id.webView_1);
        table_tv = findViewById(R.id.table_tv);
        title = getIntent().getStringExtra("sourceTitle");
        tabletitle = getIntent().getStringExtra("title");
        coverImage = getIntent().getStringExtra("coverImage");
        description = getIntent().getStringExtra("sourceDescription");
        url = getIntent().getStringExtra("sourceUrl");
        table_back.setOnClickListener(this);
        // Loads the page named by the sourceUrl extra into the WebView with its default settings,
        // while the bar shows the title extra.
        webView.loadUrl(url);
        table_tv.setText(tabletitle);
        // The VIP check through ResponseUtils runs only when InitAdConfig reports the flag as
        // open.
        if (InitAdConfig.isOpenFlag()) {
            ResponseUtils.isVipUser();
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.table_back:
                finish();
                break;
        }
    }
}
