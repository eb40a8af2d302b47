/*
 * Shows a two-column grid of video rows for one category and opens a full-screen image viewer on a
 * tapped row's cover image. onCreateView turns the "state" argument into an ad code, then initView
 * starts a chain of two asynchronous requests. setDataList looks up the ad entry for that code,
 * and its non-empty itemsId becomes categoryId and goes to setCourseVideoList, which fetches one
 * page of rows into the adapter. pageIndex is never changed in this class, so every reply takes
 * the first-page branch and replaces the list.
 */
package com.mirilin.jile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.orhanobut.logger.Logger;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.RecommendAdapter2;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FragmentOneitem3 extends Fragment {
    /**
     * Survives only when arguments exist but state is outside 0 to 5; every other path in
     * onCreateView overwrites it.
     */
    private String adCode = "course_ teaching";
    private RecommendAdapter2 mAdapter;
    private PromptDialog promptDialog;
    private String TAG = "FragmentOneitem3";
    private String categoryId = "";
    private int pageIndex = 1;
    /**
     * Rows per request; with 100 per page, a total of 250 gives totalPage 3.
     */
    private int pageSize = 100;
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;
    /**
     * Backs both the adapter and the click handler's position lookup; a first-page reply swaps
     * this reference for the response's own row list.
     */
    private List<HomeVoidBean> homeVoidBeans = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.fragment_one_item2_fragment3,container,false);
        // A Bundle without a "state" key reads as 0, while no Bundle at all falls back to the same
        // code as state 1.
        Bundle arguments = getArguments();
        if(arguments!=null){
            int state = arguments.getInt("state");
            if(state==0){
                adCode = "girl_tese_wanhui";
            }else if(state==1){
                adCode = "girl_tese_fengjin";
            }else if(state==2){
                adCode = "girl_tese_dujia";
            }else if(state==3){
                adCode = "girl_tese_meishi";
            }else if(state==4){
                adCode = "girl_tese_chongwu";
            }else if(state==5){
                adCode = "girl_gaoduan";
            }

        }else{
            adCode = "girl_tese_fengjin";
        }
        // Must follow the adCode choice, because initView starts the request that reads adCode.
        initView(root);
        return root;
    }

    private void initView(View view){
        RecyclerView recycler = view.findViewById(R.id.suipian_3_recycler);
        // Passed to the image viewer as the view it opens from.
        ImageView imageView = view.findViewById(R.id.templete_adapter_item_img);
        promptDialog = new PromptDialog(getActivity());
        // Only starts the request; rows reach the adapter created below through the response
        // callbacks.
        setDataList(adCode);
        try{
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recycler.setLayoutManager(gridLayoutManager);
            mAdapter = new RecommendAdapter2(getActivity(), homeVoidBeans);
            recycler.setAdapter(mAdapter);
            recycler.setHasFixedSize(true);  // 让RecyclerView避免重新计算大小
            recycler.setNestedScrollingEnabled(false);
            // Here the listener only logs the last visible position and the list size; no further
            // page is requested.
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "currentPos = " + currentPos);
                    Log.d(TAG, "videoInfoList = size " + homeVoidBeans.size());
                }
            });
            // The viewer gets a one-element list holding the tapped row's cover image, opened at
            // index 0.
            mAdapter.setOnItemClickListener(position -> {
                new XPopup.Builder(getActivity())
                        .asImageViewer(imageView, 0, Collections.singletonList(homeVoidBeans.get(position).getCoverImage()), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                                // With a one-image list this position is 0, so the grid's first
                                // attached child is used as the source view.
                                popupView.updateSrcView((ImageView) recycler.getChildAt(position));
                            }
                        }, new FragmentOneitem1.ImageLoader())
                .show();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取黄色tab下数据
     */
    public void setCourseVideoList(String lei){
        try{
            // Asks for page pageIndex of pageSize rows in category lei; in this class it is called
            // from setDataList with the ad entry's itemsId.
            ReqVideoBean reqVideoBean=new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(lei);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回view1:"+realResponse);
                    // The reply is parsed without the isSuccess check that setDataList makes; a
                    // null result or any code other than "0" leaves the list unchanged.
                    RespVideoBean resp= new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (resp!=null&&"0".equals(resp.getCode())) {
                        if (EmptyUtils.isNotEmpty(resp.getTotal()) && pageIndex == 1) {
                            // A non-numeric total throws here, inside the callback, which the try
                            // around the request does not cover.
                            total = Integer.valueOf(resp.getTotal());
                            //总数除以每页请求数量，如果有余数就+1
                            totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                            Log.d(TAG, "返回 -total :" + total);
                            Log.d(TAG, "返回 -totalPage :" + totalPage);
                        }
                        loadFlag = true;
                        if (resp.getRows() != null) {
                            if (pageIndex == 1) {
                                // The reference is replaced so later clicks index the same rows
                                // the adapter was just given.
                                homeVoidBeans= resp.getRows();
                                mAdapter.updateData(resp.getRows());
                            } else {
                                // Only reached for pages after the first, which this class never
                                // requests.
                                homeVoidBeans.addAll(resp.getRows());
                                mAdapter.addData(resp.getRows());
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取tab标题
     */
    private void setDataList(String lei) {
        try{
            ReqGetAdListBean reqGetAdListBean=new ReqGetAdListBean();
            // Looks up the ad entry for the code chosen in onCreateView.
            reqGetAdListBean.setCode(lei);
            reqGetAdListBean.setAppId("girl_two");
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:"+realResponse);
                    // Checked on the raw text before parsing, so a failed reply is never handed to
                    // Gson.
                    boolean success = ResponseUtils.isSuccess(realResponse);
                    if (success) {
                        RespAdBean resp= new Gson().fromJson(realResponse, RespAdBean.class);
                        if (resp!=null&&"0".equals(resp.getCode())) {
                            if(resp.getData()!=null){
                                AdBean adBean=resp.getData();
                                // An empty itemsId ends the chain: categoryId stays "" and no rows
                                // are requested.
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    categoryId = adBean.getItemsId();
                                    setCourseVideoList(categoryId);
                                }
                            }
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Loader for the image viewer: shows each image at its own size and downloads it as a file
     * when the viewer asks for one.
     */
    public static class  ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            // Target.SIZE_ORIGINAL asks Glide for the image at its own pixel size rather than
            // scaling to the view.
            Glide.with(imageView).load(uri)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        //下载图片文件，供保存图片使用
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File    file    = null;
            try {
                // submit().get() blocks the calling thread until the download ends; on any
                // exception the stack trace is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
