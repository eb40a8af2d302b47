/*
 * Settings screen that shows a version label, a server-supplied filing text and a cache-size
 * label. It routes taps to policy pages, config-driven web views, a browser link, cache clearing,
 * logout, account deregistration and a recommendation switch kept in SPUtils. onCreate styles the
 * status bar and inflates the layout. It then binds views and starts the config request before
 * creating the PromptDialog, which only click handlers and callbacks use later. Logout and
 * deregistration both finish in loginOut. That method clears the local login through
 * ResponseUtils, revokes the WeChat authorization through UMShareAPI and flags user data for a
 * refresh.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirilin.jile.R;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.BaseWebViewActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout set_gengxin;
    LinearLayout set_clean;
    LinearLayout zhuxiao;
    /**
     * Text shown both in the cache label by clean() and in the clear-cache confirmation dialog.
     */
    private String mCaches = "0 MB";
    //显示缓存大小
    TextView tvCleanup;
    TextView tvLoginOut;
    private TextView tvBah;
    private LinearLayout llBah;
    LinearLayout llYs;
    LinearLayout llXy;
    /**
     * Created at the end of onCreate and used for the loading, success and warning toasts shown by
     * the handlers below.
     */
    private PromptDialog promptDialog;
    private int screenWidth;
    private int screenHeight;
    private int height;
    /**
     * Top spacer view whose height StatusBarUtil adjusts for this activity.
     */
    private View my_topbar;
    private TextView tvCurrentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the search screen, this also tints the status bar with the table_cocle colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarColor(R.color.table_cocle)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.fragment_five_set);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        initView();
        initData();
        // Runs after initView, so tvCleanup exists in the inflated layout when clean() looks it
        // up.
        clean();//显示缓存大小
        promptDialog = new PromptDialog(this);
        // Sets the prompt animation length to 800 ms.
        promptDialog.setViewAnimDuration(800);
    }

    /**
     * Fills the version label, then asks the server for the value under "app.filing.switch", which
     * ends up in tvBah.
     */
    private void initData() {
        String currentVersionName = "1.0.5";
        tvCurrentVersion.setText(currentVersionName);
        getSwitchData("app.filing.switch");
    }
    /**
     * Builds a ReqConfig from the app id, the stored channel number (falling back to "Umeng"), the
     * app code and the keyword. RequestConfig.getData sends it asynchronously, and the label is
     * only updated once a successful response arrives.
     */
    private void getSwitchData(String code) {
        try{
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword(code);
            RequestConfig.getData(reqConfig,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }
                @Override
                public void onResponse(String response, int id) {
                    // The raw body is first unwrapped by ResponseBaseUtils, then checked by
                    // ResponseUtils.isSuccess before Gson parses it into a ConfigBean.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)){
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Fallback for a successful reply with null or empty data. For example, a
                        // data list of size 0 displays "-1", while a non-empty list displays the
                        // configValue of its first entry only.
                        String userFillingValue = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0){
                            userFillingValue = configBean.getData().get(0).getConfigValue();
                        }
                        tvBah.setText(userFillingValue);
                    }
                }

            });
        }catch (Exception e){

        }
    }

    private void initView() {
        ImageView back = findViewById(R.id.table_back);
        set_gengxin = findViewById(R.id.set_gengxin);
        set_clean = findViewById(R.id.set_clean);
        zhuxiao = findViewById(R.id.zhuxiao);
        tvLoginOut = findViewById(R.id.tv_login_out);
        tvBah = findViewById(R.id.tv_bah);
        llBah = findViewById(R.id.ll_bah);
        tvCurrentVersion = findViewById(R.id.tv_current_version);
        llYs = findViewById(R.id.ll_ys);
        llXy = findViewById(R.id.ll_xy);

        back.setOnClickListener(this);
        set_clean.setOnClickListener(this);
        set_gengxin.setOnClickListener(this);
        llYs.setOnClickListener(this);
        llXy.setOnClickListener(this);
        zhuxiao.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        llBah.setOnClickListener(this);
        // Logout and deregistration rows are shown only if the user is logged in when the screen
        // is built; later state changes are handled by hiding them in the click paths.
        if (ResponseUtils.isLogin()){
            tvLoginOut.setVisibility(View.VISIBLE);
            zhuxiao.setVisibility(View.VISIBLE);
        }else {
            tvLoginOut.setVisibility(View.GONE);
            zhuxiao.setVisibility(View.GONE);
        }
        //查看个人信息清单
        findViewById(R.id.ll_list_privacy).setOnClickListener(this);
        //查看sdk共享清单
        findViewById(R.id.ll_list_sdk).setOnClickListener(this);
        // Assigned here although the field is declared below onClick; it must be bound before the
        // checks that follow.
        switcher = findViewById(R.id.switcher);
        if(InitAdConfig.isOpenRecommendFlag()) {
            switcher.setChecked(true);
        } else {
            switcher.setChecked(false);
        }
        // By the time the click listener runs, isChecked already reflects the new position.
        // Turning the switch on therefore stores "0" and turning it off stores "1" under
        // "app.recommend.switch".
        switcher.setOnClickListener(v->{
            if(switcher.isChecked()) {
                SPUtils.getInstance().put("app.recommend.switch", "0");
            } else {
                SPUtils.getInstance().put("app.recommend.switch","1");
            }
        });
    }
    private SwitchCompat switcher;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.table_back:
                finish();
                break;
            // Both policy rows open CommentActivity with a display title and a config keyword, and
            // differ only in those two extras.
            case R.id.ll_ys://隐私政策
                Intent intent2 = new Intent(this, CommentActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("keyword", "app.privacy.url");
                startActivity(intent2);
                break;
            case R.id.ll_xy://用户协议
                Intent intent3 = new Intent(this, CommentActivity.class);
                intent3.putExtra("title", "用户协议");
                intent3.putExtra("keyword", "app.protocol.url");
                startActivity(intent3);
                break;
            // The update row shows a fixed dialog without contacting any server.
            case R.id.set_gengxin:
                new AlertDialog.Builder(this)
                        .setTitle("版本更新")
                        .setMessage("已是最新版本")
                        .setPositiveButton("确定", null)
                        .show();
                break;
            // Confirming runs loginOff, cancelling does nothing, and setCanCancel lets the dialog
            // be dismissed by touching outside it.
            case R.id.zhuxiao:
                if (ResponseUtils.isLogin()){
                    SelectDialog.show(this, "注销账号", "您确定注销账号吗？", "确定",
                            (dialog, which) -> loginOff(),
                            "取消",
                            (dialog, which) -> {
                            }).setCanCancel(true);
                }
                break;
            case R.id.set_clean:
                try {
                    // The message embeds mCaches, and confirming starts the simulated progress in
                    // cleanCache.
                    SelectDialog.show(this, "清理缓存!", "缓存：" + mCaches, "确定",
                            (dialog, which) -> cleanCache(),
                            "取消",
                            (dialog, which) -> {
                            }).setCanCancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_login_out:
                if (ResponseUtils.isLogin()){
                    // The rows are hidden and the warning toast shown right after loginOut,
                    // without waiting for the WeChat revoke callback.
                    loginOut();
                    tvLoginOut.setVisibility(View.GONE);
                    zhuxiao.setVisibility(View.GONE);
                    promptDialog.showWarn("已退出登录！");
                }
                break;
            case R.id.ll_bah:
                // Opens the filing-record site with ACTION_VIEW, leaving it to whichever browser
                // app handles the URI.
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.ll_list_privacy:
                // Both list rows open BaseWebViewActivity with the same app id, version and
                // channel extras; only the title and configKey differ. The channel fallback here
                // is "xiaomi", unlike the "Umeng" fallback in getSwitchData.
                startActivity(new Intent(this, BaseWebViewActivity.class)
                        .putExtra("appId", "girl_two")
                        .putExtra("appVersion", "1.0.5")
                        .putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no","xiaomi"))
                        .putExtra("title", "个人信息清单")
                        .putExtra("configKey", "app.personal.info"));
                break;
            case R.id.ll_list_sdk:
                startActivity(new Intent(this, BaseWebViewActivity.class)
                        .putExtra("appId", "girl_two")
                        .putExtra("appVersion", "1.0.5")
                        .putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no","xiaomi"))
                        .putExtra("title", "SDK共享清单")
                        .putExtra("configKey", "app.sdk.table"));
                break;
            default:
                break;
        }
    }

    /**
     * Hides the account rows and shows the success toast before the deregistration request is even
     * sent. Both onError and onResponse call loginOut, so the local logout happens whatever the
     * server replies. The token is read here, before any loginOut call in the callbacks can run.
     */
    public void loginOff(){
        try{
            tvLoginOut.setVisibility(View.GONE);
            zhuxiao.setVisibility(View.GONE);
            promptDialog.showSuccess("注销成功");
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("girl_two");
            RequestGetUserInfo.userLogOff(reqUser,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loginOut();
                }
                @Override
                public void onResponse(String response, int id) {
                    loginOut();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared logout path: local login state is cleared first, then the WeChat authorization is
     * revoked with a listener that ignores every outcome. Finally the user-data refresh flag is
     * set to "1".
     */
    public void loginOut() {
        ResponseUtils.loginOut();
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        //刷新用户信息
        ResponseUtils.setUserDataUpdate("1");
    }

    /**
     * An empty mCaches or any exception while setting the text both fall back to showing "0 MB".
     */
    private void clean() {
        //初始化缓存信息
        tvCleanup = findViewById(R.id.tvCleanup);
        try {
            if(mCaches.isEmpty()){
                tvCleanup.setText("0 MB");
            } else {
                tvCleanup.setText(mCaches);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvCleanup.setText("0 MB");
        }
    }

    /**
     * 显示清理缓存的进度与结果
     */
    private void cleanCache() {

        // Shows a loading prompt, then after 2000 ms reports success and resets the label to "0
        // MB". new Handler() binds to the calling thread's Looper; this is the main thread,
        // because the method is reached from a dialog button.
        promptDialog.showLoading("清理中...");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                promptDialog.showSuccess("清理成功");
                tvCleanup.setText("0 MB");
            }
        }, 2000);
    }
}
