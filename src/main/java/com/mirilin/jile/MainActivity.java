package com.mirilin.jile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.adapter.HomeAdapter;
import com.mirilin.jile.utils.StatusBarUtil;

/**
 * Home screen: the four pages of HomeAdapter in a ViewPager2 with a tab bar at the bottom. A tab
 * shows its page and a swipe selects its tab.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] TITLES = {"首页", "短句", "问答", "我的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        setContentView(R.layout.activity_main);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.status_bar), this);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new HomeAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(TITLES[position])).attach();
    }
}
