/*
 * Immutable holder of three texts, filled only by its constructor.
 */
package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * One question-and-answer row of WenDaFragment: three lines said in turn.
 */
public class WenDaBean implements Serializable {
    private String say1;
    private String say2;
    private String say3;

    /**
     * Arguments are taken in speaking order, with say1 first.
     */
    public WenDaBean(String say1, String say2, String say3) {
        this.say1 = say1;
        this.say2 = say2;
        this.say3 = say3;
    }

    public String getSay1() {
        return say1;
    }

    public String getSay2() {
        return say2;
    }

    public String getSay3() {
        return say3;
    }
}
