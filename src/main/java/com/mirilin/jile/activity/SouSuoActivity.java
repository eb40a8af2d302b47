/*
 * Shows a screen titled "搜索" whose back arrow finishes the activity. The activity itself is the
 * click listener and dispatches on view id in onClick.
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
import com.mirilin.jile.utils.StatusBarUtil;

public class SouSuoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView table_back;
    private TextView table_tv;

    private View my_topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_sousuo);
        my_topbar = findViewById(R.id.my_topbar);
        // Needs my_topbar, so it comes after setContentView.
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        initView();
    }

    private void initView() {
        table_back = findViewById(R.id.table_back);
        table_tv = findViewById(R.id.table_tv);

        // Only the back arrow is registered, so the switch in onClick sees only this id.
        table_back.setOnClickListener(this);

        table_tv.setText("搜索");
    }

    @Override
    public void onClick(View v) {
        // Ids from other views fall through without any action.
        switch (v.getId()){
            case R.id.table_back:
                finish();
                break;
        }
    }
}
