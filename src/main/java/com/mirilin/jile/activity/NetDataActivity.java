/*
 * Shows a vertical list of items scraped from web pages for one of five categories, chosen by the
 * integer "flag" intent extra. initData maps the flag to a title and a first-page URL and fetches
 * that page on a worker thread. The load-more listener raises currentPage, rebuilds URL the same
 * way and fetches the next page. Both fetches turn each li.pbox element into a ZiXunBean and
 * append it on the UI thread to the list that the adapter built in initView reads. onCreate must
 * call initView before initData and initListen, because both use the views and the adapter it
 * creates.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.ZiXunAdapter;
import com.mirilin.jile.bean.ZiXunBean;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

//数据抓取界面
public class NetDataActivity extends AppCompatActivity {
    private RecyclerView rv;
    private View statusBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private ZiXunAdapter adapter;
    /**
     * Written by initData and by each load-more before its thread starts; the worker thread reads
     * it when it connects.
     */
    private String URL = "";
    /**
     * The same instance is handed to the adapter in initView. Items are only ever appended to it,
     * so positions stay stable for item clicks.
     */
    private List<ZiXunBean> list = new ArrayList<>();
    /**
     * A page URL is BASE_URL + category code + "_" + page + HOU_ZHUI; for example, flag 2 at page
     * 3 ends in "category-3_3.html".
     */
    private String BASE_URL = "http://www.sayqing.com/category-";
    /**
     * Page 1 is fetched by initData. The load-more listener increments before it builds the URL,
     * so its first request is page 2.
     */
    private int currentPage = 1;
    private String HOU_ZHUI = ".html";
    /**
     * -1 means no category was passed, and then neither fetch path runs.
     */
    private int flag = -1;
    /**
     * Titles are indexed by flag - 1. The site category code differs from the flag: 1→1, 2→3, 3→2,
     * 4→5, 5→6.
     */
    private String arr[] = {"土味情话", "撩妹情话", "表白情话", "套路情话", "肉麻情话"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_net_data);
        // initView must run first, because initData sets tvTitle and initListen registers on the
        // adapter it creates.
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        // The position indexes list directly, because the adapter displays that same list; the
        // bean is passed as the "bean" extra.
        adapter.setOnItemClickListener(new OnItemClickListener() {//item点击事件
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                startActivity(new Intent(NetDataActivity.this, ZiXunWebActivity.class).putExtra("bean", list.get(i)));
            }
        });
        /**
         * 上拉加载更多
         */
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and is not rolled back if the request
                // fails.
                currentPage++;
                Log.d("qqqqqqqqqqqqq", "currentPage=====: " + currentPage);
                if (flag != -1) {
                    // This uses the same flag-to-code mapping as initData. A flag outside 1..5
                    // leaves URL at the previous page's address.
                    switch (flag) {
                        case 1://土味情话
                            URL = BASE_URL + "1_" + currentPage + HOU_ZHUI;
                            break;
                        case 2://撩妹情话
                            URL = BASE_URL + "3_" + currentPage + HOU_ZHUI;
                            break;
                        case 3://表白情话
                            URL = BASE_URL + "2_" + currentPage + HOU_ZHUI;
                            break;
                        case 4://套路情话
                            URL = BASE_URL + "5_" + currentPage + HOU_ZHUI;
                            break;
                        case 5://肉麻情话
                            URL = BASE_URL + "6_" + currentPage + HOU_ZHUI;
                            break;
                    }
                    // The fetch runs off the main thread, because Android rejects network I/O on
                    // the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Document doc = Jsoup.connect(URL).get();
                                // Each li.pbox element becomes one item. An empty selection leaves
                                // the list untouched and ends load-more.
                                Elements select = doc.select("li.pbox");
                                Log.d("qqqqqqqqqqqqq", "开始抓取=====: " + select.isEmpty());
                                if (EmptyUtils.isNotEmpty(select)) {
                                    List<ZiXunBean> list_Item = new ArrayList<>();
                                    for (Element e : select) {
                                        //图片
                                        Element e2 = e.select("img.lazy").first();
                                        String headPic = e2.attr("data-original");
                                        String title = e2.attr("title");

                                        Element e3 = e.select("div.word").first();
                                        String link = e3.select("a").first().attr("href");
                                        String content = e3.select("div.des").text();

                                        ZiXunBean zbean = new ZiXunBean();
                                        zbean.setPic(headPic);
                                        zbean.setTitle(title);
                                        zbean.setContent(content);
                                        zbean.setLink(link);
                                        list_Item.add(zbean);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (EmptyUtils.isNotEmpty(list_Item)) {
                                                // This appends to the same list the adapter
                                                // displays, so it runs on the UI thread.
                                                list.addAll(list_Item);
                                                Log.d("qqqqqqqqqqqqq", "请求成功=====: " + list.size());

                                            }
                                            adapter.notifyDataSetChanged();
                                            // loadMoreComplete re-arms the module so that the next
                                            // scroll to the bottom triggers another page.
                                            adapter.getLoadMoreModule().loadMoreComplete();
                                        }
                                    });
                                } else {
                                    Log.d("qqqqqqqqqqqqq", "参数为空=====: " + select.isEmpty());
                                    // A page with no items is past the end of the category.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.getLoadMoreModule().loadMoreEnd(true);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any network, parse or missing-element failure also ends
                                // load-more for good through loadMoreEnd(true).
                                e.printStackTrace();
                                Log.d("qqqqqqqqqqqqq", "异常: ");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //加载完毕
                                        adapter.getLoadMoreModule().loadMoreEnd(true);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // An intent without "flag" yields -1, and the screen then stays empty with no title.
        flag = getIntent().getIntExtra("flag", -1);
        if (flag != -1) {
            // This also sets the header title from arr; currentPage is still 1 here, so each case
            // builds the page-1 URL.
            switch (flag) {
                case 1://土味情话
                    URL = BASE_URL + "1_" + currentPage + HOU_ZHUI;
                    Log.d("xxxxx", "URL=====" + URL);
                    tvTitle.setText(arr[0]);
                    break;
                case 2://撩妹情话
                    URL = BASE_URL + "3_" + currentPage + HOU_ZHUI;
                    tvTitle.setText(arr[1]);
                    break;
                case 3://表白情话
                    URL = BASE_URL + "2_" + currentPage + HOU_ZHUI;
                    tvTitle.setText(arr[2]);
                    break;
                case 4://套路情话
                    URL = BASE_URL + "5_" + currentPage + HOU_ZHUI;
                    tvTitle.setText(arr[3]);
                    break;
                case 5://肉麻情话
                    URL = BASE_URL + "6_" + currentPage + HOU_ZHUI;
                    tvTitle.setText(arr[4]);
                    break;
            }

            //异步抓取第一页
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document doc = Jsoup.connect(URL).get();
                        Elements select = doc.select("li.pbox");
                        Log.d("nnnnnnnnn", "select1========: " + select.isEmpty());
                        if (EmptyUtils.isNotEmpty(select)) {
                            List<ZiXunBean> list_Item = new ArrayList<>();
                            for (Element e : select) {
                                //图片
                                Element e2 = e.select("img.lazy").first();
                                String headPic = e2.attr("data-original");
                                String title = e2.attr("title");

                                Element e3 = e.select("div.word").first();
                                String link = e3.select("a").first().attr("href");
                                String content = e3.select("div.des").text();

                                ZiXunBean zbean = new ZiXunBean();
                                zbean.setPic(headPic);
                                zbean.setTitle(title);
                                zbean.setContent(content);
                                zbean.setLink(link);
                                list_Item.add(zbean);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appended on the UI thread, where the adapter reads the list.
                                    if (EmptyUtils.isNotEmpty(list_Item)) {
                                        list.addAll(list_Item);
                                    }
                                    // The whole list is refreshed after the append on the UI
                                    // thread.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            Log.d("nnnnnnnnn", "select2========: " + select.isEmpty());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void initView() {
        statusBar = findViewById(R.id.status_bar);
        StatusBarUtil.setMyBarHeight(statusBar, this);
        rv = findViewById(R.id.rv);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // The adapter keeps this list, so a later addAll followed by a notify shows the new items.
        adapter = new ZiXunAdapter(R.layout.item_net_data, list);
        rv.setAdapter(adapter);
    }

    private void initStatusBar() {
        // Status bar text is set light (statusBarDarkFont false), with automatic dark-mode
        // handling enabled.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        //actionbar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up button is
        // set only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
