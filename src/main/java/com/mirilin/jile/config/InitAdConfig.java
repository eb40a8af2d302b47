package com.mirilin.jile.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the switches StarActivity and SetActivity keep in SPUtils.
 */
public class InitAdConfig {

    /**
     * Ads are on when "app.ad.switch" is "0", as StarActivity reads it.
     */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH));
    }

    /**
     * SetActivity stores "0" when its recommend switch is checked.
     */
    public static boolean isOpenRecommendFlag() {
        return "0".equals(SPUtils.getInstance().getString(ConfigKey.APP_RECOMMEND_SWITCH));
    }

    /**
     * Pay is shown when "app.pay.switch" is "1".
     */
    public static boolean isOpenPayFlag() {
        return "1".equals(SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH));
    }
}
