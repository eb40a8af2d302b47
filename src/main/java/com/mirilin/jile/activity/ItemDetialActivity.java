/*
 * Shows one DataBean passed under the "bean" extra: its title as text, and a picture whose address
 * is cut out of the bean's content string. onCreate inflates the layout, finds the views in
 * initView and fills them in initData; only after that does it set the back arrow to close the
 * screen.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.DataBean;
import com.mirilin.jile.utils.StatusBarUtil;

public class ItemDetialActivity extends AppCompatActivity {
    private View my_topbar;
    private ImageView ivBack;
    private ImageView ivContent;
    private TextView tvTitle;
    /**
     * Set from the Intent in initData. It stays null when the extra is missing, and the screen
     * then keeps the layout's defaults.
     */
    private DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ActionBar actionBar= getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_item_detial);
        my_topbar = findViewById(R.id.my_topbar);
        ivBack = findViewById(R.id.iv_back);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // initView must run before initData, because initData writes into tvTitle and ivContent.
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
        // The cast relies on LiaoTianActivity putting a DataBean under this same key.
        bean = (DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            // For example, content <img src="a.png"/> yields a.png. Content with fewer than two
            // double quotes (text only) has no image address, and no picture is loaded.
            String content = bean.getContent();
            // With no double quote, start is 0 and end is -1; with a single quote at index 5,
            // start is 6 and end is 5. Both cases give null below.
            int start = content.indexOf("\"") + 1;
            int end = content.lastIndexOf("\"");
            // the image address is the text between the first and the last double quote
            String imageUrl = end >= start ? content.substring(start, end) : null;

            // Glide refuses to start a load for a destroyed activity, so the load is skipped once
            // the activity has been destroyed.
            if (!isDestroyed()) {
                Glide.with(this)
                        .load(imageUrl)
                        .into(ivContent);
            }
        }
    }

    private void initView() {
        ivContent = findViewById(R.id.iv_content);
        tvTitle = findViewById(R.id.tv_title);
    }
}
