/*
 * Shows an article whose title comes from a ZiXunBean passed as a serializable intent extra. On a
 * background thread it fetches the page at the bean's link with Jsoup, scrapes date, category,
 * view count and body paragraphs, and posts them to the views on the UI thread. onCreate styles
 * the status bar before setting the layout and finds the views before initData writes into them.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.ZiXunBean;
import com.mirilin.jile.utils.StatusBarUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 资讯文章详情页面
 */
public class ZiXunWebActivity extends AppCompatActivity {

    private ZiXunBean mBean;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvType;
    private TextView tvPeoNum;
    private TextView tvContent;
    /**
     * Copied from the bean so the background thread can read it.
     */
    private String link;
    private View statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so bar styling is in place when the layout is attached.
        initStatusBar();
        setContentView(R.layout.activity_zixun_web);
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mBean = (ZiXunBean) getIntent().getSerializableExtra("bean");
        // Without a "bean" extra nothing is fetched and the views keep their layout text.
        if (mBean != null){
            tvTitle.setText(mBean.getTitle());
            link = mBean.getLink();
            // 在子线程中抓取并解析文章页面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The blocking fetch runs on this worker thread, off the main thread.
                        Document document = Jsoup.connect(link).get();
                        // first() yields null when nothing matches; the following select then
                        // throws, the catch swallows it and no scraped text is shown.
                        Element first = document.select("div.pi-author").first();
                        Elements span = first.select("span");
                        // The date is every span's text joined with no separator.
                        StringBuffer info = new StringBuffer();
                        for (Element element : span) {
                            info.append(element.text());
                        }
                        String date = info.toString();
                        String type = first.select("a").text(); // 类型
                        // Count is the text of the first span inside the first link of the first
                        // "pi-comment" div.
                        String peoNum = document.select("div.pi-comment").first().select("a").select("span").first().select("span").text(); // 观看人数

                        Elements paragraphs = document.select("div.pageCont").first().select("p");
                        StringBuffer builder = new StringBuffer();
                        for (Element element : paragraphs) {
                            builder.append(element.text());
                            builder.append("\n");
                            // Each paragraph is followed by two newlines, leaving a blank line
                            // between paragraphs.
                            builder.append("\n");
                        }
                        // View updates are posted to the UI thread, as views cannot be changed
                        // from the worker.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvDate.setText(date);
                                tvType.setText(type);
                                tvPeoNum.setText(peoNum + "人看过");
                                tvContent.setText(builder.toString());
                            }
                        });
                    } catch (Exception e) {
                        // Any fetch or parse failure is only printed, leaving date, category,
                        // count and body unchanged.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvType = findViewById(R.id.tv_type);
        tvPeoNum = findViewById(R.id.tv_num_people);
        tvContent = findViewById(R.id.tv_content);
        statusBar = findViewById(R.id.status_bar);
        // Sizes the placeholder view to the status bar height so content starts below it.
        StatusBarUtil.setMyBarHeight(statusBar, this);
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();

        ActionBar bar = getSupportActionBar();
        if (bar != null){
            // Only takes effect when the theme supplies an action bar; otherwise
            // getSupportActionBar returns null and this is skipped.
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
