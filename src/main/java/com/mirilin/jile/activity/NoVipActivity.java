/*
 * Drives the membership purchase screen. On creation it binds the views, requests the product list
 * for app id "girl_two" into a horizontal RecyclerView, and fills the user header from the server
 * when ResponseUtils reports a login. The selected product index (currentPosition) and payment
 * method (payType: 1 is the WeChat row, 2 the Alipay row) are shared state that the display logic,
 * onClick and toPay read and write. The buy button must pass a 2.5-second repeat guard, a
 * payment-flag check and an agreement checkbox before toPay creates a server order. That order is
 * then paid through the native WeChat or Alipay flow or through PayWebBaseActivity, and
 * onActivityResult and onResume refresh the user info afterwards.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.NoVipDectineAdapter;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.LoginUtil;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so the two payment rows, the buy button and the back arrow
 * registered in click() all go through the single onClick switch.
 */
public class NoVipActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NoVipActivity";
    private RecyclerView mVipRecycl;
    /**
     * Starts empty and is replaced wholesale by the response list in getProductDataList, so
     * currentPosition always indexes whichever list the field currently holds.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    private LinearLayout linearLayout_zfb;
    private ImageView imageView_zfb;
    private LinearLayout linearLayout_wx;
    private ImageView imageView_wx;
    private Button bt_goumai;
    private PromptDialog promptDialog;
    private TextView userName;
    private CircleImageView img_uservip;
    private NoVipDectineAdapter adapter;
    /**
     * Index of the selected product; 0 until the user taps an item, and bounds-checked before use
     * in the item listener and in toPay.
     */
    private int currentPosition = 0;
    /**
     * Sent as the order's pay type: onClick sets 1 for the WeChat row and 2 for the Alipay row,
     * and toPay branches on the same two values. Defaults to 1.
     */
    private int payType = 1;
    private TextView no_vip_tv;
    private ImageView iv_back;
    private LinearLayout linearLayout_2;
    private ImageView no_vip_image;
    /**
     * Text form of the selected product's sale price, mirrored into vip_tv4 whenever it changes.
     */
    private String salePrice;
    private TextView vip_tv4;
    private TextView vip_tv1;
    /**
     * Shown in no_vip_tv by getUserInfo for accounts whose user type is not "1" but that have an
     * end date.
     */
    private String userDescString = "成为会员享受更多特权，尊享去除广告等特权。";
    private TextView tvFwxy;
    private TextView tvYhxy;
    private TextView tvDyxy;
    private TextView tvYszc;
    private LinearLayout notVipLinearLayout;
    private View my_topbar;
    private TextView tvNext;
    private CheckBox cb;

    /**
     * 最小点击间隔时间
     **/
    private int MIN_CLICK_DELAY_TIME = 2500;
    /***
     * 最后点击时间
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before setContentView; the custom top bar is then padded
        // to the status-bar height by StatusBarUtil once the layout exists.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.table_cocle)
                .autoDarkModeEnable(true)
                .init();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_vip);
        my_topbar = (View) findViewById(R.id.my_topbar);
        // 状态栏
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        //注册微信支付
        WXPayUtil.registerApp(this);
        // click() must run before initView() and the login branch, because both dereference the
        // view fields it looks up; initView also sends the product request.
        click();
        initView();
        try {
            // Logged-out users get a fixed title and the bundled default avatar instead of a
            // server lookup; exceptions from either branch are only printed.
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            } else {
                userName.setText("VIP专享特权");
                Glide.with(getApplicationContext())
                        .load(R.mipmap.default_avatar)
                        .fitCenter()
                        .into(img_uservip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListen();
    }

    /**
     * Each agreement link opens CommentActivity with a content keyword and a screen title; the
     * four links differ only in those two extras.
     */
    private void initListen() {

        tvDyxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("keyword", "app.renewal.agreement");
                intent.putExtra("title", "自动订阅协议");
                startActivity(intent);
            }
        });
        tvFwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("keyword", "app.vip.service.protocol");
                intent.putExtra("title", "会员服务协议");
                startActivity(intent);
            }
        });

        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("keyword", "app.protocol.url");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("keyword", "app.privacy.url");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
    }


    /**
     * Sets up agreements and payment rows for the product at currentPosition once the list has
     * loaded, so the list must be non-empty. A signType 1 product hides the WeChat row and service
     * agreement, shows the subscription agreement and renewal note, and selects Alipay when
     * ALI_INIT_FLAG is set. Other products show the service agreement, show WeChat when either
     * WeChat flag is set, and select Alipay when WeChat is off. Example: WX_INIT_FLAG true and
     * ALI_INIT_FLAG false with signType 2 leaves only the WeChat row visible.
     */
    private void showXy() {
        if (rechageList.get(currentPosition).getSignType() == 1) {
            linearLayout_wx.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayBtnCss(payType);
                linearLayout_zfb.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zfb.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                linearLayout_wx.setVisibility(View.VISIBLE);
                updatePayBtnCss(1);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            } else {
                linearLayout_wx.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                    updatePayBtnCss(payType);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 点击充值商品时调用的方法
     */
    private void clickShowXy() {
        // Unchecks the agreement box first, so a user who switches product must accept the
        // agreements again before the buy button proceeds; the visibility rules otherwise follow
        // showXy.
        cb.setChecked(false);
        if (rechageList.get(currentPosition).getSignType() == 1) {
            linearLayout_wx.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                payType = 2;
                updatePayBtnCss(payType);
                linearLayout_zfb.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zfb.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                linearLayout_wx.setVisibility(View.VISIBLE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            } else {
                linearLayout_wx.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    payType = 2;
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                    updatePayBtnCss(payType);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only swaps the two check icons and never touches the payType field, so callers set that
     * separately. Any value other than 2 marks the WeChat row, so 0 or 3 look the same as 1.
     */
    private void updatePayBtnCss(int payType) {
        if (payType == 1) {
            imageView_wx.setImageResource(R.mipmap.select);
            imageView_zfb.setImageResource(R.mipmap.unchecked);
        } else if (payType == 2) {
            imageView_zfb.setImageResource(R.mipmap.select);
            imageView_wx.setImageResource(R.mipmap.unchecked);
        } else {
            imageView_wx.setImageResource(R.mipmap.select);
            imageView_zfb.setImageResource(R.mipmap.unchecked);
        }
    }

    /**
     * Every later method dereferences the fields looked up here, so this must run before anything
     * else touches them. The agreement links are wired separately in initListen.
     */
    private void click() {

        mVipRecycl = findViewById(R.id.rechage_rec_view);
        linearLayout_zfb = findViewById(R.id.zfb_zf);
        imageView_zfb = findViewById(R.id.zfb_xuanzhong);
        linearLayout_wx = findViewById(R.id.wx_zf);
        imageView_wx = findViewById(R.id.wx_xuanzhong);
        bt_goumai = findViewById(R.id.no_vip_goumai);
        userName = findViewById(R.id.vip_tv3);
        img_uservip = findViewById(R.id.img_Uservip);
        no_vip_tv = findViewById(R.id.vip_tv2);
        iv_back = findViewById(R.id.iv_back);
        linearLayout_2 = findViewById(R.id.linearLayout_2);
        no_vip_image = findViewById(R.id.no_vip_image);
        vip_tv4 = findViewById(R.id.vip_tv4);
        vip_tv1 = findViewById(R.id.vip_tv1);
        tvYhxy = findViewById(R.id.tv_yhxy);
        tvDyxy = findViewById(R.id.tv_dyxy);
        tvYszc = findViewById(R.id.tv_yszc);
        tvNext = findViewById(R.id.tv_next);
        tvFwxy = findViewById(R.id.tv_fwxy);
        cb = findViewById(R.id.cb);

        linearLayout_zfb.setOnClickListener(this);
        linearLayout_wx.setOnClickListener(this);
        bt_goumai.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * The product request is sent before the adapter is created, and its response handler calls
     * adapter.updateData, so the adapter assignment here has to be in place before that callback
     * runs.
     */
    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false);
        mVipRecycl.setLayoutManager(linearLayoutManager);

        getProductDataList();

        // The adapter starts with the initial empty list; the server list reaches it later through
        // updateData.
        adapter = new NoVipDectineAdapter(this, rechageList);
        mVipRecycl.setAdapter(adapter);
        adapter.setOnItemClickListener((position -> {
            try {
                // Out-of-range positions are ignored, leaving the previous selection, price and
                // agreement state untouched.
                if (position < 0 || position >= rechageList.size()) {
                    return;
                }
                currentPosition = position;
                salePrice = String.valueOf(rechageList.get(currentPosition).getSalePrice());
                vip_tv4.setText(salePrice);
                clickShowXy();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }));
    }


    /**
     * 充值商品
     */
    public void getProductDataList() {
        try {
            ReqRechageBean rechageBean = new ReqRechageBean();
            rechageBean.setUseType("0");
            rechageBean.setAppId("girl_two");
            RequestGetProductInfo.getData(rechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // getRealResponse unwraps the raw body before parsing; the list is used only
                    // when code is "0" and data is non-null, otherwise the screen keeps what it
                    // had and nothing is shown to the user.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + resp);
                    RespRechageBean respBean = new Gson().fromJson(resp, RespRechageBean.class);
                    if (respBean != null && "0".equals(respBean.getCode()) && respBean.getData() != null) {
                        // The field now points at the response list, and the adapter is handed the
                        // same list, so item positions from the adapter match indexes into
                        // rechageList.
                        rechageList = respBean.getData();
                        adapter.updateData(respBean.getData());
                        // An empty product list has no product to show the agreements for.
                        if (EmptyUtils.isNotEmpty(rechageList)) {
                            showXy();
                        }
                        // Every signType 1 product overwrites the renewal note, so with several
                        // such products the last one in the list wins. Example: a singleAmount of
                        // 19.9 yields the fixed prefix, then "19.9元/月", then the price_next
                        // string.
                        for (RechageBean bean : rechageList) {
                            if (bean.getSignType() == 1) {
                                tvNext.setText("体验结束后" + bean.getSingleAmount() + "元/月" + getResources().getString(R.string.price_next));
                            }
                        }
                        // The displayed price defaults to the first product, matching the initial
                        // currentPosition of 0; the inner try keeps a failure here from escaping
                        // the callback.
                        try {
                            salePrice = String.valueOf(rechageList.get(0).getSalePrice());
                            vip_tv4.setText(salePrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged.
            Log.e(TAG, "h返回:" + e);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_vip_goumai:
                // Repeat guard: a press is handled only when more than MIN_CLICK_DELAY_TIME (2500
                // ms) has passed since the last handled press; lastClickTime starts at 0, so the
                // first press always passes. Example: presses at 10000, 11000 and 12600 ms run,
                // are ignored (1000 ms gap) and run (2600 ms after 10000).
                long nowTime = Calendar.getInstance().getTimeInMillis();
                if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // The timestamp is recorded before the checks below, so a press rejected for
                    // missing payment flags or an unchecked box still starts a new 2.5-second
                    // window.
                    lastClickTime = nowTime;
                    // && binds tighter than ||, so this reads (either WeChat flag and payType 1)
                    // or (ALI_INIT_FLAG and payType 2); any other combination shows an error and
                    // stops.
                    if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && payType == 1
                            || (InitPayConfig.ALI_INIT_FLAG && payType == 2)) {
                    } else {
                        promptDialog.showError("请检查网络后重启应用");
                        return;
                    }

                    // The agreement checkbox gates the purchase; clickShowXy clears it on every
                    // product change.
                    if (cb.isChecked()) {
                        toPay(payType);
                    } else {
                        Toast.makeText(this, "请先勾选相关协议", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_back:
                // Finishes with the activity transition, the same way as onBackPressed.
                supportFinishAfterTransition();
                break;
            case R.id.zfb_zf:
                payType = 2;
                updatePayBtnCss(payType);
                break;
            case R.id.wx_zf:
                // This row is the only place in the class that sets payType back to 1 after showXy
                // or clickShowXy switched it to 2.
                payType = 1;
                updatePayBtnCss(payType);
                break;
            default:
                break;
        }

    }

    /**
     * Creates an order for the product at currentPosition with the given payType, then dispatches
     * on the method; logged-out users go to authLogin instead. Any exception thrown while building
     * or sending the request shows a generic failure message.
     */
    private void toPay(int payType) {
        try {
            // 已经登录
            if (ResponseUtils.isLogin()) {
                // 获取已选支付商品对象
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                // Also covers the empty-list case above: with size 0 every index fails this check,
                // so after the error message no order is sent.
                if (currentPosition < 0 || currentPosition >= rechageList.size()) {
                    return;
                }
                RechageBean rechageBean = rechageList.get(this.currentPosition);
                ReqOrderBean orderBean = new ReqOrderBean();
                orderBean.setPayType(payType);
                orderBean.setProductId(rechageBean.getProductId());
                orderBean.setAppId("girl_two");
                orderBean.setToken(ResponseUtils.getUserToken());
                // The channel number comes from SPUtils key "app_channel_no", defaulting to
                // "huawei" when unset.
                orderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                RequestGetOrderInfo.getData(orderBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        promptDialog.showError("支付失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        // The body is parsed twice: first as RespCommon to require code "0", then
                        // as RespOrderBean for the payment data. A non-zero code shows the
                        // server's message in a confirm popup whose handlers do nothing.
                        if (EmptyUtils.isNotEmpty(resp)) {
                            RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                            if (respCommon == null || !"0".equals(respCommon.getCode())) {
                                new XPopup.Builder(NoVipActivity.this)
                                        .asConfirm("提示", respCommon.getMsg() + "", ""
                                                , "确定"
                                                , () -> {

                                                }, () -> {
                                                }, false)
                                        .show();
                                return;
                            }

                            RespOrderBean orderBean = new Gson().fromJson(resp, RespOrderBean.class);
                            // 选择微信支付
                            if (payType == 1) {
                                // An empty mweb URL hands the order to the native WeChat SDK; a
                                // non-empty one opens PayWebBaseActivity with the payment URL,
                                // trade number and pay domain.
                                if (StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                    WXPayUtil.startPay(orderBean, rechageBean);
                                } else {
                                    Intent intent = new Intent(NoVipActivity.this, PayWebBaseActivity.class);
                                    intent.putExtra("appId", "girl_two");
                                    intent.putExtra("title", "正在支付...");
                                    intent.putExtra("url", orderBean.getData().getMwebUrl());
                                    intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                    intent.putExtra("domain", orderBean.getData().getPayDomain());
                                    intent.putExtra("requestCode", 2184);
                                    intent.putExtra("resultKey", "resultKey");
                                    // This request code must match the 2184 branch in
                                    // onActivityResult, which refreshes login state and user info
                                    // when the web payment screen returns data.
                                    startActivityForResult(intent, 2184);
                                }
                            }

                            // 选择支付宝支付
                            else if (payType == 2) {
                                // On Alipay success the prepay id is reported through notifyOrder,
                                // ResponseUtils.updateLogin is called and a success popup is
                                // shown; on failure only a popup is shown.
                                AlipayUtils alipayUtils = new AlipayUtils(NoVipActivity.this, new NotifyListener() {
                                    @Override
                                    public void success(Object obj) {
                                        // 支付成功
                                        AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                        ResponseUtils.updateLogin();
                                        new XPopup.Builder(NoVipActivity.this)
                                                .asConfirm("提示", "支付成功", ""
                                                        , "确定"
                                                        , () -> {

                                                        }, () -> {
                                                        }, false)
                                                .show();
                                    }

                                    @Override
                                    public void error(Object obj) {
                                        // 支付失败
                                        new XPopup.Builder(NoVipActivity.this)
                                                .asConfirm("提示", "支付失败", ""
                                                        , "确定"
                                                        , () -> {

                                                        }, () -> {
                                                        }, false)
                                                .show();
                                    }
                                });

                                alipayUtils.startPay(orderBean, rechageBean);
                            }
                        } else {
                            // An empty unwrapped body is treated as a payment error and no payment
                            // flow starts.
                            new XPopup.Builder(NoVipActivity.this)
                                    .asConfirm("提示", "支付异常,请稍微重试", ""
                                            , "确定"
                                            , () -> {

                                            }, () -> {
                                            }, false)
                                    .show();
                        }
                    }
                });

            }
            // 没有登录
            else {
                authLogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Third-party authorisation callbacks: every outcome dismisses the prompt dialog, and only
     * completion goes further, converting the returned map into a login request for sendLogin.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //授权开始的回调
            Log.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            //授权成功的回调
            promptDialog.dismiss();
            // The source code defaults to "2"; a QQ platform gives "3", while WEIXIN or any other
            // platform keeps "2".
            String source = "2";
            if ("QQ".equals(share_media.toString())) {
                source = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                source = "2";
            }
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(map, source);
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            //授权失败的回调
            promptDialog.dismiss();
            Log.d(TAG, "onError" + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            //授权取消的回调
            promptDialog.dismiss();
            Log.d(TAG, "onCancel" + share_media);
        }
    };

    public void authLogin() {
        // Re-checks the login state so an already logged-in user is not sent to the login screen.
        if (!ResponseUtils.isLogin()) {
            LoginUtil.toLogin(this, null);
        }
    }

    /**
     * Sends the login request with app id forced to "girl_two". On success the returned data goes
     * to ResponseUtils.setUserToken, the data-update flag is set to "1", and the request's
     * nickname is shown until getUserInfo replaces it with the server's name. On failure an empty
     * server message gives a generic error, a non-empty one a confirm popup.
     */
    private void sendLogin(final ReqLoginBean req) {
        try {
            req.setAppId("girl_two");
            RequestLogin.login(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean loginBean = new Gson().fromJson(resp, RespLoginBean.class);
                        ResponseUtils.setUserToken(loginBean.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        userName.setText(req.getNickName());
                        getUserInfo();
                    } else {
                        com.mirilin.jile.vips.RespCommon respCommon = new Gson().fromJson(resp, com.mirilin.jile.vips.RespCommon.class);
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(NoVipActivity.this)
                                    .asConfirm("提示", respCommon.getMsg() + "", ""
                                            , "确定"
                                            , () -> {

                                            }, () -> {
                                            }, false)
                                    .show();

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Does nothing when logged out, and a network error calls ResponseUtils.loginOut. On
        // success it shows name and avatar, then switches the header: user type "1" shows the
        // expiry date and member icon, any other type shows the upgrade prompt. Both header
        // changes need a non-empty end date, otherwise the header keeps its previous text.
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("girl_two");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean respBean = new Gson().fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respBean.getData();
                            userName.setText(userInfo.getUserName());
                            // An empty avatar URL falls back to the bundled default image.
                            if (StringUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(NoVipActivity.this)
                                        .load(R.mipmap.default_avatar)
                                        .fitCenter()
                                        .into(img_uservip);
                            } else {
                                Glide.with(NoVipActivity.this)
                                        .load(userInfo.getAvatar())
                                        .fitCenter()
                                        .into(img_uservip);
                            }
                            // Type and end date are stored before the header update because the
                            // expiry text is read back through ResponseUtils.getExpiresDate with
                            // the "yyyy-MM-dd" pattern rather than taken from userInfo directly.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            if ("1".equals(userInfo.getUserType())) {
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    no_vip_tv.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    no_vip_image.setImageResource(R.mipmap.member_vip_s);
                                    vip_tv1.setText("会员用户");
                                }
                            } else {
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    no_vip_tv.setText(userDescString);
                                    no_vip_image.setImageResource(R.mipmap.member_vip_n);
                                    vip_tv1.setText("开通会员");
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first; the two request codes below are then
        // handled only when data is non-null.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 第三方登录成功回跳
        if (requestCode == 2457 && data != null) {
            try {
                // The login screen returns the token under "resultKey"; an empty token leaves the
                // stored login state unchanged and skips the refresh.
                String token = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(token)) {
                    ResponseUtils.setUserToken(token);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 支付成功回跳
        else if (requestCode == 2184 && data != null) {
            try {
                // The result code is not inspected: any web payment return with data refreshes the
                // login state and re-reads the user info so the header shows the current
                // membership.
                ResponseUtils.updateLogin();
                getUserInfo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back uses the same transition-aware finish as the back arrow.
        supportFinishAfterTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is re-fetched on every resume, so returning from the login or payment screens
        // refreshes the header; on first launch this runs after the fetch already made in
        // onCreate.
        getUserInfo();
    }
}
