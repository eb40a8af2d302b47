/*
 * Shows a two-column grid of image items for a category chosen by the "state" argument, and opens
 * a tapped item's cover in a full-screen viewer. onCreateView picks the ad code, and initView
 * starts the ad-list request and then builds the grid and its click handler. The ad-list response
 * yields the category id for the item request. That response replaces or extends homeVoidBeans and
 * the adapter together, because clicks index into that list. The viewer loads its images through
 * FragmentOneitem1.ImageLoader.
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

public class FragmentOneitem2 extends Fragment {
    /**
     * This initial value is kept only when arguments exist and state is outside 0..4; every other
     * path in onCreateView overwrites it.
     */
    private String adCode = "course_ teaching";
    private String TAG = FragmentOneitem2.class.getSimpleName();
    private PromptDialog promptDialog;
    private RecommendAdapter2 mAdapter;

    private String categoryId = "";
    private int pageIndex = 1;
    private int pageSize = 100;
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;

    private List<HomeVoidBean> homeVoidBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_one_item2_fragment2, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "state" key reads as 0, which picks the same code as having no arguments.
            int state = bundle.getInt("state");
            if (state == 0){
                adCode = "girl_qingtou_katong";
            }else if (state == 1){
                adCode = "girl_qingtou_keai";
            }else if (state == 2){
                adCode = "girl_qingtou_gexing";
            }else if (state == 3){
                adCode = "girl_qingtou_nvsheng";
            }else if (state == 4){
                adCode = "girl_qingtou_dongman";
            }
        } else {
            adCode = "girl_qingtou_katong";
        }
        // Runs after adCode is chosen, because initView sends it.
        initView(view);
		return view;
	}

    private void initView(View view) {
        // Held only as a local; the click handler's inner class captures it to find the source
        // view.
        RecyclerView recycler=view.findViewById(R.id.suipian_2_recycler);
        ImageView itemImage=view.findViewById(R.id.templete_adapter_item_img);
        promptDialog = new PromptDialog(getActivity());

        // The request starts before mAdapter is created; the chained handlers call mAdapter, so
        // they rely on the response arriving after initView finishes.
        setDataList(adCode);

        try {
            // Two columns per row; declared final so the scroll listener can use it.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recycler.setLayoutManager(gridLayoutManager);
            // The adapter starts on the empty list and is refilled later by updateData or addData.
            mAdapter = new RecommendAdapter2(getActivity(), homeVoidBeans);
            recycler.setAdapter(mAdapter);
            recycler.setHasFixedSize(true);
            recycler.setNestedScrollingEnabled(false);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Logs the last visible position against the list size on each scroll state
                    // change.
                    int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "currentPos = " + currentPos);
                    Log.d(TAG, "videoInfoList = size " + homeVoidBeans.size());
                }
            });
            //Adapter点击监听
            mAdapter.setOnItemClickListener(position -> {
                //use "new" to initialize
                new XPopup.Builder(getActivity())
                        .asImageViewer(itemImage, 0, Collections.singletonList(homeVoidBeans.get(position).getCoverImage()), new OnSrcViewUpdateListener() {
                            // The viewer holds one image, the tapped item's cover, starting at
                            // index 0; when it reports an index, the recycler child at that index
                            // becomes its source view.
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                popupView.updateSrcView((ImageView) recycler.getChildAt(position));
                            }
                        }, new FragmentOneitem1.ImageLoader())
                        .show();
            });
        } catch (Exception e) {
            // Setup failures are only printed, which can leave the grid partly configured.
            e.printStackTrace();
        }
    }

    /**
     * 设置视频数据
     */
    public void setCourseVideoList(String categoryId) {
        // Requests one page for categoryId with appId girl_two; the try covers only building and
        // sending the request, not the later response handling.
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Errors are only logged, and the current rows stay.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回view1:" + realResponse);
                    // Gson yields null for an empty body, which the next check catches.
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean == null) {
                        return;
                    }
                    // Only code "0" updates anything.
                    if ("0".equals(respVideoBean.getCode())) {
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                            total = Integer.valueOf(respVideoBean.getTotal());
                            // Rounds up: total 150 with pageSize 100 gives 1 + 1 = 2 pages, and
                            // total 100 gives 0 + 1 = 1.
                            totalPage = (((total % pageSize) > 0) ? 1 : 0) + (total / pageSize);
                            Log.d(TAG, "返回 -total :" + total);
                            Log.d(TAG, "返回 -totalPage :" + totalPage);
                        }
                        loadFlag = true;
                        if (respVideoBean.getRows() != null) {
                            if (pageIndex == 1) {
                                // Points the field at the new rows so click positions read what
                                // the adapter shows.
                                homeVoidBeans = respVideoBean.getRows();
                                mAdapter.updateData(respVideoBean.getRows());
                            } else {
                                // Appends to both the field and the adapter to keep positions in
                                // step.
                                homeVoidBeans.addAll(respVideoBean.getRows());
                                mAdapter.addData(respVideoBean.getRows());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片分类
     */
    private void setDataList(String adCode) {
        // Looks up the ad entry for adCode; its items id becomes categoryId and triggers the item
        // request, so both requests must succeed before the grid fills.
        try {
            ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
            reqGetAdListBean.setCode(adCode);
            reqGetAdListBean.setAppId("girl_two");
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    // Text that fails ResponseUtils.isSuccess is dropped before parsing.
                    if (!ResponseUtils.isSuccess(realResponse)) {
                        return;
                    }
                    RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                    if (respAdBean == null) {
                        return;
                    }
                    if ("0".equals(respAdBean.getCode())) {
                        if (respAdBean.getData() != null) {
                            AdBean adBeans = respAdBean.getData();
                            // An empty items id ends the chain here, with the grid left empty.
                            if (EmptyUtils.isNotEmpty(adBeans.getItemsId())) {
                                categoryId = adBeans.getItemsId();
                                setCourseVideoList(categoryId);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Glide loading as FragmentOneitem1.ImageLoader: full-size images for display, and a
     * blocking download that returns null on failure.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //Glide v4写法
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        /**
         * get() waits on the calling thread until the download finishes or fails.
         */
        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}
