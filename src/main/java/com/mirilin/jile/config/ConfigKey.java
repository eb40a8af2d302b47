/*
 * Holds string constants: keys for remote configuration values, plus fixed app identifiers, ad
 * codes and agreement titles. Nothing here reads or stores any value.
 */
package com.mirilin.jile.config;

public class ConfigKey {
    /**
     * Keys mix naming styles, and the string value, not the constant name, is what gets looked up.
     */
    public static final String INDEX_BANNER = "index_banner";//轮播图
    public static final String index_news = "index_news";//今日要闻
    public static final String index_course = "index_course";//今日共学

    public static final String detail_video = "detail_video";//视频专辑详情
    public static final String APP_AD_SWITCH = "app.ad.switch";//广告开关，1是开，0是关
    public static final String APP_AD_TYPE = "app.ad.type";//广告类型
    public static final String APP_AOID = "app_aoid";//应用id
    public static final String APP_CHANNEL_NO = "app_channel_no";//渠道号
    public static final String ACCOUNT_TYPE = "account_type";//登录类型 1.name/pwd，2.微信登录，3.qq登录

    public static final String APP_ZDDY_SWITCH = "app.renewal.agreement";// 1是开，0是关//自动订阅协议开关
    public static final String APP_PAY_SWITCH = "app.pay.switch";// 1是开，0是关//支付显示开关
    public static final String APP_BAH_SWITCH = "app.filing.switch";// 1是开，0是关//ICP备案显示开关
    public static final String APP_GAME_SWITCH = "app.game.switch";// 1是开，0是关//游戏显示开关

    public static final String WX_QUN_KEY = "app.wx.group.switch";//--是否显示微信群，1开，0关
    public static final String QQ_QUN_KEY = "app.qq.group.switch";//--是否显示QQ群，1开，0关
    /**
     * These keys name where the addresses are stored; the addresses themselves are not in this
     * class.
     */
    public static final String APP_PROTOCOL_URL = "app.protocol.url";//用户协议地址
    public static final String APP_PRIVACY_URL = "app.privacy.url";//隐私政策地址
    public static final String APP_CONTACT_URL = "app.contact.url";//联系方式地址
    public static final String APP_CONTACT_QQ_URL = "app.contact.qq.url";//联系方式QQ群地址
    public static final String APP_FWXY_SWITCH = "app.vip.service.protocol";//会员服务协议，1开，0关
    public static final String APP_FREQUENTLY_SWITCH = "app.frequently.switch";//更多常用功能弹窗，1开，0关
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";//推荐弹窗，1开，0关
    /**
     * Matches the app_id fixed in the video list query of AppService, so the two must change
     * together.
     */
    public static final String MY_APP_ID_NEW = "girl_two";
    //CSJ	穿山甲 	CP 	广点通	GDT 	汇川联盟	AN
    public static final String AD_CSJ = "csjad";
    public static final String AD_SPLASH_CODE = "YOUR_SPLASH_AD_CODE";//开屏广告
    public static final String AD_SCREEN_CODE = "YOUR_SCREEN_AD_CODE";
    public static final String AD_JL_CODE = "";//激励视频广告

    /**
     * Display text for the agreements that APP_ZDDY_SWITCH and APP_FWXY_SWITCH turn on or off.
     */
    public static final String DYXY = "自动订阅协议";
    public static final String FWXY = "会员服务协议";
}
