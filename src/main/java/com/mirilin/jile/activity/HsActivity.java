/*
 * Fills three three-column grids with video items fetched over the network and opens a detail
 * screen when an item is tapped. onCreate sets up the views, then initData starts three
 * independent two-step chains, one per grid: a RequestGetAdList call with a code yields an
 * itemsId, which is then sent as the category id to RequestGetVideo. Each chain appends the
 * returned rows to its own list (list1, list2, list3) and refreshes the matching adapter; the
 * chains share only pageIndex and pageSize. Tapping a grid item copies that row's fields into an
 * Intent for HuaShuActivity.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.HsAdapter;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class HsActivity extends AppCompatActivity {

    /**
     * Tag passed to Logger and Log in the network callbacks.
     */
    private static final String TAG = "HsActivity";
    private View my_topbar;
    private ImageView ivBack;
    private RecyclerView rvOne,rvTwo,rvThree;
    /**
     * Backing rows for rvOne. The same list object is given to adapter1 and later read by
     * openDetail, so a click position indexes the row the grid shows; list2 and list3 play the
     * same role for the second and third grids.
     */
    private List<HomeVoidBean> list1 = new ArrayList<>();
    private List<HomeVoidBean> list2 = new ArrayList<>();
    private List<HomeVoidBean> list3 = new ArrayList<>();
    private HsAdapter adapter1;
    private HsAdapter adapter2;
    private HsAdapter adapter3;
    /**
     * Sent as the page number of every video request. Nothing here changes it, so each grid
     * receives page 1 of at most pageSize rows.
     */
    private int pageIndex = 1;
    /**
     * Page size sent, as the string "20", with each video request.
     */
    private int pageSize = 20;
    private int total = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is set up before the layout is inflated, with dark status bar text.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ActionBar actionBar= getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be inflated before any findViewById below, or those calls return null.
        setContentView(R.layout.activity_hs);
        my_topbar = findViewById(R.id.my_topbar);
        ivBack = findViewById(R.id.iv_back);

        StatusBarUtil.setMyBarHeight(my_topbar, this);
        // Order matters: initView builds adapter1..3, which initListen dereferences, and the
        // network responses started by initData notify those same adapters.
        initView();
        initData();

        initListen();
    }

    /**
     * The back arrow closes the screen, and each grid's item click opens the detail screen for its
     * own list.
     */
    private void initListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three grids use the same pattern: the tapped position is looked up in that grid's
        // own list and passed on to HuaShuActivity.
        adapter1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    openDetail(position);
                }catch (Exception e){
                    openDetail(position);
                    e.printStackTrace();
                }
            }
        });
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    openDetail2(position);
                }catch (Exception e){
                    openDetail2(position);
                    e.printStackTrace();
                }
            }
        });
        adapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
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
     * Builds the HuaShuActivity Intent from list1's row at position. list1.get throws
     * IndexOutOfBoundsException if position lies beyond the rows loaded so far.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(this, HuaShuActivity.class);

        HomeVoidBean homeVoidBean = list1.get(position);

        intent.putExtra("sourceUrl",homeVoidBean.getLink());
        intent.putExtra("coverImage",homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle",homeVoidBean.getTitle());
        // The views extra comes from the up-vote count, and the item-id extra from the category
        // id. HuaShuActivity reads only sourceTitle, sourceDescription, coverImage, sourceUrl and
        // title.
        intent.putExtra("sourceViews",homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration",homeVoidBean.getDuration());
        intent.putExtra("sourceDescription",homeVoidBean.getDescription());
        intent.putExtra("sourceItemId",homeVoidBean.getCategoryId());
        // Fixed header text, which HuaShuActivity shows in its top bar (table_tv).
        intent.putExtra("title","案例详情");
        startActivity(intent);
    }

    /**
     * Same extras as openDetail, taken from list2.
     */
    private void openDetail2(int position) {
        Intent intent = new Intent(this, HuaShuActivity.class);

        HomeVoidBean homeVoidBean = list2.get(position);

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
     * Same extras as openDetail, taken from list3.
     */
    private void openDetail3(int position) {
        Intent intent = new Intent(this, HuaShuActivity.class);

        HomeVoidBean homeVoidBean = list3.get(position);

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
     * Each code selects one grid: girl_kaichang feeds rvOne, girl_chuliao feeds rvTwo and
     * girl_shenwen feeds rvThree. The three requests run independently, so the grids may fill in
     * any order, and a failed chain leaves only its own grid empty.
     */
    private void initData() {
        // 加载数据源
        getData("girl_kaichang");
        getData2("girl_chuliao");
        getData3("girl_shenwen");

    }

    private void initView() {

        rvOne = findViewById(R.id.rv_one);
        rvTwo = findViewById(R.id.rv_two);
        rvThree = findViewById(R.id.rv_three);

        initAdapter();
    }

    private void initAdapter() {
        // A LayoutManager can be attached to only one RecyclerView, so each grid gets its own
        // three-column GridLayoutManager.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rvOne.setLayoutManager(manager);

        // All three adapters share the item_hs layout and differ only in the list they display.
        adapter1 = new HsAdapter(R.layout.item_hs,list1);


        rvOne.setAdapter(adapter1);


        GridLayoutManager manager1 = new GridLayoutManager(this,3);
        rvTwo.setLayoutManager(manager1);

        adapter2 = new HsAdapter(R.layout.item_hs,list2);


        rvTwo.setAdapter(adapter2);


        GridLayoutManager manager2= new GridLayoutManager(this,3);
        rvThree.setLayoutManager(manager2);

        adapter3 = new HsAdapter(R.layout.item_hs,list3);


        rvThree.setAdapter(adapter3);
    }

    /**
     * getData, getData2 and getData3 only forward the code to setDataList, setDataList2 and
     * setDataList3.
     */
    private void getData(String code) {
        setDataList(code);

    }
    private void getData2(String code) {
        setDataList2(code);

    }
    private void getData3(String code) {
        setDataList3(code);

    }




    /**
     * First step of the rvOne chain: asks RequestGetAdList for the entry with this code under app
     * id "girl_two". The itemsId is passed to setCourseVideoList as a category id only when four
     * things hold: the unwrapped response passes ResponseUtils.isSuccess, it parses with code "0",
     * it has data, and that data has a non-empty itemsId. Any other outcome ends the chain after
     * at most a log line.
     */
    public void setDataList(String code) {
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try {
            // Exceptions thrown while building or sending the request are caught below and
            // printed.
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure is only logged: the grid stays empty and nothing retries.
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before it is logged and
                    // parsed.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                        // Objects.equals keeps a missing (null) code from throwing, and only "0"
                        // lets the chain continue.
                        if (respAdBean != null && Objects.equals("0", respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    String categoryId = adBean.getItemsId();
                                    setCourseVideoList(categoryId);
                                }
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
     * Same chain as setDataList, but for rvTwo, ending in setCourseVideoList2.
     */
    public void setDataList2(String code) {
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                        if (respAdBean != null && Objects.equals("0", respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    String categoryId = adBean.getItemsId();
                                    setCourseVideoList2(categoryId);
                                }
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
     * Second step for rvTwo: requests page pageIndex (1) of pageSize (20) videos in categoryId and
     * appends the rows to list2. Unlike the first step, no ResponseUtils.isSuccess check runs; a
     * body that Gson parses to null, or whose code is not "0", is ignored. Calling it again
     * appends the same page again, since pageIndex stays 1.
     */
    public void setCourseVideoList2(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
            // Both paging values are sent as strings, here "20" and "1".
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
                    Log.d(TAG, "返回:" + realResponse);
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean != null && Objects.equals("0", respVideoBean.getCode())) {
                        // Rows are appended rather than replaced, so the list stays the same
                        // object adapter2 holds.
                        list2.addAll(respVideoBean.getRows()) ;

                        // The adapter has to be told about the change, or the grid will not show
                        // the new rows.
                        adapter2.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same chain as setDataList, but for rvThree, ending in setCourseVideoList3.
     */
    public void setDataList3(String code) {
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("girl_two");
        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                        if (respAdBean != null && Objects.equals("0", respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    String categoryId = adBean.getItemsId();
                                    setCourseVideoList3(categoryId);
                                }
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
     * Second step for rvThree. It works like setCourseVideoList2 but fills list3, refreshes
     * adapter3 and does not log the response body.
     */
    public void setCourseVideoList3(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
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
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean != null && Objects.equals("0", respVideoBean.getCode())) {
                        list3.addAll(respVideoBean.getRows()) ;

                        adapter3.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second step for rvOne: requests page 1 of up to 20 videos in categoryId, appends them to
     * list1 and refreshes adapter1, so openDetail sees the same rows as the grid.
     */
    public void setCourseVideoList(String categoryId) {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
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
                    // Gson returns null for an empty body, and the null check below then skips the
                    // update.
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean != null && Objects.equals("0", respVideoBean.getCode())) {
                        list1.addAll(respVideoBean.getRows()) ;

                        adapter1.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
