/*
 * Declares Retrofit GET calls; each returns an unexecuted Call that the caller must run.
 */
package com.mirilin.jile.api;

import com.mirilin.jile.bean.YuLuBean;
import com.mirilin.jile.vips.RespVideoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppService {
    /**
     * Only category_id varies; paging, order and app id are fixed.
     */
    @GET("/api/video/list?app_id=girl_two&order_by=1&page_size=30&video_type=0&page_index=1")
    Call<RespVideoBean> getHomeData(@Query("category_id") int cat);

    @GET("/api/SweetNothings/Serialization/:serializationType=Json")
    Call<YuLuBean> getYuLu(@Query("genderType") String genderType);
}
