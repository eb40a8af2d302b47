/*
 * Builds a screen with an image carousel, three three-column grids of items fetched by category
 * code, and, for non-VIP users when ads are switched on, a banner ad. Each grid runs the same
 * chain. A lookup request turns a code into a category id, a second request fetches page 1 of that
 * category, and scrolling to the grid's last item asks for the next page. Each grid keeps its own
 * list, adapter, page counters, in-flight flag and category id, so the three chains share no
 * state. Tapping an item opens HuaShuActivity with that row's fields as extras.
 */
package com.mirilin.jile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.mirilin.jile.R;
import com.mirilin.jile.activity.HuaShuActivity;
import com.mirilin.jile.adapter.DetailsAdapter2;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.GlideImageLoader;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;
import com.zsxf.framework.request.RequestPlatAd;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fields come in three parallel sets, with no suffix, suffix 2 and suffix 3. Each set is read
 * and written only by its own grid's getData, setDataList, setCourseVideoList and openDetail
 * methods and their callbacks.
 */
public class fragmentTwo extends Fragment {

    /**
     * Log tag for the list requests; the banner ad callbacks log under a different fixed tag
     * instead.
     */
    private String TAG = "fragmentTwo";

    /**
     * Assigned in getData, getData2 and getData3, and used later by the page replies. A page reply
     * therefore has to arrive after its grid's getData has assigned the adapter.
     */
    private DetailsAdapter2 adapter;
    private DetailsAdapter2 adapter2;
    private DetailsAdapter2 adapter3;
    /**
     * Backing lists that the detail methods index by adapter position. A page 1 reply replaces
     * each one with the server's row list, and later pages append to it, so the initial empty list
     * only matters until page 1 arrives.
     */
    private List<HomeVoidBean> videoInfoList = new ArrayList<>();
    private List<HomeVoidBean> videoInfoList2 = new ArrayList<>();
    private List<HomeVoidBean> videoInfoList3 = new ArrayList<>();

    private boolean loadFlag = true;
    private boolean showMore = true;
    /**
     * pageIndex is the 1-based page last requested for the first grid. While totalPage keeps its
     * start value of 1, the scroll check totalPage > pageIndex is false, so no next page is
     * requested before a page 1 reply has set a real page count.
     */
    private int pageIndex = 1;
    /**
     * Sent as the request's page size, and also the divisor that turns total into totalPage, so
     * both uses stay in step.
     */
    private int pageSize = 10;
    /**
     * Row count from the page 1 reply; only totalPage is derived from it.
     */
    private int total = 0;
    private int totalPage = 1;
    /**
     * Empty until the lookup succeeds. The scroll handler sends whatever is here, but it can only
     * ask for more after page 1 has raised totalPage, and page 1 is only requested once the lookup
     * has filled this field.
     */
    private String categoryId = "";

    /**
     * Paging state for the second grid, with the same meanings and start values as the first
     * grid's set.
     */
    private boolean loadFlag2 = true;
    private boolean showMore2 = true;
    private int pageIndex2 = 1;
    private int pageSize2 = 10;
    private int total2 = 0;
    private int totalPage2 = 1;
    private String categoryId2 = "";

    /**
     * Paging state for the third grid, with the same meanings and start values as the first grid's
     * set.
     */
    private boolean loadFlag3 = true;
    private boolean showMore3 = true;
    private int pageIndex3 = 1;
    private int pageSize3 = 10;
    private int total3 = 0;
    private int totalPage3 = 1;
    private String categoryId3 = "";




    private RecyclerView recyclerView,recyclerView_one,recyclerView_two,recyclerView_three,recyclerView_four;

    private TextView table_tv;
    private ImageView table_image;
    /**
     * Host for the banner ad view. It is either added here directly or passed to AdCommonUtils.
     */
    private FrameLayout express_container;

    /**
     * The view is inflated with attachToRoot false because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        initView(view);
        return view;
    }

    /**
     * Looks up the views, then starts every network chain. The three grids and the ad request run
     * independently, so their replies can arrive in any order.
     */
    private void initView(View itemView) {

        Banner banner = itemView.findViewById(R.id.banner_two);
        table_tv=itemView.findViewById(R.id.table_tv);
        table_image=itemView.findViewById(R.id.table_image);
        recyclerView_one=itemView.findViewById(R.id.recyclerview_two_1);
        recyclerView_two=itemView.findViewById(R.id.recyclerview_two_2);
        recyclerView_three=itemView.findViewById(R.id.recyclerview_two_3);
        recyclerView_four=itemView.findViewById(R.id.recyclerview_two_4);

        express_container = itemView.findViewById(R.id.express_container);

        // The carousel is filled from bundled images only, so it shows before any request returns.
        setBannerData(banner);
        table_tv.setText("话术");
        table_image.setVisibility(View.GONE);

        // Each code selects the category one grid shows. Each call starts its own lookup and sets
        // up its own grid.
        getData("girl_kaichang",recyclerView_one);
        getData2("girl_chuliao",recyclerView_two);
        getData3("girl_shenwen",recyclerView_three);

        // The ad is requested only when the ad switch is on and the user is not a VIP; otherwise
        // no ad request is sent at all.
        if(InitAdConfig.isOpenFlag()){
            if(!ResponseUtils.isVipUser()){
                getPlatformBannerAd();
            }
        }
    }

    /**
     * Fills the carousel with two bundled images, in the order they are listed, loaded through
     * GlideImageLoader; nothing here comes from the network.
     */
    private void setBannerData(Banner banner) {


        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.banner2);
        bannerList.add(R.mipmap.banner1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setIndicatorGravity(7);
        // start is called last, so the loader and images set above are in place when it runs.
        banner.start();
    }
    /**
     * Wires the first grid. It starts the category lookup, then sets up a three-column layout, the
     * adapter over videoInfoList, a paging scroll listener and a click listener. The lookup is
     * started before adapter is assigned, and the page reply uses adapter, so the code relies on
     * that reply arriving after this method returns.
     */
    private
    void getData(String code, RecyclerView recyclerView){
        setDataList(code);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new DetailsAdapter2(getActivity(), videoInfoList);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, this grid does not take part in nested scrolling, and its
        // scrolling is left to the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
        // The listener reacts to scroll state changes, not to every scrolled pixel, so the end
        // check runs a few times per gesture.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded, the next page is asked for only when position 9 is
                // the last visible one (9 + 1 == 10). The lastPosition > 0 test keeps an empty
                // grid (which reports -1) and a single-row grid from triggering it.
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                // 滚动到最后一项时加载下一页
                if (lastPosition > 0 && lastPosition + 1 == videoInfoList.size()) {
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex = pageIndex +1;
                        // This reads the field set by the category lookup.
                        setCourseVideoList(categoryId);
                        // loadFlag turns false once a page is requested and back to true on a
                        // reply with code "0" or a network error (which undoes the page). While a
                        // page is in flight, further scrolls request nothing. After any other code
                        // it stays false, and this grid asks for no more pages.
                        loadFlag = false;
                    }else if (loadFlag && pageIndex >= totalPage) {
                        if(showMore){
                            showMore = false;
                        }
                    }
                }

            }
        });

        // The position handed to openDetail is the adapter position, and openDetail uses it as an
        // index into videoInfoList.
        adapter.setOnItemClickListener(new DetailsAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    openDetail(position);
                }catch (Exception e){
                    openDetail(position);
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Same wiring as getData for the second grid, using videoInfoList2, adapter2 and the suffix-2
     * paging fields.
     */
    private
    void getData2(String code, RecyclerView recyclerView2){

        setDataList2(code);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView2.setLayoutManager(gridLayoutManager);
        adapter2 = new DetailsAdapter2(getActivity(), videoInfoList2);
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                // The same end-of-list test as the first grid, checked against videoInfoList2's
                // size.
                if (lastPosition > 0 && lastPosition + 1 == videoInfoList2.size()) {
                    if (loadFlag2 && totalPage2 > pageIndex2) {
                        pageIndex2 = pageIndex2 +1;
                        setCourseVideoList2(categoryId2);
                        loadFlag2 = false;
                    }else if (loadFlag2 && pageIndex2 >= totalPage2) {
                        if(showMore2){
                            showMore2 = false;
                        }
                    }
                }

            }
        });

        adapter2.setOnItemClickListener(new DetailsAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    openDetail2(position);
                }catch (Exception e){
                    openDetail2(position);
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Same wiring as getData for the third grid, using videoInfoList3, adapter3 and the suffix-3
     * paging fields.
     */
    private
    void getData3(String code, RecyclerView recyclerView3){

        setDataList3(code);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView3.setLayoutManager(gridLayoutManager);
        adapter3 = new DetailsAdapter2(getActivity(), videoInfoList3);
        recyclerView3.setAdapter(adapter3);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);

        recyclerView3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                // The same end-of-list test as the first grid, checked against videoInfoList3's
                // size.
                if (lastPosition > 0 && lastPosition + 1 == videoInfoList3.size()) {
                    if (loadFlag3 && totalPage3 > pageIndex3) {
                        pageIndex3 = pageIndex3 +1;
                        setCourseVideoList3(categoryId3);
                        loadFlag3 = false;
                    }else if (loadFlag3 && pageIndex3 >= totalPage3) {
                        if(showMore3){
                            showMore3 = false;
                        }
                    }
                }

            }
        });

        adapter3.setOnItemClickListener(new DetailsAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    openDetail3(position);
                }catch (Exception e){
                    openDetail3(position);
                    e.printStackTrace();
                }

            }
        });
    }





    /**
     * 按编码获取分类ID，再加载该分类的列表
     */
    public  void setDataList(String code){
        // The lookup request carries the code and a fixed app id. A good reply's itemsId becomes
        // categoryId and immediately starts page 1.
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try{
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed lookup is only logged. The grid stays empty, and with totalPage
                    // still 1, scrolling never asks for anything.
                    Logger.e(TAG,"网络错误:"+e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    // Both the success check and the JSON parse work on the text returned by
                    // getRealResponse, not on the raw reply.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG,"返回:"+resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespAdBean respAdBean = new Gson().fromJson(resp, RespAdBean.class);
                        // A null bean, a code other than "0", missing data or an empty itemsId
                        // each end the chain without any further request.
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean data = respAdBean.getData();
                            if(EmptyUtils.isNotEmpty(data.getItemsId())){
                                categoryId = data.getItemsId();
                                // This is the only place page 1 is requested. pageIndex is still 1
                                // here because scrolling cannot raise it before totalPage is
                                // known.
                                setCourseVideoList(categoryId);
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
     * 分页加载分类下的列表
     */

    public void setCourseVideoList(String itemsId) {
        // Requests page pageIndex of the given category with pageSize rows. Both values are read
        // from the fields when the request is built, so the scroll handler raises pageIndex before
        // it calls this method.
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(itemsId);
            // The request bean takes the page numbers as strings.
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed page 1 changes nothing. loadFlag is still true at that point, so
                    // nothing is undone, and because totalPage stays 1 the grid stays empty.
                    Log.d(TAG,"TAG 网络错误:"+e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // Unlike the lookup, this reply is parsed without the ResponseUtils.isSuccess
                    // check, so only the bean's own code decides the outcome.
                    RespVideoBean respVideoBean = new Gson().fromJson(resp, RespVideoBean.class);
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                        // The total is read only from a page 1 reply, so totalPage is fixed for
                        // the life of the fragment.
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                            // Integer.valueOf needs a plain decimal integer string; any other
                            // value throws NumberFormatException.
                            total = Integer.valueOf(respVideoBean.getTotal());
                            // Ceiling division: a total of 23 gives 23 / 10 = 2, plus 1 for the 3
                            // leftover rows, so 3 pages. A total of 20 gives exactly 2 pages. A
                            // total of 0 gives 0 pages, which stops paging at once.
                            totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                        }
                        // A reply with code "0" but no rows still counts as loaded. pageIndex
                        // keeps its raised value, and that page is not asked for again.
                        loadFlag = true;

                        if (respVideoBean.getRows() != null) {
                            if (pageIndex == 1) {
                                // Page 1 replaces the list reference, and later pages append to
                                // it. openDetail indexes videoInfoList with the adapter's position,
                                // so this list and the adapter's rows must hold the same items in
                                // the same order.
                                videoInfoList = respVideoBean.getRows();
                                adapter.updateData(respVideoBean.getRows());
                            } else {
                                videoInfoList.addAll(respVideoBean.getRows());
                                adapter.addData(respVideoBean.getRows());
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
     * Same lookup as setDataList for the second grid. The reply fills categoryId2 and starts page
     * 1 through setCourseVideoList2.
     */
    public  void setDataList2(String code){
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try{
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG,"网络错误:"+e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG,"返回:"+resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespAdBean respAdBean = new Gson().fromJson(resp, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean data = respAdBean.getData();
                            if(EmptyUtils.isNotEmpty(data.getItemsId())){
                                categoryId2 = data.getItemsId();
                                setCourseVideoList2(categoryId2);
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
     * Same paging request as setCourseVideoList, driven by pageIndex2 and pageSize2. It also logs
     * the unwrapped reply.
     */
    public void setCourseVideoList2(String itemsId) {
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(itemsId);
            reqVideoBean.setPageSize(String.valueOf(pageSize2));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex2));

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG,"TAG 网络错误:"+e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag2) {
                        pageIndex2--;
                        loadFlag2 = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG,"返回:"+resp);
                    RespVideoBean respVideoBean = new Gson().fromJson(resp, RespVideoBean.class);
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex2 == 1) {
                            total2 = Integer.valueOf(respVideoBean.getTotal());
                            // Example: a total of 7 gives 7 / 10 = 0, plus 1 for the remainder, so
                            // 1 page, and this grid never asks for page 2.
                            totalPage2 = total2 / pageSize2 + (total2 % pageSize2 > 0 ? 1 : 0);
                        }
                        loadFlag2 = true;

                        if (respVideoBean.getRows() != null) {
                            if (pageIndex2 == 1) {
                                // The same rule as the first grid: videoInfoList2 must match
                                // adapter2's rows, because openDetail2 indexes it by adapter
                                // position.
                                videoInfoList2 = respVideoBean.getRows();
                                adapter2.updateData(respVideoBean.getRows());
                            } else {
                                videoInfoList2.addAll(respVideoBean.getRows());
                                adapter2.addData(respVideoBean.getRows());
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
     * Same lookup as setDataList for the third grid. The reply fills categoryId3 and starts page 1
     * through setCourseVideoList3.
     */
    public  void setDataList3(String code){
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try{
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG,"网络错误:"+e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG,"返回:"+resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespAdBean respAdBean = new Gson().fromJson(resp, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean data = respAdBean.getData();
                            if(EmptyUtils.isNotEmpty(data.getItemsId())){
                                categoryId3 = data.getItemsId();
                                setCourseVideoList3(categoryId3);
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
     * Same paging request as setCourseVideoList, driven by pageIndex3 and pageSize3.
     */
    public void setCourseVideoList3(String itemsId) {
        try{
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(itemsId);
            reqVideoBean.setPageSize(String.valueOf(pageSize3));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex3));

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG,"TAG 网络错误:"+e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag3) {
                        pageIndex3--;
                        loadFlag3 = true;
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    RespVideoBean respVideoBean = new Gson().fromJson(resp, RespVideoBean.class);
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex3 == 1) {
                            total3 = Integer.valueOf(respVideoBean.getTotal());
                            // Example: a total of 30 gives 30 / 10 = 3 with no remainder. Pages 2
                            // and 3 are then requested one at a time, each when the user reaches
                            // the current end of the list.
                            totalPage3 = total3 / pageSize3 + (total3 % pageSize3 > 0 ? 1 : 0);
                        }
                        loadFlag3 = true;

                        if (respVideoBean.getRows() != null) {
                            if (pageIndex3 == 1) {
                                // videoInfoList3 must match adapter3's rows, because openDetail3
                                // indexes it by adapter position.
                                videoInfoList3 = respVideoBean.getRows();
                                adapter3.updateData(respVideoBean.getRows());
                            } else {
                                videoInfoList3.addAll(respVideoBean.getRows());
                                adapter3.addData(respVideoBean.getRows());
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
     * Starts HuaShuActivity for one row of the first grid, copying that row's fields into extras
     * under fixed keys. position must be a valid index into videoInfoList, or get throws
     * IndexOutOfBoundsException.
     */
    private void openDetail(int position){
        Intent intent = new Intent(getActivity(), HuaShuActivity.class);
        HomeVoidBean homeVoidBean = videoInfoList.get(position);
        intent.putExtra("sourceUrl",homeVoidBean.getLink());
        intent.putExtra("coverImage",homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle",homeVoidBean.getTitle());
        // The extra keys do not follow the getter names: the up-vote value goes under sourceViews,
        // and the row's category id goes under sourceItemId.
        intent.putExtra("sourceViews",homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration",homeVoidBean.getDuration());
        intent.putExtra("sourceDescription",homeVoidBean.getDescription());
        intent.putExtra("sourceItemId",homeVoidBean.getCategoryId());
        // The title extra is the same fixed text for every row.
        intent.putExtra("title","案例详情");
        startActivity(intent);
    }

    /**
     * Same as openDetail, but reads the row from videoInfoList2 for the second grid.
     */
    private void openDetail2(int position){
        Intent intent = new Intent(getActivity(), HuaShuActivity.class);
        HomeVoidBean homeVoidBean = videoInfoList2.get(position);
        intent.putExtra("sourceUrl",homeVoidBean.getLink());
        intent.putExtra("coverImage",homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle",homeVoidBean.getTitle());
        intent.putExtra("sourceViews",homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration",homeVoidBean.getDuration());
        intent.putExtra("sourceDescription",homeVoidBean.getDescription());
        intent.putExtra("sourceItemId",homeVoidBean.getCategoryId());
        intent.putExtra("title","案例详情");
        startActivity(intent);
    }


    /**
     * Same as openDetail, but reads the row from videoInfoList3 for the third grid.
     */
    private void openDetail3(int position){
        Intent intent = new Intent(getActivity(), HuaShuActivity.class);
        HomeVoidBean homeVoidBean = videoInfoList3.get(position);
        intent.putExtra("sourceUrl",homeVoidBean.getLink());
        intent.putExtra("coverImage",homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle",homeVoidBean.getTitle());
        intent.putExtra("sourceViews",homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration",homeVoidBean.getDuration());
        intent.putExtra("sourceDescription",homeVoidBean.getDescription());
        intent.putExtra("sourceItemId",homeVoidBean.getCategoryId());
        intent.putExtra("title","案例详情");
        startActivity(intent);
    }

    /**
     * Asks the ad endpoint which ad platform serves this banner slot. It then either builds an
     * ATBannerView itself or passes the returned parameters and express_container to
     * AdCommonUtils.
     */
    private void getPlatformBannerAd(){

        try{
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("banner");
            reqPlatAdBean.setAppId("girl_two");
            // The channel comes from the key app_channel_no in SPUtils storage, with a fixed
            // default when that key is absent.
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAdsenseCode("1034417043274727424");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // A reply that arrives after the fragment has left its activity shows no ad.
                    if (!isAdded()) {
                        return;
                    }
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // A failed success check, a null bean or missing data each end here without
                    // showing an ad.
                    if (ResponseUtils.isSuccess(resp)) {
                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(resp, RespPlatAdBean.class);
                        if(respPlatAdBean != null && respPlatAdBean.getData() != null){

                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // requireActivity below has an activity: a reply that arrives after
                            // the fragment was detached returned above.
                            if(StringUtils.equalsIgnoreCase(reqAdParamBean.getAdPlatform(), "toponad")){
                                // The SDK key is the remark when the remark is non-empty;
                                // otherwise it is adKey.
                                ATSDK.init(fragmentTwo.this.requireActivity(),reqAdParamBean.getAdAppId(),
                                        StringUtils.isEmpty(reqAdParamBean.getRemark()) ? reqAdParamBean.getAdKey() : reqAdParamBean.getRemark());
                                final ATBannerView mBannerView = new ATBannerView(fragmentTwo.this.requireActivity());
                                mBannerView.setPlacementId(reqAdParamBean.getAdCodeId());
                                // The banner view is as wide as the screen in pixels, and its
                                // height wraps the ad content.
                                DisplayMetrics metrics = fragmentTwo.this.requireActivity().getResources().getDisplayMetrics();
                                int mScreenWidth = metrics.widthPixels;
                                mBannerView.setLayoutParams(new FrameLayout.LayoutParams(mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The view is added to the container before anything loads, so the
                                // container holds it even if loading later fails.
                                express_container.addView(mBannerView);
                                mBannerView.setBannerAdListener(new ATBannerListener() {
                                    @Override
                                    public void onBannerLoaded() {

                                    }

                                    @Override
                                    public void onBannerFailed(AdError adError) {
                                        // A failure is only logged; the banner view stays in the
                                        // container.
                                        Log.d("PlayActivity","onBannerFailed:"+adError.getFullErrorInfo());
                                    }

                                    @Override
                                    public void onBannerClicked(ATAdInfo entity) {

                                    }

                                    @Override
                                    public void onBannerShow(ATAdInfo entity) {

                                    }

                                    @Override
                                    public void onBannerClose(ATAdInfo entity) {
                                        // Close removes the view from whatever parent holds it.
                                        // The parent check makes a second close do nothing.
                                        if(mBannerView != null && mBannerView.getParent() != null) {
                                            ((ViewGroup) (mBannerView.getParent())).removeView(mBannerView);
                                        }
                                    }

                                    @Override
                                    public void onBannerAutoRefreshed(ATAdInfo entity) {

                                    }

                                    @Override
                                    public void onBannerAutoRefreshFail(AdError adError) {
                                        Log.e("PlayActivity","onBannerAutoRefreshFail:"+adError.getFullErrorInfo());
                                    }
                                });
                                // loadAd is called last, so the listener is already attached when
                                // the first callbacks arrive.
                                mBannerView.loadAd();
                            }else{
                                // This platform name is compared with exact case. Only this
                                // platform gets the fixed 300 by 45 size; every other platform's
                                // parameters are passed on as received.
                                if("csjad".equals(reqAdParamBean.getAdPlatform())){
                                    reqAdParamBean.setWidth(300);
                                    reqAdParamBean.setHeight(45);
                                }
                                // Each platform other than the one handled above goes through
                                // AdCommonUtils, with express_container as the host view.
                                AdCommonUtils.sendAdRequest(reqAdParamBean,fragmentTwo.this.requireActivity(),
                                        fragmentTwo.this.requireActivity(),express_container,null, false);
                            }
                        }
                    }
                }
                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }catch (Exception e){
            // This catch covers only building and sending the request.
            e.printStackTrace();
        }
    }
}
