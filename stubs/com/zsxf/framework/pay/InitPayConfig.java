/*
 * Plain stand-in for the zsxf framework's payment set-up (WeChat, Alipay and H5 pay are not
 * served): the three channels count as initialised so the pay rows show; none of them ever pays.
 */
package com.zsxf.framework.pay;

public class InitPayConfig {

    public static boolean ALI_INIT_FLAG = true;
    public static boolean WX_INIT_FLAG = true;
    public static boolean WX_H5_INIT_FLAG = true;
}
