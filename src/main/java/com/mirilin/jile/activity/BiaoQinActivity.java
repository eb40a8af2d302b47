/*
 * Shows a tabbed sticker screen in which each fixed category title gets its own page fragment in a
 * ViewPager, with a TabLayout bound to that pager. onCreate styles the status bar, inflates the
 * layout and sizes the top bar. It then calls click(), which looks up the views and wires the back
 * button, before huaDong() builds the pages, and that order must be kept.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.tableAdapter;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.fragment.FragmentOneitem1;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class BiaoQinActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView table_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Fragment> fragments;
    /**
     * These are the tab titles, and their count decides how many pages are created, so adding an
     * entry adds a page.
     */
    String[] table = new String[]{"动物", "流行", "卖萌", "明星", "恶搞", "唯美"};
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
        setContentView(R.layout.activity_biaoqin);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Must run before huaDong(), which uses the tabLayout and viewPager fields that click()
        // assigns; in the reverse order those fields would still be null.
        click();
        huaDong();
        if (InitAdConfig.isOpenFlag()) {
            ResponseUtils.isVipUser();
        }
    }

    private void huaDong() {
        int length = table.length;
        fragments = new ArrayList<>();
        // Counts from 1 to length inclusive, so one new FragmentOneitem1 is made per title: six
        // pages for the six titles, all of the same class.
        for (int i = 1; i <= length; i++) {
            Fragment fragment = new FragmentOneitem1();
            fragments.add(fragment);
        }
        tableAdapter vpAdapter = new tableAdapter(getSupportFragmentManager(),fragments,table);
        viewPager.setAdapter(vpAdapter);
        // Binding after setAdapter makes the tab strip build its tabs from the adapter's pages and
        // keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void click() {
        table_tv = findViewById(R.id.table_tv);
        table_back = findViewById(R.id.table_back);
        tabLayout =findViewById(R.id.tableLayout);
        viewPager = findViewById(R.id.viewPager_2);
        table_tv.setText("表情包");
        table_back.setOnClickListener(this);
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
