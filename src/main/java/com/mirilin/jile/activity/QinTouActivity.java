/*
 * Shows a tabbed pager of five avatar categories under a fixed title. onCreate sets up the status
 * bar and action bar, inflates the layout, then calls click() to find the views and huaDong() to
 * fill the pager; click() must run first, because huaDong uses the views it finds. One
 * FragmentOneitem2 is created per entry in table, and tableAdapter2 receives both the fragments
 * and the titles. ResponseUtils.isVipUser runs only when InitAdConfig.isOpenFlag() returns true.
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
import com.mirilin.jile.adapter.tableAdapter2;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.fragment.FragmentOneitem2;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 情侣头像
 */
public class QinTouActivity extends AppCompatActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView table_tv;//标题
    private ImageView table_back;
    List<Fragment> fragments;
    private View my_topbar;
    /**
     * These are the tab titles, and their count sets how many fragments huaDong creates.
     */
    String[] table = {"卡通头像","可爱头像","个性头像","女生头像","动漫头像"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        //actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_qintou);

        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        click();
        huaDong();

        if (InitAdConfig.isOpenFlag()){
            ResponseUtils.isVipUser();
        }
    }

    private void huaDong() {
        int length = table.length;
        fragments = new ArrayList<>();
        // Counting from 1 to length creates exactly length fragments, which is five here; none of
        // them receives arguments.
        for (int i = 1; i <= length; i++) {
            fragments.add(new FragmentOneitem2());
        }
        tableAdapter2 tableAdapter2 = new tableAdapter2(getSupportFragmentManager(), fragments, table);
        viewPager.setAdapter(tableAdapter2);
        // The tabs take their labels and count from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void click() {
        table_tv = findViewById(R.id.table_tv);
        table_back = findViewById(R.id.table_back);
        tabLayout = findViewById(R.id.tableLayout3);
        viewPager = findViewById(R.id.viewPager_3);

        table_tv.setText("情侣头像");//标题
        // Only the back arrow is wired, and onClick finishes the activity for it.
        table_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.table_back://返回
                finish();
                break;
        }
    }
}
