/*
 * Shows a two-column grid of image items for one category and opens a tapped item's cover image in
 * a full-screen viewer. onCreateView maps the "state" argument to an ad code, and initView then
 * starts the ad-list request and builds the grid. The ad-list response supplies a category id,
 * which setDataList passes to setCourseVideoList. That second response fills homeVoidBeans and the
 * adapter. The two requests run one after the other through callbacks, and the click handler reads
 * homeVoidBeans, so that list must stay in step with the adapter's rows.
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

public class FragmentOneitem1 extends Fragment {

    private String TAG = FragmentOneitem1.class.getSimpleName();
    private RecyclerView recyclerView;
    private PromptDialog promptDialog;
    private RecommendAdapter2 mAdapter;
    /**
     * Set in onCreateView before initView runs, and sent as the code of the ad-list request.
     */
    private String adCode;

    /**
     * Filled from the ad-list response's items id and used as the category of the item request.
     */
    private String categoryId = "";
    /**
     * Page sent with the item request; when it is 1 a response replaces the rows, and any other
     * value appends to them.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, and also the divisor when totalPage is derived.
     */
    private int pageSize = 100;
    /**
     * total and totalPage are recomputed only from a first-page response.
     */
    private int total = 0;
    private int totalPage = 1;
    private boolean loadFlag = true;
    private boolean showMore = true;

    /**
     * Rows backing the grid; the click handler indexes into it with adapter positions, so it must
     * be replaced or appended together with the adapter's data.
     */
    private List<HomeVoidBean> homeVoidBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_one_item2_fragment1, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "state" key reads as 0, which gives the same code as having no arguments.
            // A state outside 0..5 leaves adCode null, and that null is what gets sent as the
            // ad code.
            int state = bundle.getInt("state");
            if (state == 0){
                adCode = "girl_biaoqing";
            }else if (state == 1){
                adCode = "girl_biaoqing_liuxin";
            }else if (state == 2){
                adCode = "girl_biaoqing_maimeng";
            }else if (state == 3){
                adCode = "girl_biaoqing_mingxin";
            }else if (state == 4){
                adCode = "girl_biaoqing_ergao";
            }else if (state == 5){
                adCode = "girl_biaoqing_weimei";
            }
        } else {
            adCode = "girl_biaoqing";
        }
        // initView sends adCode, so it runs only after the mapping above.
        initView(view);
		return view;
	}

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.suipian_1_recycler);
        ImageView itemImage=view.findViewById(R.id.templete_adapter_item_img);
        promptDialog = new PromptDialog(getActivity());

        // Starts the asynchronous ad-list request before the adapter exists; its handler ends in
        // setCourseVideoList, whose handler calls mAdapter, so the response must arrive after the
        // lines below have run.
        setDataList(adCode);

        try {
            // Two columns per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The adapter starts with the empty list, and rows arrive later through updateData or
            // addData.
            mAdapter = new RecommendAdapter2(getActivity(), homeVoidBeans);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    gridLayoutManager.findLastVisibleItemPosition();
                }
            });

            // Opens a viewer holding only the tapped item's cover image, starting at index 0, with
            // itemImage as the source view.
            mAdapter.setOnItemClickListener(position -> {
                //use "new" to initialize
                new XPopup.Builder(getActivity())
                        .asImageViewer(itemImage, 0,  Collections.singletonList(homeVoidBeans.get(position).getCoverImage()), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // The viewer reports its own index, and the recycler child at that
                                // index becomes the new source view.
                                popupView.updateSrcView((ImageView) recyclerView.getChildAt(position));
                            }
                        }, new ImageLoader())
                        .show();
            });
        } catch (Exception e) {
            // Setup failures are only printed, which can leave the grid partly configured.
            e.printStackTrace();
        }
    }

    /**
     * Supplies the viewer's image loading and file download through Glide.
     */
    public static class ImageLoader implements XPopupImageLoader {
        /**
         * Loads at the source image's full size instead of the target view's size.
         */
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //Glide v4写法
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        /**
         * Blocks the calling thread until Glide has downloaded the image, and returns null if the
         * download fails or is interrupted.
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

    /**
     * 设置视频数据
     */
    public void setCourseVideoList(String categoryId) {
        // Requests one page of items for categoryId with appId girl_two, sending pageSize and
        // pageIndex as strings; the try covers only building and sending, because the response is
        // handled later in the callback.
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network errors are only logged, and the grid keeps its current rows.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回view1:" + realResponse);
                    // Gson gives null for an empty body, which the next check handles.
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean == null) {
                        return;
                    }
                    // Only code "0" counts as success; any other code leaves the grid unchanged.
                    if ("0".equals(respVideoBean.getCode())) {
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                            total = Integer.valueOf(respVideoBean.getTotal());
                            // Ceiling division: with total 250 and pageSize 100, 250 % 100 = 50 >
                            // 0 adds 1 to 250 / 100 = 2, giving 3 pages; total 200 gives 2 and
                            // total 0 gives 0.
                            totalPage = (((total % pageSize) > 0) ? 1 : 0) + (total / pageSize);
                        }
                        loadFlag = true;
                        if (respVideoBean.getRows() != null) {
                            if (pageIndex == 1) {
                                // The field is pointed at the response list so later clicks read
                                // the same rows the adapter now shows.
                                homeVoidBeans = respVideoBean.getRows();
                                mAdapter.updateData(respVideoBean.getRows());
                            } else {
                                // Appends to both the field and the adapter so positions keep
                                // matching.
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
        // Asks for the ad entry with this code; on success its items id becomes categoryId and
        // starts the item request, so the grid fills only after both requests succeed.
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
                    // ResponseUtils.isSuccess screens the unwrapped text before it is parsed.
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
                            // An empty items id stops the chain here, which leaves the grid empty.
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

}
