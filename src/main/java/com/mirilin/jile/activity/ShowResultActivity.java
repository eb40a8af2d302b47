/*
 * Shows one ResultBean passed in the "bean" intent extra as a title, date, type and content.
 * onCreate styles the status bar before inflating the layout, then looks up the views, fills them
 * and wires the back icon. The order matters because initData writes to views that initView finds.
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
import com.mirilin.jile.bean.ResultBean;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.StatusBarUtil;

public class ShowResultActivity extends AppCompatActivity {

    private ImageView ivBack;

    private TextView tvTitle;

    private TextView tvDate;

    private TextView tvType;

    private TextView tvContent;

    private ResultBean mBean;

    private View statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and also sets the dark-mode and font-color options.
        initStatusBar();
        setContentView(R.layout.activity_show_result);
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mBean = (ResultBean) getIntent().getSerializableExtra("bean");
        // Without a usable bean, the four text views keep whatever the layout sets.
        if (EmptyUtils.isNotEmpty(mBean)) {
            tvTitle.setText(mBean.getTitle());
            tvDate.setText(mBean.getDate());
            tvType.setText(mBean.getType());
            tvContent.setText(mBean.getContent());
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvType = findViewById(R.id.tv_type);
        tvContent = findViewById(R.id.tv_content);
        statusBar = findViewById(R.id.status_bar);

        // Sizes the status_bar spacer view, so it must follow the findViewById above.
        StatusBarUtil.setMyBarHeight(statusBar,this);
    }


    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
