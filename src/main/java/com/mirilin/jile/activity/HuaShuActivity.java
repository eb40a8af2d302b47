/*
 * Shows one item passed in by Intent extras: a title, a description, a cover image and a header
 * text, plus a fixed animated picture. onCreate inflates the layout, then initView reads the
 * extras and fills the views; the back arrow closes the screen.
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
import com.mirilin.jile.utils.StatusBarUtil;

public class HuaShuActivity extends AppCompatActivity implements View.OnClickListener {
    private View my_topbar;
    private String title , description, url, coverImage, tabletitle;

    private TextView huashu_tv1,huashu_tv2,table_tv;

    private ImageView anli_image,table_back,huashu_image,gif,huashu_image2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ActionBar actionBar= getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_huashu);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        initView();
    }

    private void initView() {
        huashu_tv1 = findViewById(R.id.huashu_tv1);
        huashu_tv2 = findViewById(R.id.huashu_tv2);
        table_back = findViewById(R.id.table_back);
        table_tv = findViewById(R.id.table_tv);
        huashu_image = findViewById(R.id.huashu_image);
        huashu_image2 = findViewById(R.id.huashu_image2);

        // A missing extra comes back as null, and setText(null) leaves that TextView empty.
        title = getIntent().getStringExtra("sourceTitle");
        tabletitle= getIntent().getStringExtra("title");
        coverImage = getIntent().getStringExtra("coverImage");
        description = getIntent().getStringExtra("sourceDescription");
        url = getIntent().getStringExtra("sourceUrl");
        table_back.setOnClickListener(this);
        huashu_tv1.setText(title);
        huashu_tv2.setText(description);
        table_tv.setText(tabletitle);
        // Glide loads the cover address asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(coverImage).into(huashu_image);

        // Loads the bundled ai_keai drawable as an animated GIF.
        Glide.with(this).asGif().load(R.drawable.ai_keai).into(huashu_image2);


    }



    /**
     * Only table_back registers this listener, so the id check matches that view alone.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.table_back) {
            finish();
        }
    }
}
