/*
 * Builds the "我的" tab: it binds the layout's views, shows login and membership state in the
 * header, and fills the help and contact rows from remote config. onCreateView calls init first,
 * which binds the views and sets visibility by the pay flag. It then calls initData, which sends
 * several independent config requests. Their callbacks either write text straight into views or
 * store the WeChat link and QQ group key in fields that the click listeners read later. onResume
 * and onActivityResult refresh the header through getUserInfo, which also caches the profile in
 * ResponseUtils. Clicks are handled partly by the anonymous listeners from initListen and partly
 * by this fragment's own onClick switch.
 */
package com.mirilin.jile.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.TipDialog;
import com.umeng.socialize.UMShareAPI;
import com.mirilin.jile.R;
import com.mirilin.jile.activity.CouponActivity;
import com.mirilin.jile.activity.FeedBackActivity;
import com.mirilin.jile.activity.FrequentlyActivity;
import com.mirilin.jile.activity.NoVipActivity;
import com.mirilin.jile.activity.SetActivity;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.LoginUtil;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FragmentFive extends Fragment implements View.OnClickListener {
    private String TAG="FragmentFive";
    private LinearLayout me_shizhe;
    private PromptDialog promptDialog;
    private TextView table_tv,denglu,me_tv2;
    private CircleImageView me_handimage;
    private ImageView five_vip;
    private LinearLayout tv_vip,my_coupon_btn;
    private View tv_vip_line;
    /**
     * Default subtitle, shown when logged out or not a member. getUserInfo replaces it with the
     * expiry date for members whose end date is present.
     */
    private String userDescString="开通会员享受更多特权";
    private TextView tvIdea, tvZskf, tvCjwt, tvQq, tvEmail;
    /**
     * Set only when the config responses arrive, so they stay null until then. The click listeners
     * pass whatever value is current at tap time.
     */
    private String wxQun, qqQun;
    private LinearLayout llQq;
    private String couponText="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_five, container, false);
        // init has to run before initData and initListen, because both use the views it looks up,
        // such as tvZskf, tvCjwt, tvIdea and llQq.
        init(view);

        promptDialog = new PromptDialog(getActivity());
        promptDialog.setViewAnimDuration(800);

        initData();
        initListen();
        return view;
    }

    private void initData() {
        // Each call here sends its own request. The responses may come back in any order, after
        // onCreateView has already returned.
        getContactInfo("app.contact.qq.url", tvQq);//获取联系QQ号
        getContactInfo("app.contact.url", tvEmail);//获取联系邮箱号
        getQqQun();//获取QQ群号码
        getConfig("app.frequently.switch");//获取常见问题开关

        //开启支付时才显示专属客服
        if (InitAdConfig.isOpenPayFlag()) {
            //获取专属客服链接
            tvZskf.setVisibility(View.VISIBLE);
            getWxQun();
        } else {
            // Without pay mode the dedicated service row is hidden and getWxQun is never called,
            // so wxQun stays null.
            tvZskf.setVisibility(View.GONE);
        }
    }

    /**
     * 获取联系方式并显示到指定控件
     *
     * @param keyword
     * @param textView
     */
    private void getContactInfo(String keyword, final TextView textView) {
        // Returns before any request is sent when the target view is missing, so the callback can
        // write to it without checking.
        if (textView == null) return;
        try {
            final ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");

            // When no channel is stored, "huawei" is sent. getConfig reads the same key with no
            // default.
            String channelNumber = SPUtils.getInstance().getString("app_channel_no", "huawei");
            reqConfig.setChannelNumber(channelNumber);
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword(keyword);
            // The surrounding try covers building and sending the request; the callback bodies
            // have no catch of their own.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and both the success check and the JSON
                    // parsing work on the unwrapped text.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(realResponse, ConfigBean.class);
                        // Only the first config entry is used. A null bean, a null list or an
                        // empty list leaves the view unchanged.
                        if (configBean == null || configBean.getData() == null
                                || configBean.getData().size() <= 0) {
                            return;
                        }
                        Log.d("xxxxx","jieguo======= "+configBean.getData().get(0).getConfigValue());
                        textView.setText(configBean.getData().get(0).getConfigValue());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void getConfig(String key) {
        try {
            final ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");
            reqConfig.setKeyword(key);
            reqConfig.setAppCode("1.0.5");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean config = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (config == null || config.getData() == null || config.getData().size() <= 0) {
                            return;
                        }
                        // The FAQ row becomes visible as soon as any entry exists, whatever its
                        // value. What gets stored is the entry's remark, not its config value.
                        tvCjwt.setVisibility(View.VISIBLE);
                        // setFrequently reads this cached remark to decide what to pass in the
                        // frequentlyBoole extra.
                        SPUtils.getInstance().put("frequently", config.getData().get(0).getRemark());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void setVipUri(String uri) {
        try {
            if (ResponseUtils.isVipUser()) {
                // Members open the given link with ACTION_VIEW, or a fixed fallback link when uri
                // is null or empty. Non-members are sent to NoVipActivity instead.
                Uri parse = Uri.parse(StringUtils.isEmpty(uri)
                        ? "https://support.example/kfid/kf-placeholder"
                        : uri);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                // When no installed app can handle the link, startActivity throws, and the catch
                // below shows the error tip instead.
                startActivity(intent);
            } else {
                startActivity(new Intent(requireActivity(), NoVipActivity.class));
            }
        } catch (Exception e) {
            TipDialog.show(requireActivity(), "检查到您手机没有安装微信，请安装后使用该功能", TipDialog.SHOW_TIME_LONG, TipDialog.TYPE_ERROR);
        }
    }

    /**
     * 查看常见问题
     */
    private void setFrequently() {
        try {
            // An empty or absent remark, meaning getConfig stored nothing, opens
            // FrequentlyActivity with frequentlyBoole false. Any stored text gives true.
            if (StringUtils.isEmpty(SPUtils.getInstance().getString("frequently"))) {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", true);
                startActivity(intent);
            }
        } catch (Exception e) {
            // A failure to start the activity is only logged, and the tap does nothing visible.
            e.printStackTrace();
        }
    }

    /**
     * 获取微信群号码
     */
    private void getWxQun() {
        try {
            final ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword("app.wx.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(realResponse, ConfigBean.class);
                        if (configBean == null || configBean.getData() == null
                                || configBean.getData().size() <= 0) {
                            return;
                        }
                        // The first entry's config value becomes the link that setVipUri opens
                        // when the tvZskf row is tapped.
                        wxQun = configBean.getData().get(0).getConfigValue();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取qq群号码
     */
    private void getQqQun() {
        try {
            final ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("girl_two");
            String channelNumber = SPUtils.getInstance().getString("app_channel_no", "huawei");
            reqConfig.setChannelNumber(channelNumber);
            reqConfig.setAppCode("1.0.5");
            reqConfig.setKeyword("app.qq.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(realResponse, ConfigBean.class);
                        if (configBean == null || configBean.getData() == null
                                || configBean.getData().size() <= 0) {
                            return;
                        }
                        // The first entry's config value becomes the key that joinQQGroup appends
                        // when the llQq row is tapped.
                        qqQun = configBean.getData().get(0).getConfigValue();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the QQ group-join deep link for the given key and reports whether an activity could be
     * started. On failure it shows an error tip and returns false.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the already percent-encoded prefix without being encoded itself.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // When no app handles the scheme, the exception is caught below, and the tip is shown
            // in place of the join screen.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            TipDialog.show(requireActivity(), "未安装手Q或安装的版本不支持", TipDialog.SHOW_TIME_LONG, TipDialog.TYPE_ERROR);
            return false;
        }
    }

    private void initListen() {
        tvZskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the config arrives wxQun is null, and setVipUri then opens its fallback
                // link for members.
                setVipUri(wxQun);//使用线上配置的客服链接
            }
        });
        tvCjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrequently();//查看常见问题
            }
        });
        tvIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();//意见反馈
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored, because joinQQGroup already shows a tip itself when
                // it fails.
                joinQQGroup(qqQun);
            }
        });
    }

    /**
     * 意见反馈
     */
    private void evaluate() {
        startActivity(new Intent(getContext(), FeedBackActivity.class));
    }

    private void init(View view) {
        me_shizhe = view.findViewById(R.id.me_shizhe);
        table_tv = view.findViewById(R.id.table_tv);
        denglu = view.findViewById(R.id.denglu);
        me_tv2 = view.findViewById(R.id.me_tv2);
        me_handimage = view.findViewById(R.id.me_handimage);
        tv_vip = view.findViewById(R.id.tv_vip);
        tv_vip_line = view.findViewById(R.id.tv_vip_line);

        my_coupon_btn = view.findViewById(R.id.my_coupon_btn);
        // The coupon entry is hidden here, although onClick still handles its id if the view is
        // ever shown.
        my_coupon_btn.setVisibility(View.GONE);

        tvIdea = view.findViewById(R.id.tv_idea);
        tvZskf = view.findViewById(R.id.tv_zskf);
        tvCjwt = view.findViewById(R.id.tv_cjwt);
        llQq = view.findViewById(R.id.me_qq);
        five_vip =view.findViewById(R.id.five_vip);
        tvQq = view.findViewById(R.id.tv_qq);
        tvEmail = view.findViewById(R.id.tv_email);
        // The pay flag decides whether the subtitle, the VIP badge and the VIP row with its
        // divider are visible. The subtitle text is set in both branches.
        if (InitAdConfig.isOpenPayFlag()){
            me_tv2.setVisibility(View.VISIBLE);
            five_vip.setVisibility(View.VISIBLE);
            me_tv2.setText(userDescString);
            tv_vip.setVisibility(View.VISIBLE);
            tv_vip_line.setVisibility(View.VISIBLE);
        }else {
            me_tv2.setVisibility(View.GONE);
            five_vip.setVisibility(View.GONE);
            me_tv2.setText(userDescString);
            tv_vip.setVisibility(View.GONE);
            tv_vip_line.setVisibility(View.GONE);
        }

        // The header title is set from code, replacing whatever text the layout gives table_tv.
        table_tv.setText("我的");
        // These five views are handled by this fragment's onClick; the other rows get their own
        // listeners in initListen.
        me_handimage.setOnClickListener(this);
        me_shizhe.setOnClickListener(this);
        denglu.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        my_coupon_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_handimage:
            case R.id.denglu:
                // Tapping the avatar or the login text starts login only when logged out. A
                // logged-in user's tap does nothing.
                if (!ResponseUtils.isLogin()) {
                    authLogin();
                }
                break;
            case R.id.me_shizhe:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.my_coupon_btn:
                Intent intent = new Intent(getContext(), CouponActivity.class);
                // couponText is passed as the sourceDesc extra when opening CouponActivity.
                intent.putExtra("sourceDesc", couponText);
                startActivity(intent);
                break;
            case R.id.tv_vip:
                // The VIP row opens NoVipActivity without any membership check, unlike setVipUri,
                // which checks first.
                startActivity(new Intent(getContext(), NoVipActivity.class));
                break;
        }
    }

    public void authLogin() {
        if (!ResponseUtils.isLogin()) {
            // Repeats the login check, so callers other than onClick also skip users who are
            // already logged in. The fragment itself is passed along with its activity.
            LoginUtil.toLogin(getActivity(), this);
        }
    }



    private void getUserInfo() {
        try {
            // Nothing is sent without a stored login. The request carries the saved token and the
            // fixed app id.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("girl_two");
                String userToken = ResponseUtils.getUserToken();
                reqUser.setToken(userToken);
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the session; only a rejected token (below) ends
                        // it.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An answer that arrives after the user has left the page has no view
                        // or context to show it in.
                        if (!isAdded()) {
                            // Ends the callback when the fragment is no longer added. Without
                            // this, getContext and getActivity could return null for the Glide
                            // calls below.
                            return;
                        }
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            Gson gson = new Gson();
                            RespUserInfoBean respUserInfoBean = gson.fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            denglu.setText(userInfo.getUserName());
                            if (StringUtils.isEmpty(userInfo.getAvatar())) {
                                // With no avatar URL the bundled default image is loaded, so an
                                // earlier picture does not stay on screen.
                                Glide.with(getContext()).load(R.mipmap.default_avatar).fitCenter().into(me_handimage);
                            } else {
                                Glide.with(getContext()).load(userInfo.getAvatar()).fitCenter().into(me_handimage);
                            }

                            // The profile is cached in ResponseUtils first, so getExpiresDate
                            // below formats the end date that was just stored.
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // userType "1" gets the vip1 badge, and when an end date exists the
                            // formatted expiry is shown and also saved under "mTime". Any other
                            // type gets vip2 and the default subtitle.
                            if ("1".equals(userInfo.getUserType())) {
                                Glide.with(getActivity()).load(R.mipmap.vip1).fitCenter().into(five_vip);
                                if (EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    me_tv2.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    SharedPreferencesUtil.putString(getContext().getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            } else {
                                Glide.with(getActivity()).load(R.mipmap.vip2).fitCenter().into(five_vip);
                                me_tv2.setText(userDescString);
                            }
                        } else {
                            // Any response that fails the success check ends the local session,
                            // while network failures in onError keep it.
                            ResponseUtils.loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page becomes visible again, so the header reflects the login state
        // after returning from any page opened here.
        if (ResponseUtils.isLogin()) {
            getUserInfo();
        } else {
            // In the logged-out state all four header views are reset to their defaults, without
            // any request.
            me_tv2.setText(userDescString);
            denglu.setText("请登录账号");
            Glide.with(getActivity()).load(R.mipmap.vip2).fitCenter().into(five_vip);
            Glide.with(getActivity()).load(R.mipmap.default_avatar).fitCenter().into(me_handimage);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI before the request code is checked, so the share SDK
        // receives every result, including the ones handled below.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // 登录页返回的用户令牌
        if (requestCode == 2457 && data != null) {
            try {
                String extra = data.getStringExtra("resultKey");
                // Only a non-empty resultKey is saved as the token and followed by getUserInfo.
                // Null data or a missing extra changes nothing.
                if (!StringUtils.isEmpty(extra)) {
                    ResponseUtils.setUserToken(extra);
                    getUserInfo();
                }
            } catch (Exception e) {
                // Errors while reading the extra are only logged, and the header stays in its
                // logged-out state.
                e.printStackTrace();
            }
        }
    }
}
