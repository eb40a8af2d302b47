/*
 * Search entry screen: three preset labels and a free-text field each open SearchResultActivity
 * with the chosen text in the extra "searchName". A close icon clears the field and a back icon
 * finishes the screen. onCreate configures the immersive status bar before inflating the layout.
 * It then looks up every view before wiring the listeners, since the click handlers dereference
 * those fields.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.StatusBarUtil;

public class SearchActivity extends AppCompatActivity {

    /**
     * Preset search labels; whatever text the layout gives them is sent unchanged as the query
     * when tapped.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tvSearch;

    /**
     * Free-text query field; its hint doubles as the error message for an empty search.
     */
    private EditText etSearch;
    private ImageView ivClose;
    //顶部状态
    private View statusBar;
    //返回
    private ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView so the immersive settings apply when the
        // layout is first drawn.
        initStatusBar();
        setContentView(R.layout.activity_search);
        // Must precede initListen, otherwise the setOnClickListener calls below would hit null
        // fields.
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchActivity.this,SearchResultActivity.class).putExtra("searchName",tv1.getText().toString()));
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchActivity.this,SearchResultActivity.class).putExtra("searchName",tv2.getText().toString()));
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchActivity.this,SearchResultActivity.class).putExtra("searchName",tv3.getText().toString()));
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTrimEmpty treats whitespace as empty, so input of "   " takes the error branch
                // instead of starting a search.
                if(StringUtils.isTrimEmpty(etSearch.getText().toString())){
                    etSearch.setHint("搜索内容不能为空");
                    etSearch.setHintTextColor(Color.RED);
                    // Clearing the text is needed for the red hint to show when the field held
                    // only spaces.
                    etSearch.setText("");
                }else{
                    // Resets only the hint colour after an earlier empty attempt; the error hint
                    // text set above stays in place.
                    etSearch.setHintTextColor(Color.parseColor("#888888"));
                    // The untrimmed field text is passed, so leading or trailing spaces reach the
                    // results screen.
                    startActivity(new Intent(SearchActivity.this,SearchResultActivity.class).putExtra("searchName",etSearch.getText().toString()));
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only content is not cleared by the close icon, because it counts as
                // empty here.
                if(!StringUtils.isTrimEmpty(etSearch.getText().toString())){
                    etSearch.setText("");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        statusBar = findViewById(R.id.status_bar);
        StatusBarUtil.setMyBarHeight(statusBar,this);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tvSearch = findViewById(R.id.tv_search);
        ivClose = findViewById(R.id.iv_close);
        etSearch = findViewById(R.id.et_search);
        ivBack = findViewById(R.id.iv_back);
    }

    private void initData() {

    }
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before enabling the up arrow.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
