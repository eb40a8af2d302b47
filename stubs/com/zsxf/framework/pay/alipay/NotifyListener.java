/*
 * Stand-in for the zsxf framework's Alipay result listener (plain stand-in for the Alipay SDK,
 * which is not served): AlipayUtils only ever calls error, since it never pays.
 */
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {

    void success(Object result);

    void error(Object result);
}
