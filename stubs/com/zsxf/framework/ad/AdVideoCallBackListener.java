/*
 * Stand-in for the zsxf framework's video ad callback (plain stand-in for the ad SDKs, which are
 * not served): AdCommonUtils answers it once, with fail, since ads never fill.
 */
package com.zsxf.framework.ad;

import android.os.Bundle;

public interface AdVideoCallBackListener {

    void playComplete();

    void skipped();

    void rewardVerify(boolean verify, int amount, String name);

    void onRewardArrived(boolean verify, int type, Bundle extra);

    void success(String message);

    void fail(String message);

    void error(String message);

    void onTimeout(String message);

    void close(String message);
}
