/*
 * Stand-in for Umeng's SHARE_MEDIA (com.umeng.umsdk:share-core, not served by any registry): the
 * platforms this project names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
