/*
 * Shows a feedback form with a comment box and a contact box, and posts the two texts to the
 * server. setData wires a live length counter to the comment box and a submit handler that checks
 * both boxes are non-empty. It then calls sendMsg after a short delay. sendMsg builds a
 * ReqFeedBack with a device id, channel and user token and sends it through
 * RequsetFeedBack.addData. The shared promptDialog shows loading before the request and is
 * dismissed in whichever callback answers.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.mirilin.jile.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class ShowEditTextActivity extends AppCompatActivity {


    /**
     * Tag for the Log.e calls in the request callbacks.
     */
    private String TAG = "ShowEditTextActivity";

    private EditText et_contact;//联系方式

    private EditText mCommentEditText;

    private TextView leftNum;//剩余字数
    private TextView tv_submit;//提交

    private LinearLayout ll_edit;

    /**
     * Shared by sendMsg and both callbacks; each callback dismisses the loading state before
     * showing its own result.
     */
    private PromptDialog promptDialog;

    private ImageView iv_back;

    private TextView txt_show_set_back;

    private int screenWidth;

    private int screenHeight;

    private int height;

    private View my_topbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)
                .statusBarDarkFont(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_show_edit_text);
        my_topbar = findViewById(R.id.my_topbar);
        // Needs my_topbar, so it must come after setContentView and findViewById.
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        // initView must run before setData, because setData attaches listeners to the views that
        // initView looks up.
        initView();
        setData();
    }

    private void initView() {
        mCommentEditText = findViewById(R.id.comment_edit);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        leftNum = findViewById(R.id.leftNum);
        tv_submit = findViewById(R.id.tv_submit);
        et_contact = findViewById(R.id.et_contact);
        iv_back = findViewById(R.id.iv_back);
    }


    private void setData() {
        txt_show_set_back.setText("意见反馈");
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Displays the count against 200, e.g. 37 characters shows "37/200"; comment_edit's
            // maxLength cuts the input at 200.
            public void afterTextChanged(Editable s) {
                leftNum.setText(s.length() + "/" + 200);
            }
        });

        tv_submit.setOnClickListener(v -> {
            //内容不能为空
            if (TextUtils.isEmpty(mCommentEditText.getText())) {
                Toast.makeText(ShowEditTextActivity.this, "内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            //联系方式不能为空
            if (TextUtils.isEmpty(et_contact.getText())) {
                Toast.makeText(ShowEditTextActivity.this, "内容不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The Handler is created on the main thread, so sendMsg runs there 100 ms later; each
            // successful tap schedules its own call.
            Handler jumpHandler = new Handler();
            //延迟100毫秒后提交
            jumpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMsg();
                }
            }, 100);
        });
        iv_back.setOnClickListener(v -> {
            // Finishes the activity, running any exit transition first.
            supportFinishAfterTransition();
        });
    }

    /**
     * Runs on the main thread from the posted Runnable; the request result arrives later through
     * the StringCallback.
     */
    final void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack feedBack = new ReqFeedBack();
            feedBack.setApp_id("girl_two");
            feedBack.setPhone_num(et_contact.getText().toString());
            feedBack.setFeed_back(mCommentEditText.getText().toString());
            DeviceUuidFactory uuidFactory = DeviceUuidFactory.getInstance(this);
            // The UUID is computed on every call, but it is only used when no "app_aoid" value is
            // stored.
            String uuid = String.valueOf(uuidFactory.getDeviceUuid());
            String imei = SPUtils.getInstance().getString("app_aoid", "");
            // Falls back to the device UUID when the stored value is missing or empty, e.g. an
            // unset key gives the default "" and so the UUID is sent.
            feedBack.setImei(StringUtils.isEmpty(imei) ? uuid : imei);
            feedBack.setAppId("girl_two");
            feedBack.setAppCode("1.0.5");
            // Read from SPUtils on each submit, with a default used when no channel has been
            // stored.
            feedBack.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            feedBack.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.addData(feedBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    promptDialog.dismiss();
                    // The raw body is unwrapped first, and both checks below run on the unwrapped
                    // string.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp : " + realResponse);
                    // Success needs two things: ResponseUtils.isSuccess must pass, and the JSON
                    // "code" field must equal 0; any other outcome shows the failure prompt.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        JsonObject element = new Gson().fromJson(realResponse, JsonObject.class);
                        int code = element.get("code").getAsInt();
                        if (code == 0) {
                            promptDialog.showSuccess("反馈成功");
                            // Clearing the comment fires afterTextChanged, so the counter drops
                            // back to "0/200" for the next entry.
                            mCommentEditText.setText("");
                            et_contact.setText("");
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("反馈失败");
        }
    }
}
