/*
 * Plays a vertically paged video feed, one video per snapped page. The start index comes from the
 * intent; the list is fetched, rotated so that index becomes page 0, and page 0 plays after a
 * short delay. When scrolling settles on a different page, the old player is released and the new
 * page's video is resolved, either directly from its link or through BiliUtil for bilibili rows,
 * then played by playVideo. playingVideoView, controller and wrapper are shared across these
 * steps, and onBackPressed uses wrapper to leave fullscreen before closing.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.player.VideoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.TsVideoAdapter;
import com.mirilin.jile.utils.BiliUtil;
import com.mirilin.jile.utils.ResponseUtils;
import com.mirilin.jile.vips.HomeVoidBean;
import com.mirilin.jile.vips.RespVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TsVideoActivity extends AppCompatActivity {
    private RecyclerView rvTs;
    private ImageView ivBack;
    private View topBar;
    private LinearLayoutManager layoutManager;
    private TsVideoAdapter adapter;
    /**
     * Starts as the intent's index into the fetched rows. After the list is rotated, it becomes
     * the adapter position of the page in view.
     */
    private int currentPosition;
    /**
     * The single player in use; it is released when the page changes and when the activity is
     * destroyed.
     */
    private VideoView playingVideoView;
    private VideoView detailVideoView;
    private PagerSnapHelper snapHelper;
    private String TAG = TsVideoActivity.class.getSimpleName();
    private StandardVideoController controller;
    /**
     * Stays null until playVideo runs, and is reset to null on a page change until the next video
     * starts.
     */
    private ControlWrapper wrapper;

    /**
     * list backs the adapter and holds the rotated order; dataList keeps the rows in server order.
     */
    private List<HomeVoidBean> list = new ArrayList<>();
    private List<HomeVoidBean> dataList = new ArrayList<>();
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initStatusBar();
        setContentView( R.layout.activity_ts_video );
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        });
        rvTs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy ) {
                super.onScrolled( recyclerView, dx, dy );
            }

            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged( recyclerView, newState );
                // Only reacts once scrolling stops, when the snap helper has settled on exactly
                // one page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    View view = snapHelper.findSnapView(layoutManager);

                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    if (currentPosition != childAdapterPosition) {
                        // The previous player is released before the new one is looked up, so only
                        // one video plays at a time. Before the first page has played there is none.
                        if (playingVideoView != null) {
                            playingVideoView.release();
                        }
                        // Only BaseViewHolder rows carry the player view looked up below.
                        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                        if (childViewHolder instanceof BaseViewHolder) {
                            playingVideoView = ((BaseViewHolder) childViewHolder).findView(R.id.xml_dk);
                            //播放当前
                            controller = null;
                            wrapper = null;
                            // Clearing controller and wrapper first means Back simply finishes if
                            // the new video never starts.
                            setDataDetail( childAdapterPosition,true );
                        }
                    }
                    // Updated whether or not the page changed, so the next idle event compares
                    // against the page now in view.
                    currentPosition = childAdapterPosition;
                }
            }

        });
    }

    private void initData() {
        initIntentData();
        getVideoExtList("183931");
    }

    private void initView() {
        rvTs = findViewById( R.id.rv_ts );
        ivBack = findViewById( R.id.iv_ts_back );
        topBar = findViewById( R.id.topBar );
        initAdapter();

    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont (false).flymeOSStatusBarFontColor(R.color.white).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled( true );
        }
    }

    /**
     * Appends the fetched rows to dataList and fills list starting from currentPosition, wrapping
     * around. It then refreshes the adapter and schedules playback of page 0. A network error is
     * only logged and leaves the list empty.
     */
    public void getVideoExtList(String videoId) {
        try {
            ReqVideoExtBean reqBean = new ReqVideoExtBean();
            reqBean.setVideoId(videoId);
            reqBean.setAppId("girl_two");
            RequestGetVideo.geVideoExt(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:"+resp);
                    if (ResponseUtils.isSuccess(resp)){
                        RespVideoBean videoBean = new Gson().fromJson(resp, RespVideoBean.class);
                        dataList.addAll(videoBean.getRows());
                        if (currentPosition!=0){
                            // Rotation example: with 5 rows and currentPosition 2, list becomes
                            // rows 2, 3, 4, 0, 1.
                            for (int i = currentPosition; i < dataList.size(); i++) {
                                list.add( dataList.get( i ) );
                            }
                        for (int i = 0; i < currentPosition; i++) {
                            list.add( dataList.get( i ) );
                        }
                        // The row at currentPosition is now page 0, the page in view.
                        currentPosition = 0;
                    }else {
                        // With no start offset, the rows keep their server order.
                        list.addAll( dataList );
                        }
                        adapter.notifyDataSetChanged();
                        // playVideo looks the player up among laid-out views and does nothing when
                        // it is absent, so playback waits 600 ms after the refresh.
                        new Handler().postDelayed(()->{
                            //刷新后播放当前位置视频
                            setDataDetail( currentPosition ,true);
                        },600);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:"+e);
        }
    }

    /**
     * Resolves the playable URL for a row, then calls playVideo. Bilibili rows with a source link
     * go through BiliUtil, keyed by videoId and id joined with "_"; its success result is posted
     * back to the UI thread. Other rows play their link directly. An out-of-range position throws
     * inside the try and is only printed.
     */
    public void setDataDetail( int position, boolean isPlay) {
        try {
            HomeVoidBean homeVoidBean = list.get( position );
            if (StringUtils.equals( homeVoidBean.getAuthor(), "bilibili" ) && !StringUtils.isEmpty( homeVoidBean.getSourceLink() )){
                BiliUtil.getUrl(homeVoidBean.getVideoId()+"_"+homeVoidBean.getId() ,homeVoidBean.getSourceLink() , new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        runOnUiThread(()->{
                            playVideo(position,homeVoidBean,url,isPlay);
                        });
                    }
                    @Override
                    public void error(String message) {
                        Toast.makeText( TsVideoActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT ).show();
                    }
                });
            }else{
                String url = homeVoidBean.getLink();
                playVideo(position,homeVoidBean,url,isPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches a fresh StandardVideoController, titled with the row title, to the player at this
     * adapter position, and starts it. It does nothing if that position has no laid-out view.
     */
    public void playVideo(int position, HomeVoidBean homeVoidBean, String url, boolean isPlay) {

        playingVideoView = (VideoView)adapter.getViewByPosition( position,R.id.xml_dk );
        if (playingVideoView != null){
            // Releasing first resets any earlier playback on this recycled view before the new URL
            // is set.
            playingVideoView. release();
            playingVideoView.setUrl(url);
            controller = new StandardVideoController( this );
            controller.addDefaultControlComponent(homeVoidBean.getTitle(),false);
            controller.setMediaPlayer(playingVideoView);
             playingVideoView. setVideoController(controller);
            wrapper = new ControlWrapper(playingVideoView, controller);
            playingVideoView. start();
            // The cover image and spinner belong to the same row as the player.
            ImageView view = (ImageView) adapter.getViewByPosition( position,R.id.iv_video_bg );
            SpinKitView spinKitView = (SpinKitView) adapter.getViewByPosition( position,R.id.item_spin_kit );
            // The cover image and spinner show while preparing and hide once playback starts.
            // Other states leave them unchanged. It replaces the listener of an earlier play on
            // this recycled view.
            playingVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged( int playerState) {

                }

                @Override
                public void onPlayStateChanged( int playState) {
                    switch (playState) {
                        case VideoView.STATE_PREPARING:
                            view.setVisibility(View.VISIBLE);
                            spinKitView.setVisibility( View.VISIBLE );
                            break;
                        case VideoView.STATE_PLAYING:
                            view.setVisibility(View.GONE);
                            spinKitView.setVisibility( View.GONE );
                            break;
                    }
                }
            });


        }
    }

    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTs. setLayoutManager(layoutManager);
        adapter = new TsVideoAdapter(R.layout.item_ts, list);
        rvTs. setAdapter(adapter);
        snapHelper = new PagerSnapHelper();
        snapHelper. attachToRecyclerView(rvTs);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Defaults to 0, the first row, when the extra is missing.
        currentPosition=intent.getIntExtra("currentPosition",0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the last player so it does not keep playing after the screen closes.
        if (playingVideoView != null)
            playingVideoView.release();
    }

    @Override
    public void onBackPressed() {
        if(wrapper==null){
            finish();
        }else {
            if (wrapper.isFullScreen()) {
                wrapper.toggleFullScreen(this);
            } else {
                finish();
            }
        }
    }
}
