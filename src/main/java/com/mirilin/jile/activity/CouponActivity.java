/*
 * Lets a user redeem a typed code. Tapping coupon_btn runs submitCoupon, which rejects an empty
 * field and otherwise calls sendMsg to send the trimmed code through RequestCoupon with the stored
 * channel and the user token. On success a confirm dialog appears whose confirm and cancel actions
 * both open WelfareActivity; on failure it shows the server's message or a generic text. An
 * optional sourceDesc extra replaces the description text.
 */
package com.mirilin.jile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqCoupon;
import com.zsxf.framework.request.RequestCoupon;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CouponActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView ivBack;
    /**
     * Held so that the anonymous callback and the popup listeners can reach the activity, because
     * inside them this refers to the listener object.
     */
    private Context mContext;
    private PromptDialog promptDialog;
    private EditText coupon_txt;
    private TextView coupon_btn;
    private String TAG = "CouponActivity";
    private JustifyTextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.transparent);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        mContext = this;
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        coupon_txt = findViewById(R.id.coupon_txt);
        coupon_btn = findViewById(R.id.coupon_btn);
        coupon_btn.setOnClickListener(this);
        tv_desc = findViewById(R.id.tv_desc);
        try {
            String sourceDesc = getIntent().getStringExtra("sourceDesc");
            // isTrimEmpty treats null as well as blank text as empty, so a missing or
            // whitespace-only extra keeps the layout's own description.
            if (!StringUtils.isTrimEmpty(sourceDesc)) {
                tv_desc.setText(sourceDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.coupon_btn:
                submitCoupon();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    private void submitCoupon() {
        Log.d("submitFeedBack -- ", "=====");
        // Only an empty field is rejected here; whitespace-only input passes and is sent as an
        // empty code once sendMsg trims it.
        if (TextUtils.isEmpty(coupon_txt.getText())) {
            promptDialog.showError("请输入兑换码");
            return;
        }
        sendMsg();
    }

    private void sendMsg() {
        try {
            // Trimmed so that spaces typed around the code are not sent to the server.
            String couponCode = coupon_txt.getText().toString().trim();
            ReqCoupon reqCoupon = new ReqCoupon();
            reqCoupon.setAppId("girl_two");
            reqCoupon.setCoupon(couponCode);
            reqCoupon.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqCoupon.setAppCode("1.0.5");
            reqCoupon.setToken(ResponseUtils.getUserToken());
            // No loading indicator is shown while this request runs; the prompt dialog is used
            // only for errors and is dismissed when a response arrives.
            RequestCoupon.checkData(reqCoupon, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network or transport failure shows a fixed failure text, since there is no
                    // server message to display.
                    promptDialog.showError("兑换失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resultResp = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    Log.e(TAG, "resp : " + resultResp);
                    Gson gson = new Gson();
                    // Parsed before the success check only so the failure branch can read msg;
                    // success itself is judged from the raw response text by
                    // ResponseUtils.isSuccess.
                    RespCommon respCommon = gson.fromJson(resultResp, RespCommon.class);
                    String message = "";
                    if (ResponseUtils.isSuccess(resultResp)) {
                        // Confirm and cancel both open WelfareActivity with the same sourceTitle
                        // extra, so the user reaches it whichever button is pressed.
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", "兑换成功,马上去使用", "", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent anliIntent = new Intent(mContext, WelfareActivity.class);
                                                anliIntent.putExtra("sourceTitle", "活动");
                                                startActivity(anliIntent);
                                            }
                                        }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        Intent anliIntent = new Intent(mContext, WelfareActivity.class);
                                        anliIntent.putExtra("sourceTitle", "活动");
                                        startActivity(anliIntent);
                                    }
                                }, false)
                                .show();
                    } else {
                        // Uses a generic failure text when the server sends no msg, or an empty
                        // body that parses to null.
                        message = "兑换失败";
                        if (respCommon != null && EmptyUtils.isNotEmpty(respCommon.getMsg())) {
                            message = respCommon.getMsg();
                        }
                        // The failure popup's confirm does nothing and no cancel listener is
                        // given, so closing it leaves the user on this screen to try again.
                        new XPopup.Builder(mContext)
                                .asConfirm("提示", message, "", "确定",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        }, null, false)
                                .show();
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or sending the request throws; failures reported by the
            // transport arrive in onError instead.
            promptDialog.showError("兑换失败");
        }
    }
}
