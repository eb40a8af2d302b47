package com.mirilin.jile.utils;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Answer checks and the signed-in user's session, kept in SPUtils.
 */
public class ResponseUtils {
    private static final String TAG = "ResponseUtils";

    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_NAME = "user_name";
    private static final String KEY_AVATAR = "user_avatar";
    private static final String KEY_TYPE = "user_type";
    private static final String KEY_END_DATE = "user_end_date";
    private static final String KEY_DATA_UPDATE = "user_data_update";

    /**
     * The server's end dates come in this form.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when the answer is a JSON object whose "code" is "0" (string or number).
     */
    public static boolean isSuccess(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonElement code = ((JsonObject) element).get("code");
            return code != null && code.isJsonPrimitive() && "0".equals(code.getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN);
    }

    public static boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put(KEY_NAME, name);
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put(KEY_AVATAR, avatar);
    }

    public static void setUserType(String type) {
        SPUtils.getInstance().put(KEY_TYPE, type);
    }

    /**
     * @param date the end date as the server sends it ("yyyy-MM-dd HH:mm:ss")
     */
    public static void setExpiresDate(String date) {
        SPUtils.getInstance().put(KEY_END_DATE, date);
    }

    /**
     * "1" marks the stored user data as to be refreshed.
     */
    public static void setUserDataUpdate(String flag) {
        SPUtils.getInstance().put(KEY_DATA_UPDATE, flag);
    }

    /**
     * The stored end date in the given pattern; "" when none is stored, the stored text when it
     * does not parse.
     */
    public static String getExpiresDate(String pattern) {
        String date = SPUtils.getInstance().getString(KEY_END_DATE);
        Date end = parseDate(date);
        if (end == null) {
            return date;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(end);
    }

    /**
     * A member: logged in, user type "1" and an end date that has not passed.
     */
    public static boolean isVipUser() {
        if (!isLogin() || !"1".equals(SPUtils.getInstance().getString(KEY_TYPE))) {
            return false;
        }
        Date end = parseDate(SPUtils.getInstance().getString(KEY_END_DATE));
        return end != null && end.after(new Date());
    }

    /**
     * Refreshes the stored user from the server. An answer that is not a success (e.g. an
     * expired token) ends the session; a transport failure keeps it.
     */
    public static void updateLogin() {
        if (!isLogin()) {
            return;
        }
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setAppId("girl_two");
            reqUser.setToken(getUserToken());
            RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "updateLogin: " + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (isSuccess(resp)) {
                        RespUserInfoBean bean = new Gson().fromJson(resp, RespUserInfoBean.class);
                        RespUserInfoBean.UserInfo userInfo = bean.getData();
                        if (userInfo != null) {
                            setUserName(userInfo.getUserName());
                            setUserAvatar(userInfo.getAvatar());
                            setUserType(userInfo.getUserType());
                            setExpiresDate(userInfo.getEndDate());
                            setUserDataUpdate("0");
                        }
                    } else {
                        loginOut();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the local session.
     */
    public static void loginOut() {
        SPUtils.getInstance().remove(KEY_TOKEN);
        SPUtils.getInstance().remove(KEY_NAME);
        SPUtils.getInstance().remove(KEY_AVATAR);
        SPUtils.getInstance().remove(KEY_TYPE);
        SPUtils.getInstance().remove(KEY_END_DATE);
    }

    /**
     * Builds the login request from a third-party sign-in result.
     *
     * @param map    the sign-in result (name, iconurl, openid, unionid, gender)
     * @param source "2" WeChat, "3" QQ
     */
    public static ReqLoginBean getUserInfo(Map<String, String> map, String source) {
        ReqLoginBean bean = new ReqLoginBean();
        if (map != null) {
            bean.setNickName(map.get("name"));
            bean.setAvatar(map.get("iconurl"));
            bean.setOpenId(map.get("openid"));
            bean.setUnionId(map.get("unionid"));
            bean.setGender(map.get("gender"));
        }
        bean.setSource(source);
        return bean;
    }

    private static Date parseDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
        } catch (Exception e) {
            return null;
        }
    }
}
