/*
 * Shows a video detail screen with a player for the video passed in the launching Intent, its
 * title and view count, and a vertical list of related videos loaded page by page from a remote
 * service. onCreate reads the Intent extras, sizes the details panel, sends the first page request
 * and adds a scroll listener that asks for the next page when the last row comes into view. That
 * listener and the request callbacks share the paging state (pageIndex, totalPage, loadFlag,
 * showMore), and videoInfoList follows the adapter's rows. Tapping a list row or the cover overlay
 * picks a play URL, resolving bilibili links asynchronously first, and restarts the single
 * mVideoView through playVideo.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.DetailsAdapter;
import com.mirilin.jile.utils.BiliUtil;
import com.mirilin.jile.utils.EmptyUtils;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.utils.SharedPreferencesUtil;
import com.mirilin.jile.view.BaseActivity1;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class DetailsActivity extends BaseActivity1<VideoView> implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView txtBack;

    @BindView(R.id.lin_details)
    LinearLayout linDetails;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.execlTitles)
    TextView execlTitles;

    @BindView(R.id.up_vote)
    TextView up_vote;

    private String TAG = DetailsActivity.class.getSimpleName();
    private List<HomeVoidBean> videoInfoList = new ArrayList<>();
    private DetailsAdapter adapter;

    private PromptDialog promptDialog;
    /**
     * pageIndex counts from 1 and is the page the next or in-flight request asks for; totalPage
     * starts at 1, so no second page is requested until the first response reports a total.
     */
    private int pageIndex = 1, pageSize = 10, total = 0, totalPage = 1;
    /**
     * loadFlag is false while a follow-up page request is in flight, which stops the scroll
     * listener from sending another; the response and error callbacks set it back to true.
     */
    private boolean loadFlag = true;
    private String categoryId = "";
    /**
     * Lets the end-of-data notice from the scroll listener appear only once for this screen.
     */
    private boolean showMore = true;

    private RelativeLayout videoContainer;
    private ImageView currVideoImg;
    /**
     * Indexes intentList, the list handed over by the launching screen; -1 means no position was
     * passed.
     */
    private int currentPosition;
    private List<HomeVoidBean> intentList = new ArrayList<>();

    private ImageView icPlayBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        //请求参数:明细通用参数
        categoryId = getIntent().getStringExtra("myCateId");
        currentPosition = getIntent().getIntExtra("myPosition", -1);
        intentList = (List<HomeVoidBean>) getIntent().getSerializableExtra("beanList");
        // Fills the header only when a position was passed and the handed-over list has rows;
        // initView later overwrites both texts from the sourceTitle and sourceViews extras.
        if (currentPosition != -1 && !intentList.isEmpty()) {
            execlTitles.setText(intentList.get(currentPosition).getDescription());
            up_vote.setText(intentList.get(currentPosition).getUpVote() + " 次观看");
        }

        videoContainer = findViewById(R.id.video_detail_container);
        currVideoImg = findViewById(R.id.curr_video_img);
        icPlayBtn = findViewById(R.id.ic_play_btn);

        // Clicks on the cover container and the play button are handled in onClick.
        videoContainer.setOnClickListener(DetailsActivity.this);
        icPlayBtn.setOnClickListener(DetailsActivity.this);

        mVideoView = findViewById(R.id.player);
        // 顶部间距,默认75,可由保存的高度覆盖
        int topMargin = 75;
        // A stored height that is not a number falls into the catch and leaves the default of 75
        // in place; setMargins takes the value as pixels.
        try {
            String height = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
            if (!height.isEmpty()){
                topMargin = Integer.parseInt(height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,topMargin, 0, 0);
        linDetails.setLayoutParams(layoutParams);
        DisplayMetrics dm = new DisplayMetrics();//实例化
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获得手机详细参数赋值给dm
        // These are the params just set, so only the width changes here, to the full screen width
        // in pixels.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) linDetails.getLayoutParams();
        para.width = dm.widthPixels;
        linDetails.setLayoutParams(para);
        // Starts the request for page 1, whose response fills the list and sets totalPage.
        getVideoExtList(categoryId);
        //初始化布局管理器
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //设置适配器
        adapter = new DetailsAdapter(this, videoInfoList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // 防止滑动不流畅
        mRecyclerView.setNestedScrollingEnabled(false);

        //监听滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, not only when scrolling stops.
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                // Returns when nothing or only the first row is visible, so an empty or one-row
                // list never triggers paging.
                if (lastVisibleItem <= 0) return;
                // Acts only when the last visible row is the last loaded row, e.g. 10 rows loaded
                // and row index 9 visible.
                if ((lastVisibleItem + 1) == videoInfoList.size()) {
                    // With totalPage 3 and pageIndex 1, this requests page 2 and clears loadFlag,
                    // so repeated scroll events do not request page 3 before page 2 has arrived.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        getVideoExtList(categoryId);
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });
        // 点击事件的处理
        adapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                setDataDetail(pos, true);
            }
        });
        inReturn();
        initView();
    }

    /**
     * 加载视频分页数据
     */
    private void getVideoExtList(String categoryId) {
        try {
            // Sends the given id with the current pageIndex and pageSize, both as strings.
            ReqVideoExtBean reqVideoBean = new ReqVideoExtBean();
            reqVideoBean.setVideoId(categoryId);
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.geVideoExt(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        // loadFlag is still true when page 1 fails, so in that case pageIndex
                        // stays at 1 and nothing is rolled back.
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int i) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // parsing; a response that fails isSuccess is dropped without any notice.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            // The total is read only from page 1's response, so later pages cannot
                            // change totalPage.
                            if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(respVideoBean.getTotal());
                                // Ceiling of total over pageSize, e.g. total 25 with pageSize 10
                                // gives 2 + 1 = 3 pages, and total 20 gives exactly 2.
                                totalPage = (total / pageSize) + ((total % pageSize > 0) ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            // Paging reopens on any successful response, even one whose rows are
                            // null.
                            loadFlag = true;
                            if (respVideoBean.getRows() != null) {
                                if (pageIndex == 1) {
                                    // Page 1 replaces videoInfoList with the returned list and
                                    // later pages append to it, so positions the adapter reports
                                    // to setDataDetail index the same rows.
                                    videoInfoList = respVideoBean.getRows();
                                    adapter.updateData(respVideoBean.getRows());
                                } else {
                                    videoInfoList.addAll(respVideoBean.getRows());
                                    adapter.addData(respVideoBean.getRows());
                                }
                            }
                        } else {
                            // A parsed response whose code is not "0" shows the no-more-data
                            // notice.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; network
            // failures arrive in onError.
            Log.e(TAG, "h返回:" + e);
        }
    }

    /**
     * 加载视频分页数据
     */
    public void setCourseVideoList(String categoryId) {
        try {
            // Same paging flow as getVideoExtList, but queried by category id through getData; it
            // dismisses promptDialog on error, on response and on a thrown exception.
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setAppId("girl_two");
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    // Unlike getVideoExtList, this parses without a prior isSuccess check.
                    RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                        if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                            total = Integer.valueOf(respVideoBean.getTotal());
                            totalPage = (total / pageSize) + ((total % pageSize > 0) ? 1 : 0);
                        }
                        loadFlag = true;
                        if (respVideoBean.getRows() != null) {
                            if (pageIndex == 1) {
                                videoInfoList = respVideoBean.getRows();
                                adapter.updateData(respVideoBean.getRows());
                            } else {
                                videoInfoList.addAll(respVideoBean.getRows());
                                adapter.addData(respVideoBean.getRows());
                            }
                        }
                    } else {
                        promptDialog.showInfo("没有更多数据...");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    private void initView() {
        // Loads the sourceUrl extra into the player with a fresh controller titled from
        // sourceTitle, but does not start playback; a tap on the cover does that.
        String title = getIntent().getStringExtra("sourceTitle");
        execlTitles.setText(title);
        up_vote.setText(getIntent().getStringExtra("sourceViews") + " 次观看");
        Intent intent = getIntent();
        if (intent != null) {
            mVideoView.setUrl(getIntent().getStringExtra("sourceUrl"));
            mVideoView.setEnableAudioFocus(false);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(getIntent().getStringExtra("sourceTitle"), false);
            mVideoView.setVideoController(controller);
        }
    }

    private void inReturn() {
        // The back icon finishes the activity directly through this lambda.
        txtBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.video_detail_container:
            case R.id.ic_play_btn:
                // A tap on the cover plays the handed-over item at currentPosition and hides the
                // cover image, the container and the play button so the player shows.
                setIntentDataDetail(currentPosition, true);
                currVideoImg.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                icPlayBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the list row at pos in the header and plays it; any exception, such as a pos out of
     * range, is printed and the call does nothing more.
     */
    public void setDataDetail(int pos, boolean play) {
        try {
            HomeVoidBean current = videoInfoList.get(pos);
            execlTitles.setText(current.getTitle());
            up_vote.setText(current.getUpVote() + " 次观看");

            // bilibili 来源需先解析真实播放地址
            // A bilibili item with a source link needs its play URL resolved asynchronously; any
            // other item plays getLink directly.
            if (StringUtils.equals(current.getAuthor(), "bilibili") && !StringUtils.isEmpty(current.getSourceLink())) {
                // The key passed to BiliUtil joins videoId and id with an underscore, e.g. videoId
                // 12 and id 7 give "12_7".
                BiliUtil.getUrl(current.getVideoId() + "_" + current.getId(), current.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String playUrl) {
                        // The success callback may arrive off the main thread, so the player work
                        // is posted back to it with runOnUiThread.
                        runOnUiThread(() -> {
                            playVideo(current, playUrl, play);
                        });
                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(DetailsActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Items not from bilibili, or with no source link, play getLink as it is.
                playVideo(current, current.getLink(), play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same URL resolution as setDataDetail but reads the item from intentList and leaves
     * the header text as it is.
     */
    public void setIntentDataDetail(int pos, boolean play) {
        try {
            HomeVoidBean current = intentList.get(pos);
            if (StringUtils.equals(current.getAuthor(), "bilibili") && !StringUtils.isEmpty(current.getSourceLink())) {
                BiliUtil.getUrl(current.getVideoId() + "_" + current.getId(), current.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String playUrl) {
                        runOnUiThread(() -> {
                            playVideo(current, playUrl, play);
                        });
                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(DetailsActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                playVideo(current, current.getLink(), play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playVideo(HomeVoidBean data, String url, boolean play) {
        try {
            // Releasing first stops and frees the current playback so that the new URL starts on a
            // reset player, with a new controller titled from data.
            mVideoView.release();
            mVideoView.setUrl(url);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(data.getTitle(), false);
            mVideoView.setVideoController(controller);
            mVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
