/*
 * Shows a vertical, paged list of videos under a fixed header and opens the details screen for a
 * tapped row. Loading starts with a Retrofit request for home data of type 2575, whose last row
 * supplies categoryId. getVideoExtList then fetches pages of pageSize rows for that id. The scroll
 * listener asks for the next page when the last loaded row is visible, using loadFlag, pageIndex
 * and totalPage, which the response and error callbacks update. setDataList and setCourseVideoList
 * form a second path that loads rows by ad code and category into the same list and adapter.
 */
package com.mirilin.jile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.mirilin.jile.R;
import com.mirilin.jile.activity.DetailsActivity;
import com.mirilin.jile.adapter.RecommendAdapter;
import com.mirilin.jile.api.AppService;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentThree extends Fragment {
    private String adCode = "girl_shiping";
    private RecommendAdapter mAdapter;
    private RecyclerView shiping_recycle;
    private PromptDialog promptDialog;
    private String TAG = "FragmentThree";
    private String categoryId = "";
    /**
     * Stays false while a next-page request is in flight so that repeated scroll events at the end
     * send only one request.
     */
    private boolean loadFlag = true;
    private boolean showMore = true;
    private int pageIndex = 1;
    /**
     * Rows per page, sent with every page request and used to turn the server's total into
     * totalPage.
     */
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;
    /**
     * Read by the adapter, the end-of-list check and the details intent; a first-page reply
     * replaces this reference.
     */
    private List<HomeVoidBean> homeVoidBeans = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.fragment_three,container,false);
        // click assigns shiping_recycle, which initView dereferences, so it has to run first.
        click(root);
        initView();
        return root;
    }

    /**
     * Looks up the list and fills the shared header: fixed text, image hidden.
     */
    private void click(View root){
        shiping_recycle = root.findViewById(R.id.shiping_recycle);
        TextView title    = root.findViewById(R.id.table_tv);
        ImageView img    = root.findViewById(R.id.table_image);
        title.setText("视频");
        img.setVisibility(View.GONE);
    }

    private void initView(){
        promptDialog = new PromptDialog(getActivity());
        // Passes 2575 as the type to getHomeData; the reply is used only to pick categoryId, not
        // shown.
        getData(2575);
        try{
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            /* 创建LinearLayoutManager 的对象 这个对象在哪个activity显示 在这里就输入相应的activity
             * 设置Recyclerview 的布局方式 这里默认的方式就行了
             * LinearLayoutManager.HORIZONTAL 表示横向 而LinearLayoutManager.VERTICAL表示竖向
             * */
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //recyclerView 设置布局管理器
            shiping_recycle.setLayoutManager(layoutManager);
            //设置Recyclerview 的适配器
            mAdapter = new RecommendAdapter(getActivity(), homeVoidBeans);
            shiping_recycle.setAdapter(mAdapter);
            shiping_recycle.setHasFixedSize(true);
            shiping_recycle.setNestedScrollingEnabled(false);
            shiping_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Returns -1 (RecyclerView.NO_POSITION) when nothing is shown.
                    int currentPos = layoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "currentPos = " + currentPos);
                    Log.d(TAG, "videoInfoList = size " + homeVoidBeans.size());
                    // True only when the last loaded row is visible: with 10 rows loaded, position
                    // 9 matches size 10; currentPos > 0 also excludes the empty list and a one-row
                    // list.
                    if (currentPos > 0 && (currentPos + 1) == homeVoidBeans.size()) {
                        // With totalPage 3 and pageIndex 1 this asks for page 2; once pageIndex
                        // reaches 3 the else branch runs instead.
                        if (loadFlag && totalPage > pageIndex) {
                            // Raised before the call because getVideoExtList reads pageIndex when
                            // it builds the request.
                            pageIndex = pageIndex + 1;
                            getVideoExtList(categoryId);
                            // Blocks further triggers until a response with code "0" sets it back
                            // to true. A network error sets it back too, with the page undone, so
                            // the next scroll asks again; any other code leaves it false.
                            loadFlag = false;
                        } else if (loadFlag && pageIndex >= totalPage) {
                            if (showMore) {
                                showMore = false;
                            }
                        }

                    }
                }
            });
            mAdapter.setOnItemClickListener(position -> {
                // The adapter's position indexes homeVoidBeans directly, so both must hold the
                // same rows in the same order.
                jiaoXueTiaoZhuan(position);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取服务器列表
     */
    private void getData(int type) {

        // Logs full request and response bodies of this client.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(interceptor);
        // The base URL comes from the jile.server system property with a built-in default, and
        // Retrofit requires the trailing "/" added here.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("jile.server", "https://api.example") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        AppService repo = retrofit.create(AppService.class);
        retrofit2.Call<RespVideoBean> call = repo.getHomeData(type);
        call.enqueue(new Callback<RespVideoBean>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<RespVideoBean> call, @NonNull Response<RespVideoBean> response) {
                // body() is null for an unsuccessful HTTP status, so such replies are dropped like
                // failures.
                RespVideoBean responseData = response.body();
                if (responseData != null && responseData.getRows() != null) {
                    List<HomeVoidBean> beans=responseData.getRows();
                    // categoryId ends as the last row's id; it is used for later pages and passed
                    // to the details screen, so that album alone is asked for and shown.
                    for (HomeVoidBean bean:beans) {
                        categoryId = bean.getVideoId();
                    }
                    // An empty row list leaves categoryId as it was and requests nothing.
                    if (!beans.isEmpty()) {
                        getVideoExtList(categoryId);
                    }
                }
            }

            // A failed home request is ignored, so the list stays empty until the fragment is
            // created again.
            @Override
            public void onFailure(@NonNull retrofit2.Call<RespVideoBean> call, @NonNull Throwable t) {
            }
        });

    }

    /**
     * Fetches page pageIndex of pageSize rows for the given video id; callers must have set
     * pageIndex to the wanted page beforehand.
     */
    private void getVideoExtList(String category){
        try{
            ReqVideoExtBean reqVideoExtBean=new ReqVideoExtBean();
            reqVideoExtBean.setVideoId(category);
            reqVideoExtBean.setAppId("girl_two");
            reqVideoExtBean.setPageSize(String.valueOf(pageSize));
            reqVideoExtBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.geVideoExt(reqVideoExtBean, new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:"+realResponse);
                    // Checked on the raw text before parsing, so a failed reply is never handed to
                    // Gson.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean resp= new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (resp!=null&&"0".equals(resp.getCode())) {
                            // totalPage is set from page 1 only; later pages keep the count
                            // learned then.
                            if (EmptyUtils.isNotEmpty(resp.getTotal()) && pageIndex == 1) {
                                // A non-numeric total throws inside this callback, which the try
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
                                    // Page 1 replaces the list, so a repeated first load does not
                                    // stack duplicates.
                                    homeVoidBeans= resp.getRows();
                                    mAdapter.updateData(resp.getRows());
                                } else {
                                    // Later pages are appended both to the list kept here and to
                                    // the adapter.
                                    homeVoidBeans.addAll(resp.getRows());
                                    mAdapter.addData(resp.getRows());
                                }
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            // Catches only errors raised while building or sending the request, not those inside
            // the callbacks.
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * 获取tab标题
     */
    private void setDataList(String code) {
        // Looks up the ad entry for code. A non-empty itemsId becomes categoryId and loads that
        // category. Network errors are ignored.
        try{
            ReqGetAdListBean reqGetAdListBean=new ReqGetAdListBean();
            reqGetAdListBean.setCode(code);
            reqGetAdListBean.setAppId("girl_two");
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {

                }
                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:"+realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean resp= new Gson().fromJson(realResponse, RespAdBean.class);
                        if (resp!=null&&"0".equals(resp.getCode())) {
                            if(resp.getData()!=null){
                                AdBean adBean=resp.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    categoryId = adBean.getItemsId();
                                    // Loads page pageIndex of the ad entry's category into the
                                    // same list.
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
     * 获取黄色tab下数据
     */
    public void setCourseVideoList(String categoryId){
        // Same paging and list handling as getVideoExtList, but by category id through
        // RequestGetVideo.getData.
        try{
            ReqVideoBean reqVideoBean=new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    // Only logs; pageIndex and loadFlag keep whatever values they had.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回view1:"+realResponse);
                    // Parsed without an isSuccess check; a null result or any code other than "0"
                    // leaves the list unchanged.
                    RespVideoBean resp= new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (resp!=null&&"0".equals(resp.getCode())) {
                        if (EmptyUtils.isNotEmpty(resp.getTotal()) && pageIndex == 1) {
                            total = Integer.valueOf(resp.getTotal());
                            //总数除以每页请求数量，如果有余数就+1
                            totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                            Log.d(TAG, "返回 -total :" + total);
                            Log.d(TAG, "返回 -totalPage :" + totalPage);
                        }
                        loadFlag = true;
                        if (resp.getRows() != null) {
                            if (pageIndex == 1) {
                                homeVoidBeans= resp.getRows();
                                mAdapter.updateData(resp.getRows());
                            } else {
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
     * Opens DetailsActivity with every loaded row, the tapped index, categoryId, and the tapped
     * row's title and up-vote count.
     */
    public void jiaoXueTiaoZhuan(int position){
        Intent intent=new Intent(getActivity(), DetailsActivity.class);
        HomeVoidBean bean = homeVoidBeans.get(position);
        // The list goes in whole as one Serializable extra, so it must be an implementation that
        // can be serialized, such as the ArrayList created here or one built by Gson.
        intent.putExtra("beanList", (Serializable) homeVoidBeans);
        intent.putExtra("myPosition", position);
        intent.putExtra("myCateId", categoryId);
        intent.putExtra("sourceTitle", bean.getTitle());
        intent.putExtra("sourceViews", bean.getUpVote());
        startActivity(intent);
    }

}
