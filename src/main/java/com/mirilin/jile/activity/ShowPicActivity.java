/*
 * Shows a titled, vertical list of pictures whose addresses come in as one comma-separated "link"
 * intent extra. initAdapter binds ShowPicAdapter to the field list before the extras are read.
 * initView then fills that same list in place and notifies the adapter. The back icon closes the
 * screen.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.ShowPicAdapter;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowPicActivity extends AppCompatActivity {

    private View topBar;

    private RecyclerView rvShow;

    private ShowPicAdapter adapter;

    private String links = null;

    private String title = null;

    private TextView tvTitle;

    private ImageView ivBack;

    /**
     * Owned by the activity and handed to the adapter, so it must be changed in place, not
     * replaced, for the adapter to see new items.
     */
    private List<String> list = new ArrayList<>();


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
        setContentView(R.layout.activity_show_pic);
        topBar = findViewById(R.id.topBar);
        StatusBarUtil.setMyBarHeight(topBar, this);
        initView();
        initListen();
    }

    private void initListen() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        rvShow = findViewById(R.id.rv_show_pic);
        tvTitle = findViewById(R.id.tv_show_pic_title);
        ivBack = findViewById(R.id.iv_show_back);
        // Must run before the list is filled, since notifyDataSetChanged below needs adapter to
        // exist.
        initAdapter();
        links = getIntent().getStringExtra("link");
        title = getIntent().getStringExtra("title");
        // With no "title" extra, the layout's own text stays.
        if (title != null) {
            tvTitle.setText(title);
        }
        if(links != null){
            // For example "a.jpg,b.jpg" gives two rows; String.split drops trailing empty pieces,
            // so "a.jpg," gives one.
            String[] split = links.split(",");
            list.addAll(Arrays.asList(split));
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical, so the pictures stack top to bottom in one column.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShow.setLayoutManager(manager);
        adapter = new ShowPicAdapter(R.layout.item_show_pic,list);
        rvShow.setAdapter(adapter);
    }
}
