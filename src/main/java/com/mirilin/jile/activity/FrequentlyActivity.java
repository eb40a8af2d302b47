/*
 * Displays one stored text screen. After setting the status bar and title, it takes the body from
 * SPUtils only when the launching intent set the flag extra, and otherwise shows a fixed
 * placeholder.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.StatusBarUtil;

/**
 * Shows the FAQ text that FragmentFive cached under "frequently". The "frequentlyBoole" extra says
 * whether there is one.
 */
public class FrequentlyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_frequently);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        TextView txt_show_set_back = findViewById(R.id.txt_show_set_back);
        txt_show_set_back.setText("常见问题");
        TextView tv_content = findViewById(R.id.tv_content);
        // A missing extra defaults to false, so a launch without it shows the placeholder even
        // when text is cached under "frequently".
        if (getIntent().getBooleanExtra("frequentlyBoole", false)) {
            tv_content.setText(SPUtils.getInstance().getString("frequently"));
        } else {
            tv_content.setText("暂无常见问题");
        }
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
    }
}
