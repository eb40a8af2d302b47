/*
 * Shows the about screen: the status bar is set to follow dark mode automatically before the
 * layout is inflated, and the activity does nothing else.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;

public class AboutActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏颜色
        ImmersionBar.with(this).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_about);
    }
}
