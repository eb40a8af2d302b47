/*
 * Read-only answer that carries only a code and a message, both kept as strings.
 */
package com.mirilin.jile.vips;

import java.io.Serializable;

/**
 * Plain answer {"code","msg"}.
 */
public class RespCommon implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
