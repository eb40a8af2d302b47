/*
 * Stand-in for the zsxf framework's ad callback (plain stand-in for the ad SDKs, which are not
 * served): AdCommonUtils answers it once, with fail, since ads never fill.
 */
package com.zsxf.framework.ad;

public interface AdCallBackListener {

    void success(String message);

    void fail(String message);

    void error(String message);

    void onTimeout(String message);

    void close(String message);
}
