/*
 * Loads one purchasable product from the server, collects a mobile number, lets the user pick one
 * of two pay types, has the server verify the number, then creates an order and hands it to a
 * payment utility. Control runs onCreate → initView → getProductDataList to fill rechageList
 * asynchronously, then confirm_btn → confirmWelfare, which opens the pay-type chooser, then
 * confirm_pay_btn → toCheckMobile → toPay. The fields rechageList, mobile and payType carry state
 * between these steps, and only the first product in the list is ever used. The product response
 * must arrive before confirming, or confirmWelfare shows an error and stops.
 */
package com.mirilin.jile.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mirilin.jile.R;
import com.mirilin.jile.component.JustifyTextView;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.mirilin.jile.vips.RespCommon;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqCheckMobile;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestCheckMoblieConfig;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class WelfareActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private Context mcontext;
    private TextView page_title;
    private ImageView to_pay_img;//去支付按钮
    private EditText mobile_text;//手机号码
    /**
     * Snapshot of the field text taken in confirmWelfare; the confirm-pay click sends this value,
     * not whatever the field holds at that moment.
     */
    private String mobile = "";

    private String TAG = "WelfareActivity";
    /**
     * Replaced wholesale by the product response; toCheckMobile and toPay read only element 0, and
     * it stays empty if the request fails, which blocks confirmWelfare.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    private ScrollView reading_choices_scroll;
    private JustifyTextView tv_desc;
    private TextView to_pay_desc;
    private ImageView confirm_btn;
    //选择支付方式
    private RelativeLayout select_pay_item;
    private TextView cancel_pay_btn;
    private TextView confirm_pay_btn;
    private FrameLayout rechage_wxpay_btn;
    private FrameLayout rechage_alipay_btn;
    private ImageView rechage_wxpay_img;
    private ImageView rechage_alipay_img;
    /**
     * 1 selects the WXPayUtil path in toPay and 2 the AlipayUtils path; any other value starts no
     * payment even when the order succeeds.
     */
    private int payType = 1;

    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000L);
        mcontext = this;
        initView();
        // Registration happens at creation so the WX pay utility is ready before any order reaches
        // WXPayUtil.startPay.
        WXPayUtil.registerApp(this);
    }

    private void initView() {
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.transparent);//设置状态栏透明色
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar),this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        page_title = findViewById(R.id.page_title);
        // page_title and tv_desc must be found before initParams runs, because it writes straight
        // into them.
        tv_desc = findViewById(R.id.tv_desc);

        //传送参数
        initParams();

        to_pay_img = findViewById(R.id.to_pay_img);
        to_pay_img.setOnClickListener(this);
        mobile_text = findViewById(R.id.mobile_text);
        mobile_text.setOnClickListener(this);
        confirm_btn = findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(this);
        //选择支付方式
        select_pay_item = findViewById(R.id.select_pay_item);
        // select_pay_item is the pay-type chooser overlay; it is shown only by confirmWelfare and
        // hidden by cancel, confirm-pay or a tap on the number field.
        select_pay_item.setOnClickListener(this);
        cancel_pay_btn = findViewById(R.id.cancel_pay_btn);
        cancel_pay_btn.setOnClickListener(this);
        confirm_pay_btn = findViewById(R.id.confirm_pay_btn);
        confirm_pay_btn.setOnClickListener(this);
        rechage_wxpay_btn = findViewById(R.id.rechage_wxpay_btn);
        rechage_wxpay_btn.setOnClickListener(this);
        rechage_alipay_btn = findViewById(R.id.rechage_alipay_btn);
        rechage_alipay_btn.setOnClickListener(this);
        rechage_wxpay_img = findViewById(R.id.rechage_wxpay_img);
        rechage_alipay_img = findViewById(R.id.rechage_alipay_img);

        reading_choices_scroll = findViewById(R.id.reading_choices_scroll);
        to_pay_desc = findViewById(R.id.to_pay_desc);

        // Runs last; a non-blank product remark in the response overwrites any description
        // initParams put into tv_desc.
        getProductDataList();//获取信息
    }

    /**
     * Intent extras "sourceTitle" and "sourceDesc" replace the layout text only when present and
     * non-empty; otherwise the layout defaults stay.
     */
    private void initParams() {
        // 更改标题
        String sourceTitle = getIntent().getStringExtra("sourceTitle");
        if (!TextUtils.isEmpty(sourceTitle)) {
            page_title.setText(sourceTitle);
        }
        // 更改描述
        String sourceDesc = getIntent().getStringExtra("sourceDesc");
        Log.d(TAG, "sourceDesc = " + sourceDesc );
        if (!TextUtils.isEmpty(sourceDesc)) {
            tv_desc.setText(sourceDesc);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.to_pay_img:
                // Scrolls to a fixed y offset of 850 pixels, whatever the screen size, then
                // focuses the number field.
                reading_choices_scroll.scrollTo(0, 850); // 滚动到指定位置
                mobile_text.requestFocus();
                break;
            case R.id.mobile_text:
                select_pay_item.setVisibility(View.GONE); // 没有点击到确定按钮,就让选择支付方式掩盖消失
                break;
            case R.id.confirm_btn:
                confirmWelfare();
                break;
            //选择支付方式
            case R.id.cancel_pay_btn: // 取消支付
                select_pay_item.setVisibility(View.GONE);
                break;
            // 微信支付
            case R.id.rechage_wxpay_btn:
                updatePayBtnCss(1);
                payType = 1;
                break;
            // 支付宝支付
            case R.id.rechage_alipay_btn:
                updatePayBtnCss(2);
                payType = 2;
                break;
            // 确认支付
            case R.id.confirm_pay_btn:
                // The chooser is hidden before the check, so each outcome is reported by a prompt
                // instead; the current payType and the stored mobile are passed as arguments.
                select_pay_item.setVisibility(View.GONE);//消失
                //判断手机号是否可以 -> 进入支付流程pay
                toCheckMobile(payType, mobile);
                break;
            default:
                break;
        }
    }

    /**
     * Only swaps the two check icons; callers set payType themselves, and any type other than 2
     * (for example 0) draws the first option as selected.
     */
    private void updatePayBtnCss(int type) {
        Integer select = R.mipmap.select;
        Integer unchecked = R.mipmap.unchecked;
        if (type == 1) {
            Glide.with(WelfareActivity.this).load(select).into(rechage_wxpay_img);//设置选中的按钮样式
            Glide.with(WelfareActivity.this).load(unchecked).into(rechage_alipay_img);//其他为非选中全部
        } else if (type == 2) {
            Glide.with(WelfareActivity.this).load(select).into(rechage_alipay_img);
            Glide.with(WelfareActivity.this).load(unchecked).into(rechage_wxpay_img);
        } else {
            Glide.with(WelfareActivity.this).load(select).into(rechage_wxpay_img);
            Glide.with(WelfareActivity.this).load(unchecked).into(rechage_alipay_img);
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * Asks for products with use type "1" and a fixed app id. On response the body is unwrapped,
     * must pass ResponseUtils.isSuccess, parse non-null, carry code "0" and non-null data before
     * rechageList is replaced. Network errors are only logged, so the list stays empty.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setUseType("1");
            reqRechageBean.setAppId("girl_two");
            //请求产品信息参数
            RequestGetProductInfo.getData(reqRechageBean , new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String dataJson = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + dataJson);
                    if(ResponseUtils.isSuccess(dataJson)) {
                        RespRechageBean rechageBean = new Gson().fromJson(dataJson, RespRechageBean.class);
                        if (rechageBean == null) {
                            return;
                        }
                        // The code is compared as the string "0", so a missing code is treated as
                        // failure.
                        if (!"0".equals(rechageBean.getCode())) {
                            return;
                        }
                        if (rechageBean.getData() == null) {
                            return;
                        }
                        //拿到实例后赋值
                        rechageList = rechageBean.getData();
                        //请求完成后,赋值给页面
                        if (rechageList != null && rechageList.size() > 0) {
                            // Only the first product's description and remark reach the page;
                            // blank or whitespace-only values leave the current text untouched.
                            RechageBean mobileBean = rechageList.get(0);
                            String description = mobileBean.getDescription();
                            String remark = mobileBean.getRemark();
                            if (!StringUtils.isTrimEmpty(description)) {
                                to_pay_desc.setText(description); // 显示产品描述
                            }
                            if (!StringUtils.isTrimEmpty(remark)) {
                                tv_desc.setText(remark); // 显示备注
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building and sending the request.
            Log.e(TAG, "h返回:" + e);
        }

    }
    /*点击确认*/
    private void confirmWelfare() {
        // Only emptiness is checked here; whether the number is acceptable is decided by the
        // server in toCheckMobile.
        if (TextUtils.isEmpty(mobile_text.getText())) {
            promptDialog.showError("请填写手机号码");
            return;
        }

        // Stored before the product check, so even a refused confirm updates the number later sent
        // by confirm-pay.
        mobile = mobile_text.getText().toString();

        // 最后,判断产品是否获取成功
        if (rechageList == null || rechageList.size() == 0) {
            promptDialog.showError("获取不到支付产品");
            return;
        }
        // 实现失去焦点,隐藏软键盘
        mobile_text.clearFocus();
        // Focus is cleared and the soft keyboard dismissed through the field's window token before
        // the chooser is made visible.
        hideKeyboard(mobile_text);
        // 显示选择支付方式
        select_pay_item.setVisibility(View.VISIBLE);
    }
    /*校验手机号,准备支付流程*/
    private void toCheckMobile(int payType, String mobile) {
        // An empty rechageList makes get(0) throw, which the catch below turns into a prompt.
        // Otherwise the number, product id and fixed app id are sent; code "0" continues to toPay
        // with the same arguments, anything else shows the server message or a generic one.
        try {
            RechageBean rechageBean = rechageList.get(0);
            ReqCheckMobile reqCheckMobile = new ReqCheckMobile();
            reqCheckMobile.setMobile(mobile);
            // Appending "" converts the product id to a string for this request, while toPay
            // passes the id unconverted.
            reqCheckMobile.setProductId(rechageBean.getProductId() + "");
            reqCheckMobile.setAppId("girl_two");
            //手机号校验
            RequestCheckMoblieConfig.getData(reqCheckMobile , new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The chooser is already hidden, so a network failure is shown as well as
                    // logged.
                    Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                    promptDialog.showError("请求异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "getPrepayId success=====" + result);
                    // An empty unwrapped response is not parsed and only shows the generic error.
                    if(EmptyUtils.isNotEmpty(result)){
                        RespCommon respOrderBean = new Gson().fromJson(result, RespCommon.class);
                        if (respOrderBean != null && "0".equals(respOrderBean.getCode())) {
                            //校验通过,去支付
                            toPay(payType, mobile);
                        } else {
                            promptDialog.showError(EmptyUtils.isNotEmpty(respOrderBean.getMsg()) ? respOrderBean.getMsg() : "请求异常");
                        }
                    } else {
                        promptDialog.showError("请求异常");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Builds the order request from payType, the mobile number and product 0. The response is
     * parsed twice: first as RespCommon to check the code, then as RespOrderBean for the payment
     * data passed to the chosen utility.
     */
    private void toPay(int payType, String mobile) {
        try {
            RechageBean rechageBean = rechageList.get(0);
            ReqOrderBean bean = new ReqOrderBean();
            bean.setPayType(payType);
            bean.setMobile(mobile);
            bean.setProductId(rechageBean.getProductId());
            bean.setAppId("girl_two");
            Log.d(TAG, "payType = " + payType);
            Log.d(TAG, "mobile = " + mobile);
            Log.d(TAG, "rechageBean.getProductId() = " + rechageBean.getProductId());
            //去支付
            RequestGetOrderInfo.getData(bean , new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure here is logged with no prompt, and the chooser is already
                    // hidden.
                    Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "getPrepayId success=====" + result);
                    if (EmptyUtils.isNotEmpty(result)) {
                        RespCommon respCommon = new Gson().fromJson(result, RespCommon.class);
                        if (respCommon != null && "0".equals(respCommon.getCode())) {
                            RespOrderBean orderBean = new Gson().fromJson(result, RespOrderBean.class);
                            // Copies the parameter, which shadows the field, so a pay-type tap
                            // after confirming cannot change this order's route.
                            int payTypeBean = payType;
                            if (payTypeBean == 1) { // 微信支付,拉起微信
                                // No listener is attached on this path, so this method shows no
                                // result for it.
                                WXPayUtil.startPay(orderBean, rechageBean);
                            } else if (payTypeBean == 2) { // 支付宝支付,拉起支付宝
                                // Success first reports the prepay id to the server, then shows a
                                // dialog; error only shows a dialog. Both dialogs' confirm and
                                // cancel handlers are empty, so they just close.
                                new AlipayUtils(WelfareActivity.this, new NotifyListener() {
                                    @Override
                                    public void success(Object o) {
                                        AlipayUtils.notifyOrder(orderBean.getData().getPrepayid()); // 跟后台说支付成功
                                        new XPopup.Builder(mcontext)
                                                .asConfirm("提示", "支付成功", "", "确定", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {

                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                }, false)
                                                .show();
                                    }

                                    @Override
                                    public void error(Object o) {
                                        new XPopup.Builder(mcontext)
                                                .asConfirm("提示", "支付失败", "", "确定", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {

                                                    }
                                                }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                }, false)
                                                .show();
                                    }
                                }).startPay(orderBean, rechageBean);
                            }
                        } else {
                            // A non-"0" code shows whatever message the server sent.
                            promptDialog.showError(respCommon.getMsg());
                        }
                    } else {
                        // An empty order response shows both the short prompt and a confirm popup.
                        promptDialog.showError("支付异常");
                        new XPopup.Builder(mcontext)
                                .asConfirm("提示", "支付异常,请稍微重试", "", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false)
                                .show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Static helper: it needs only a view attached to a window, whose token identifies the
     * keyboard to close; flag 0 requests no special hide behaviour.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
