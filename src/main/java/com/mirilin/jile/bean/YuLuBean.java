package com.mirilin.jile.bean;

import java.io.Serializable;

/**
 * Answer type of AppService.getYuLu; no field of it is read.
 */
public class YuLuBean implements Serializable {
}
