/*
 * Stand-in for the zsxf framework's ResponseBaseUtils (library not served): the local server
 * answers plain JSON, so the body the callers parse is the body received.
 */
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String rawBody) {
        return rawBody;
    }
}
