/*
 * Shows a list of FeedBackBean rows fetched from the server in a RecyclerView. onCreate wires up
 * the top bar, the list and two buttons, and every onResume calls getData. getData sends the
 * stored token and, on a success answer, hands the parsed "data" array to the adapter. New rows
 * reach the list only through adapter.updateData. Either kind of failure is only logged, so the
 * rows already shown stay as they are.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.FeedBackListAdapter;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the logged-in user's feedback and its replies. The button opens ShowEditTextActivity, and
 * the list is loaded again in onResume, so a new entry shows on return.
 */
public class FeedBackActivity extends AppCompatActivity {
    /**
     * Tag for the log line written when the request fails at the transport level.
     */
    private String TAG = "FeedBackActivity";
    private FeedBackListAdapter adapter;
    private List<FeedBackBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_feedback);
        StatusBarUtil.setMyBarHeight(findViewById(R.id.my_topbar), this);
        TextView txt_show_set_back = findViewById(R.id.txt_show_set_back);
        txt_show_set_back.setText("意见反馈");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty mList, so the screen shows no rows until the first
        // answer from getData arrives.
        adapter = new FeedBackListAdapter(this, mList);
        rv.setAdapter(adapter);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        View tv_feedback = findViewById(R.id.tv_feedback);
        tv_feedback.setOnClickListener(v -> startActivity(new Intent(this, ShowEditTextActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call does the first load as well as
        // each reload after returning from ShowEditTextActivity.
        getData();
    }

    private void getData() {
        try {
            ReqFeedBack reqFeedBack = new ReqFeedBack();
            reqFeedBack.setAppId("girl_two");
            reqFeedBack.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.getData(reqFeedBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A transport error only logs the message; the adapter keeps whatever rows it
                    // already had.
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw answer is unwrapped by ResponseBaseUtils first. isSuccess then
                    // accepts it only when it is a JSON object whose "code" is "0".
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        JsonObject element = new Gson().fromJson(realResponse, JsonObject.class);
                        // The TypeToken carries the element type List<FeedBackBean>, which plain
                        // List.class would lose. If "data" is absent or JSON null, Gson returns
                        // null here.
                        List<FeedBackBean> list = new Gson().fromJson(element.get("data"),
                                new TypeToken<List<FeedBackBean>>() {}.getType());
                        // A null list, from a missing or null "data", leaves the current rows
                        // untouched instead of clearing them.
                        if (list != null) {
                            adapter.updateData(list);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the request reach this catch.
            e.printStackTrace();
        }
    }
}
