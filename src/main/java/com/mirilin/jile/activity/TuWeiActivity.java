/*
 * Shows a one-column, paged list of rows from the server and opens a detail screen for the tapped
 * row. onCreate binds the views through click() and then calls initView. initView starts
 * setDataList, whose response stores categoryId and loads page 1 through setCourseVideoList; the
 * scroll listener loads later pages through the same method. pageIndex, totalPage, loadFlag,
 * showMore and videoInfoList are shared by the scroll listener and the network callbacks, and
 * openDetail reads videoInfoList by click position. When the ad switch is on and the user is not a
 * VIP, getPlatformAd fetches an ad setting and then either loads an interstitial with the anythink
 * SDK or hands the setting to AdCommonUtils.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.DetailsAdapter;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.StatusBarUtil;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.AdVideoCallBackListener;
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

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the back button, which click() registers.
 */
public class TuWeiActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag used for every Log and Logger call in this screen.
     */
    private String TAG = "FragmentOne";
    private TextView table_tv;
    private ImageView table_back;
    private View my_topbar;
    private RecyclerView tuwei_recyclerview;
    private DetailsAdapter adapter;
    /**
     * Empty until setDataList gets a non-empty itemsId; setCourseVideoList sends it as the
     * category of every page request.
     */
    private String categoryId="";
    /**
     * One-based page sent with each request; the value 1 tells onResponse to replace the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set only from the total field of the page-1 response.
     */
    private int total = 0;
    /**
     * Starts at 1 so nothing is paged before the first response. It is recomputed from total on
     * page 1.
     */
    private int totalPage = 1;
    private PromptDialog promptDialog;
    /**
     * True when no page request is in flight; the scroll listener reads it and the video callbacks
     * write it.
     */
    private boolean loadFlag = true;
    /**
     * Limits the end-of-list prompt to one showing per screen.
     */
    private boolean showMore = true;
    /**
     * Created only when the ad setting names the interstitial platform; its listener shows it once
     * it has loaded.
     */
    private ATInterstitial mInterstitialAd;

    private int screenWidth, screenHeight;
    private int height;
    /**
     * Rows in adapter order; openDetail indexes it by adapter position, so it must change together
     * with the adapter.
     */
    private List<HomeVoidBean> videoInfoList = new ArrayList<>();

    private LinearLayout ll_edit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar color and dark icons are set before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)
                .statusBarDarkFont(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_tuwei);
        // The top bar is looked up so its height can be adjusted for the status bar.
        my_topbar=findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        // click() must run first because it assigns tuwei_recyclerview, which initView uses right
        // away.
        click();
        initView();
    }

    private void initView() {
        promptDialog = new PromptDialog(this);
        // Only sends a request here; the adapter is created below, and setCourseVideoList runs
        // later, from this request's callback.
        setDataList("girl_qinhua");
        // A span count of 1 gives one column, so the last visible position is also the index of
        // the last row shown.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        tuwei_recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new DetailsAdapter(this, videoInfoList);
        tuwei_recyclerview.setAdapter(adapter);
        tuwei_recyclerview.setHasFixedSize(true);
        tuwei_recyclerview.setNestedScrollingEnabled(false);
        // Load the next page once the last item becomes visible
        tuwei_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                // With pageSize 10, page 1 fills 10 rows, so last position 9 gives 9 + 1 == 10 and
                // the check passes; currentPos > 0 excludes the -1 of an empty list and a list of
                // one row.
                if (currentPos > 0 && (currentPos + 1) == videoInfoList.size()) {
                    // loadFlag stays false from here until the response or a network error
                    // arrives, so repeated scroll events cannot send the same page twice.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        setCourseVideoList(categoryId);
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener() {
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
        // The ad is requested only when the switch is on and the user is not a VIP.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()){
            getPlatformAd();
        }
    }

    /**
     * Asks for the setting stored under code, reads its itemsId as the category, and starts the
     * page-1 load. On a network error it only logs, so categoryId stays empty and no list is
     * loaded.
     */
    public void setDataList(String code) {
        ReqGetAdListBean reqBean = new ReqGetAdListBean();
        reqBean.setCode(code);
        reqBean.setAppId("girl_two");
        try {
            RequestGetAdList.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    Logger.d(TAG, "返回:" + realResponse);
                    // The raw response must pass ResponseUtils.isSuccess and the parsed bean must
                    // also carry code "0" before the data is used.
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();

                        RespAdBean respAdBean = gson.fromJson(realResponse, RespAdBean.class);
                        if (respAdBean != null) {
                            if ("0".equals(respAdBean.getCode())) {
                                if (respAdBean.getData() != null) {
                                    AdBean adBean = respAdBean.getData();
                                    // An empty itemsId ends the flow here; no video request is
                                    // sent.
                                    if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                        categoryId= adBean.getItemsId();
                                        setCourseVideoList(categoryId);
                                    }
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
     * Sends one page request using the pageIndex and pageSize fields, so callers set pageIndex
     * before calling. The parameter hides the field of the same name. The loading dialog shown
     * first is closed in both callbacks and in the catch.
     */
    public void setCourseVideoList(String categoryId) {
        try {
            promptDialog.showLoading("加载中...");
            ReqVideoBean reqBean = new ReqVideoBean();
            reqBean.setAppId("girl_two");
            reqBean.setCategoryId(categoryId);
            reqBean.setPageSize(String.valueOf(pageSize));
            reqBean.setPageIndex(String.valueOf(pageIndex));
            // The callback either stores the rows or shows the end-of-list prompt, depending on
            // the response code.
            RequestGetVideo.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG,"TAG 网络错误:" + e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String s, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    promptDialog.dismiss();
                    Log.d(TAG,"返回:" + realResponse);
                    Gson gson = new Gson();
                    // A response that Gson cannot map yields null here and ends in the prompt
                    // branch below.
                    RespVideoBean respBean = gson.fromJson(realResponse, RespVideoBean.class);
                    // Besides storing rows, a success response with code "0" sets loadFlag back to
                    // true to allow the next page request; any other code ends paging.
                    if (respBean != null && "0".equals(respBean.getCode())) {
                        // total is read only when the field is non-empty and only on page 1; later
                        // pages keep the totalPage from page 1.
                        if (EmptyUtils.isNotEmpty(respBean.getTotal())) {
                            if (pageIndex == 1) {
                                total = Integer.valueOf(respBean.getTotal());
                                // Rounds up: total 25 with pageSize 10 gives 2 + 1 = 3 pages,
                                // total 20 gives 2, and total 0 gives 0, so the scroll check
                                // totalPage > pageIndex never requests more.
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG,"返回 -total :" + total);
                                Log.d(TAG,"返回 -totalPage :" + totalPage);
                            }
                        } loadFlag = true;
                        if (respBean.getRows() != null) {
                            if (pageIndex == 1) {
                                // On page 1 the field is pointed at the response rows rather than
                                // cleared, and the same rows go to the adapter, so both start from
                                // the response contents.
                                videoInfoList = respBean.getRows();
                                adapter.updateData(respBean.getRows());
                            } else {
                                // Later pages append to the same list the adapter just received,
                                // keeping click positions valid for openDetail.
                                videoInfoList.addAll(respBean.getRows());
                                adapter.addData(respBean.getRows());
                            }
                        }
                    }else{
                        // Shown for a null bean or any code other than "0", including a failed
                        // first page.
                        promptDialog.showInfo("没有更多数据...");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Looks up the title text, the back button and the list, sets the title, and registers this
     * activity as the back button's click listener.
     */
    private void click() {
        table_tv=findViewById(R.id.table_tv);
        table_back=findViewById(R.id.table_back);
        tuwei_recyclerview=findViewById(R.id.tuwei_recyclerview);
        table_tv.setText("土味情话");
        table_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks from any other view id do nothing.
        switch (view.getId()){
            case R.id.table_back:finish();break;
        }
    }

    /**
     * Copies the row's link, cover, title, up-vote count, duration and category id into the intent
     * under fixed keys, plus a fixed title. List.get throws IndexOutOfBoundsException if position
     * is not below videoInfoList.size().
     */
    private void openDetail(int position){
        Intent intent = new Intent(TuWeiActivity.this, AnliXiangqiActivity.class);
        HomeVoidBean homeVoidBean = videoInfoList.get(position);
        intent.putExtra("sourceUrl", homeVoidBean.getLink());
        intent.putExtra("coverImage", homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle", homeVoidBean.getTitle());
        intent.putExtra("sourceViews", homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration", homeVoidBean.getDuration());
        intent.putExtra("sourceItemId", homeVoidBean.getCategoryId());
        intent.putExtra("title", "土味情话");
        startActivity(intent);
    }

    /**
     * Requests the ad setting for this screen. The channel number comes from SPUtils under
     * app_channel_no, with a fixed default when that key is missing. onError is empty, so a failed
     * request just means no ad is shown.
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
            reqPlatAdBean.setAdType("inscreen");
            reqPlatAdBean.setAppId("girl_two");
            reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqPlatAdBean.setAppCode("1.0.5");
            reqPlatAdBean.setAdsenseCode("1034399451889795073");
            RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String s, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespPlatAdBean respPlatAdBean = gson.fromJson(realResponse, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                            // The platform name is compared case-insensitively; any other value,
                            // or null, takes the AdCommonUtils branch.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                // The SDK key is the setting's remark when it is non-empty, and
                                // adKey otherwise.
                                ATSDK.init(TuWeiActivity.this, reqAdParamBean.getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? reqAdParamBean.getAdKey() : respPlatAdBean.getData().getRemark());
                                // The interstitial is built for the setting's ad code id; load()
                                // below starts it, and the listener shows it.
                                mInterstitialAd = new ATInterstitial(TuWeiActivity.this, reqAdParamBean.getAdCodeId());
                                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoaded");
                                        // Shows the ad only if the SDK reports it ready when the
                                        // load finishes; the other callbacks only log.
                                        if (mInterstitialAd.isAdReady()) {
                                            mInterstitialAd.show(TuWeiActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail");
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClicked");
                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdShow");
                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdClose");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd");
                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(AdError adError) {
                                        Log.d(TAG, " TopOn SDK onInterstitialAdVideoError");
                                    }
                                });
                                mInterstitialAd.load();
                            } else {
                                // Permission requests are turned off before the setting is passed
                                // to AdCommonUtils; every callback below only logs or does
                                // nothing.
                                reqAdParamBean.setReqPermission(false);
                                AdCommonUtils.sendAdRequest(reqAdParamBean, TuWeiActivity.this, TuWeiActivity.this, null, new AdVideoCallBackListener() {
                                    @Override
                                    public void playComplete() {
                                        Log.d(TAG, "playComplete: ");

                                    }

                                    @Override
                                    public void skipped() {

                                        Log.d(TAG, "skipped: ");
                                    }

                                    @Override
                                    public void rewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                                        Log.d(TAG, "rewardVerify: ");
                                    }

                                    @Override
                                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                        Log.d(TAG, "onRewardArrived: ");
                                    }

                                    @Override
                                    public void success(String type) {
                                        Log.d(TAG, "success: ");
                                    }

                                    @Override
                                    public void fail(String type) {
                                        Log.d(TAG, "fail: ");
                                    }

                                    @Override
                                    public void error(String msg) {
                                        Log.d(TAG, "fail: ");

                                    }

                                    @Override
                                    public void onTimeout(String adCodeId) {

                                        Log.d(TAG, "onTimeout: ");
                                    }

                                    @Override
                                    public void close(String type) {

                                    }
                                }, false);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the ad request are printed, and no ad is
            // shown.
            e.printStackTrace();
        }
    }
}
