/*
 * Runs the launch screen: it shows the YsDialog over the splash container, and only that dialog's
 * success callback starts any work; its error callback exits the app. initData then requests the
 * "app.ad.switch" config and stores the ad switch, ad type and pay switch in SPUtils. When the
 * switch is exactly "0", it requests a splash ad and shows it through ATSDK/AdToponUtils or
 * AdCommonUtils. The ad callbacks share splash_container and app_logo with the rest of the screen.
 * Failure, no-fill, timeout and close paths all end in goToMainActivity, which clears the screen
 * and opens MainActivity after a delay.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.mirilin.jile.App;
import com.mirilin.jile.MainActivity;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.AdToponUtils;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.ShareUtil;
import com.mirilin.jile.widget.DeviceUuidFactory;
import com.mirilin.jile.widget.YsDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

public class StarActivity extends AppCompatActivity {
    private static final String TAG = "StarActivity";

    /**
     * Holds the splash ad views and also anchors the YsDialog; goToMainActivity empties it before
     * leaving.
     */
    private FrameLayout splash_container;

    /**
     * Set by each AdToponUtils listener callback to the ad object that callback received.
     */
    private ATSplashAd splashAd;

    /**
     * Logo block shown under the splash; hidden once an ad is about to be requested and again when
     * leaving.
     */
    private LinearLayout app_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the layout is inflated, so the splash
        // covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start);
        splash_container = findViewById(R.id.splash_container);
        app_logo = findViewById(R.id.app_logo);
        // Nothing is requested until the user answers the dialog: success calls initData, and
        // error calls App.exitAPP.
        YsDialog.showYsDialog(splash_container,this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                App.exitAPP();
            }
        });

    }

    /**
     * Runs only after the dialog's success callback. The config request is asynchronous, so
     * ShareUtil.init and ResponseUtils.updateLogin run before its answer arrives.
     */
    private void initData() {
        App.initConfig();
        //请求配置参数
        checkSplashAd();
        ShareUtil.init(this);
        ResponseUtils.updateLogin();

    }

    private void checkSplashAd() {
        //请求配置参数
        getConfigData("app.ad.switch");
    }

    /**
     * Builds a ReqConfig for the given keyword and sends it. The response decides between showing
     * a splash ad and going straight to the main screen. Every failure path, including an
     * exception while building the request, goes to the main screen.
     */
    private void getConfigData(String keyword){
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");
            // SPUtils returns "Umeng" as the channel when "app_channel_no" has never been stored.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword(keyword);
            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app_aoid");
            // A stored "app_aoid" wins; when it is empty or absent, the device UUID is sent
            // instead.
            reqConfig.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceNo : aoid);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure skips ads entirely and nothing is written to SPUtils.
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)){
                        ConfigBean configBean = new Gson().fromJson(resp, ConfigBean.class);
                        // The defaults apply when the response has no data rows. For example, an
                        // empty data list stores "-1", "csjad" and "-1" and leads to the main
                        // screen, because "-1" is not "0".
                        String flag = "-1";
                        String pay = "-1";
                        String type = "csjad";
                        // Only the first config row is read, even if the server returns several.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0){
                            flag = configBean.getData().get(0).getConfigValue();
                            type = configBean.getData().get(0).getAdType();
                            pay = configBean.getData().get(0).getPayType();
                            // An empty ad type falls back to "csjad", so the stored type is never
                            // empty after this point.
                            if (EmptyUtils.isEmpty(type)){
                                type = "csjad";
                            }
                        }
                        // These three values are written on every successful response, defaults
                        // included, for other screens to read later.
                        SPUtils.getInstance().put("app.ad.switch", flag);
                        SPUtils.getInstance().put("app.ad.type", type);
                        SPUtils.getInstance().put("app.pay.switch", pay);
                        // Only the exact string "0" enables the splash ad. Calling equals on the
                        // literal also tolerates a null config value, which simply goes to the
                        // main screen.
                        if("0".equals(flag)){
                            app_logo.setVisibility(View.GONE);
                            getPlatformAd();
                        }else{
                            goToMainActivity();
                        }
                    }else{
                        // A non-success body leaves earlier SPUtils values untouched and skips the
                        // ad.
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes any ad views, hides the logo and then waits 1800 ms before opening the main screen.
     * The no-argument Handler binds to the calling thread's looper, so this must run on a looper
     * thread such as the UI thread.
     */
    private void goToMainActivity() {
        if (splash_container != null){
            splash_container.removeAllViews();
        }
        app_logo.setVisibility(View.GONE);
        new Handler().postDelayed(() -> toMainActivity(), 1800);
    }

    /**
     * Finishing here removes the splash from the back stack, so Back on the main screen does not
     * return to it.
     */
    private void toMainActivity()
    {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //获取第三方广告
    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("splash");
            reqPlatAdBean.setAppId("girl_two");
            reqPlatAdBean.setAdsenseCode("1034399451889795072");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqPlatAdBean.setAppCode("1.0.5");
            String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String aoid = SPUtils.getInstance().getString("app_aoid");
            reqPlatAdBean.setDeviceNo(StringUtils.isEmpty(aoid) ? deviceNo : aoid);
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Logs the failure, then leaves without an ad.
                    Log.e(TAG,"ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回" + resp);
                    if (ResponseUtils.isSuccess(resp)){
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if (respPlatAdBean != null
                            && respPlatAdBean.getData() != null){
                            ReqAdParamBean adParamBean = respPlatAdBean.getData();
                            // These flags are set on the object returned by getData(), so the
                            // Topon branch, which reads getData() again, sees the same object.
                            adParamBean.setDownloadPopup(false);
                            adParamBean.setReqPermission(false);
                            // The platform name is compared ignoring case, so "TopOnAd" also takes
                            // this branch.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")){
                                ATSDK.setPersonalizedAdStatus(1);
                                // The remark field is used as the app key when it is non-empty;
                                // otherwise adKey is used.
                                ATSDK.init(StarActivity.this, respPlatAdBean.getData().getAdAppId(),
                                   StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                                // The ad is rendered into splash_container using the code id,
                                // position and setting from the response.
                                new AdToponUtils(StarActivity.this, StarActivity.this, TAG).showSplashAd(respPlatAdBean.getData().getAdCodeId(),
                                        respPlatAdBean.getData().getAdPosition(), splash_container,respPlatAdBean.getData().getAdSetting(),
                                        new AdToponUtils.StartListener() {
                                            // No-fill, timeout and dismiss lead to the main screen;
                                            // a loaded ad stays on screen until it is dismissed.
                                            // Each keeps the ad object in splashAd.
                                            @Override
                                            public void onAdLoaded(ATSplashAd aTSplashAd) {
                                                splashAd = aTSplashAd;
                                            }

                                            @Override
                                            public void onNoAdError(ATSplashAd aTSplashAd) {
                                                splashAd = aTSplashAd;
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onAdLoadTimeout(ATSplashAd aTSplashAd) {
                                                splashAd = aTSplashAd;
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onAdDismiss(ATSplashAd aTSplashAd) {
                                                splashAd = aTSplashAd;
                                                goToMainActivity();
                                            }
                                        });
                            }else {
                                // Every outcome of the common ad path leads to the main screen,
                                // including success; the 1800 ms delay in goToMainActivity keeps
                                // the ad visible until then.
                                AdCommonUtils.sendAdRequest(adParamBean, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                    @Override
                                    public void success(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String message) {
                                        goToMainActivity();
                                    }
                                });
                            }
                        }else{
                            // A success body without data leaves without an ad.
                            goToMainActivity();
                        }
                    }else {
                        // A non-success body is parsed again only to read its code; an empty body
                        // parses to null and goes to the main screen.
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if (respPlatAdBean != null && "66".equals(respPlatAdBean.getCode())){
                            // Built locally rather than taken from the response, with download
                            // popup and permission requests switched off, like the server-provided
                            // parameters above.
                            ReqAdParamBean adParamBeanDefault = new ReqAdParamBean();
                            adParamBeanDefault.setDownloadPopup(false);
                            adParamBeanDefault.setReqPermission(false);
                            adParamBeanDefault.setAdType("splash");
                            adParamBeanDefault.setAdPlatform("customad");
                            AdCommonUtils.sendAdRequest(adParamBeanDefault, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                @Override
                                public void success(String message) {
                                    // The container is cleared here and again inside
                                    // goToMainActivity.
                                    splash_container.removeAllViews();
                                    goToMainActivity();
                                }

                                @Override
                                public void fail(String message) {
                                    goToMainActivity();
                                }

                                @Override
                                public void error(String message) {
                                    goToMainActivity();
                                }

                                @Override
                                public void onTimeout(String message) {
                                    goToMainActivity();
                                }

                                @Override
                                public void close(String message) {
                                    goToMainActivity();
                                }
                            });
                        }else if(respPlatAdBean != null && "77".equals(respPlatAdBean.getCode())){
                            // The body is parsed again into a separate object. Its data goes to
                            // AdCommonUtils as received, without the download-popup and permission
                            // flags being changed.
                            RespPlatAdBean respPlatAdBean77 = new Gson().fromJson(resp, RespPlatAdBean.class);
                            if (respPlatAdBean77 != null
                                && respPlatAdBean77.getData() != null){
                                ReqAdParamBean adParamBeanBackup77 = respPlatAdBean77.getData();
                                AdCommonUtils.sendAdRequest(adParamBeanBackup77, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                    @Override
                                    public void success(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String message) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String message) {
                                        goToMainActivity();
                                    }
                                });
                            }else{
                                goToMainActivity();
                            }
                        }else{
                            goToMainActivity();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request also ends on the main screen.
            goToMainActivity();
        }
    }

}
