/*
 * Lists DataBean items read from a bundled JSON asset and opens ItemDetialActivity for a tapped
 * item. The int extra "flag" picks both the page title and the asset file. readJson parses that
 * file with Gson, appends the items to the list behind the vertical RecyclerView, stamps each item
 * with flag as its picture type and refreshes the adapter. initView must run first, since initData
 * and initListen use the views and adapter it creates.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.OneAdapter;
import com.mirilin.jile.bean.DataBean;
import com.mirilin.jile.utils.StatusBarUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LiaoTianActivity extends AppCompatActivity {

    private View statusBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rv;
    private OneAdapter adapter;
    /**
     * Backing rows for adapter. Item clicks index into this same list.
     */
    private List<DataBean> list = new ArrayList<>();
    private Gson gson;
    /**
     * jsonArr and titleArr are parallel, so flag picks both the file and the title. Keep them the
     * same length and order. flag must be -1 or 0..4.
     */
    private String[] jsonArr = {"all1.json","all2.json","all3.json","all4.json","all5.json"};
    private String[] titleArr = {"免费专区","聊天教学","聊天技巧","表白指南","形象提示"};
    /**
     * -1 means no extra was given: nothing is loaded, and the title keeps the layout's text.
     */
    private int flag = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_liaotian);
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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped bean travels under the key "bean", which ItemDetialActivity reads
                // back with getSerializableExtra.
                startActivity(new Intent(LiaoTianActivity.this,ItemDetialActivity.class)
                        .putExtra("bean",list.get(position)));
            }
        });
    }

    private void initData() {
        flag = getIntent().getIntExtra("flag",-1);
        if (flag!=-1){
            // For example, flag 2 sets the third title and loads all3.json. A flag above 4, or
            // below -1, throws ArrayIndexOutOfBoundsException here.
            tvTitle.setText(titleArr[flag]);
            readJson(jsonArr[flag]);
        }
    }

    private void initView() {
        gson = new Gson();
        statusBar = findViewById(R.id.status_bar);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rv = findViewById(R.id.rv);
        StatusBarUtil.setMyBarHeight(statusBar,this);

        LinearLayoutManager manager = new LinearLayoutManager(LiaoTianActivity.this,LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(manager);
        adapter = new OneAdapter(R.layout.item_shizhan,list);
        rv.setAdapter(adapter);
    }

    /**
     * Reads an asset as UTF-8 and parses it as a JSON array of DataBean. A missing file or
     * malformed JSON is caught and printed, leaving the list as it was. An empty file makes Gson
     * return null, so addAll throws and is caught the same way.
     */
    public void readJson(String fileName) {
        try {
            StringBuilder sb = new StringBuilder();
            InputStreamReader inputStreamReader = new InputStreamReader(this.getResources().getAssets().open(fileName), StandardCharsets.UTF_8);
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String s;
            // Lines are joined without separators, which keeps the JSON valid because a JSON
            // string cannot hold a raw line break.
            while ((s = bf.readLine()) != null) {
                sb.append(s);
            }
            bf.close();
            inputStreamReader.close();
            // The anonymous TypeToken subclass keeps the generic type List<DataBean> at runtime,
            // so Gson builds DataBean objects rather than maps.
            TypeToken<List<DataBean>> typeToken = new TypeToken<List<DataBean>>() {
            };
            List<DataBean> list = gson.fromJson(sb.toString(), typeToken.getType());
            this.list.addAll(list);
            // Every item already in the list gets picType set to flag. With one load per screen,
            // all rows carry the same value, for example 2 for all3.json.
            for (DataBean bean : this.list) {
                bean.setPicType(flag);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
