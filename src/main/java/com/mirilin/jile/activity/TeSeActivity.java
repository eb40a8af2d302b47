/*
 * Shows a titled page with one FragmentOneitem3 per entry of table, paged by a ViewPager through
 * tableAdapter3, with a TabLayout following the pager. onCreate must call click() before
 * huaDong(), because click() looks up the TabLayout and ViewPager that huaDong() wires together.
 * The top bar is padded to the status bar height. A VIP check runs only when the ad config flag is
 * open.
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
import com.mirilin.jile.adapter.tableAdapter3;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.fragment.FragmentOneitem3;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TeSeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab titles; the array's length sets how many pages are created.
     */
    String[] table = {"晚会", "风景", "度假", "美食","宠物","高端"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    List<Fragment> fragments;
    private TextView table_tv;
    private ImageView table_back;
    private View my_topbar;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ImmersionBar.with(this).statusBarDarkFont (true).init();
        ActionBar actionBar = getSupportActionBar () ;
        if (actionBar != null){
            actionBar. setDisplayHomeAsUpEnabled ( true );
        }
        setContentView( R.layout.activity_tese );
        my_topbar = findViewById( R.id.my_topbar );

        StatusBarUtil.setMyBarHeight(my_topbar,this);
        // Must stay before huaDong(): it assigns tabLayout and viewPager, and huaDong() would
        // otherwise use null views.
        click();

        huaDong();
        if (InitAdConfig.isOpenFlag()){
            ResponseUtils.isVipUser();
        }

    }

    private void huaDong() {
        int size = table.length;
        fragments = new ArrayList<>();
        // Counts from 1 through size, so it creates one fragment per title; for example, 6 titles
        // give 6 fragments.
        for (int x = 1;x<=size;x++){
            Fragment fragment = new FragmentOneitem3();
            fragments.add(fragment);
        }
        tableAdapter3 adapter = new tableAdapter3(getSupportFragmentManager(),fragments,table);
        viewPager.setAdapter( adapter );
        tabLayout.setupWithViewPager(viewPager);
    }

    private void click() {
        table_tv = findViewById( R.id.table_tv );
        table_back = findViewById( R.id.table_back );
        tabLayout = findViewById( R.id.tableLayout4 );
        viewPager = findViewById( R.id.viewPager_4 );
        table_tv.setText( "特色展示" );
        table_back.setOnClickListener( this );

    }

    @Override
    public void onClick( View v ) {
        if (v.getId() == R.id.table_back){
            finish();
        }
    }
}
