/*
 * Plain stand-in for the sign-in screen (the maker's sign-in service is not served): a "登录"
 * button asks the local server for a device token and hands it back as the "resultKey" extra.
 */
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import java.util.UUID;

import okhttp3.Call;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> login());
        root.addView(login, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    private void login() {
        String deviceNo = SPUtils.getInstance().getString("app_aoid");
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId("girl_two");
        req.setDeviceNo(TextUtils.isEmpty(deviceNo) ? UUID.randomUUID().toString() : deviceNo);
        RequestLogin.loginToken(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                String resp = ResponseBaseUtils.getRealResponse(response);
                try {
                    RespCommon common = new Gson().fromJson(resp, RespCommon.class);
                    if (common != null && "0".equals(common.getCode())) {
                        String token = new Gson().fromJson(resp, RespLoginBean.class).getData();
                        setResult(RESULT_OK, new Intent().putExtra("resultKey", token));
                        finish();
                        return;
                    }
                    Toast.makeText(LoginActivity.this, common == null || TextUtils.isEmpty(common.getMsg())
                            ? "登录失败" : common.getMsg(), Toast.LENGTH_SHORT).show();
                } catch (RuntimeException e) {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
