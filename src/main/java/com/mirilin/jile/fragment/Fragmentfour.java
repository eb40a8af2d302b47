/*
 * Fills a one-column list of case videos in two network steps: an ad-list request with a code
 * returns a category id, then video pages for that id are fetched and shown through the adapter.
 * Scrolling to the last item asks for the next page while an earlier next-page request is not
 * outstanding and pages remain. The paging fields and the video list are shared between the scroll
 * listener and the response callbacks. Tapping an item opens a detail screen with that entry's
 * fields.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.mirilin.jile.R;
import com.mirilin.jile.activity.AnliXiangqiActivity;
import com.mirilin.jile.adapter.DetailsAdapter;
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

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class Fragmentfour extends Fragment {

    private String TAG = "FragmentFour";
    private PromptDialog promptDialog;
    private TextView table_tv;
    private ImageView table_image;
    private RecyclerView anli_recycler;
    private DetailsAdapter adapter;

    /**
     * Empty until the ad-list answer supplies an items id; the first page and every later page are
     * requested with it.
     */
    private String categoryId = "";
    /**
     * Pages are counted from 1; page 1 replaces the list and later pages append to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Starts at 1 so that no next page is asked for before the first answer sets the real count.
     */
    private int totalPage = 1;
    /**
     * True when no next-page request is outstanding; the scroll listener checks it before asking
     * for more.
     */
    private boolean loadFlag = true;
    /**
     * Limits the "no more data" prompt from scrolling to one showing, since nothing sets it back
     * to true.
     */
    private boolean showMore = true;
    private List<HomeVoidBean> videoInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False for attachToRoot because the fragment's view is attached by the fragment manager,
        // not here.
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        table_tv = view.findViewById(R.id.table_tv);
        table_image = view.findViewById(R.id.table_image);
        anli_recycler = view.findViewById(R.id.anli_recycler);
        table_tv.setText("案例");
        table_image.setVisibility(View.GONE);
        promptDialog = new PromptDialog(getActivity());
        // Starts the load chain: only the answer to this ad-list request yields the category id
        // that the first video page needs.
        setDataList("girl_anli");
        // A span count of 1 makes the grid a single column, so the last visible position below is
        // also the last row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        anli_recycler.setLayoutManager(gridLayoutManager);
        adapter = new DetailsAdapter(getActivity(),videoInfoList);
        anli_recycler.setAdapter(adapter);
        anli_recycler.setHasFixedSize(true);
        anli_recycler.setNestedScrollingEnabled(false);
        anli_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Fires only when the final loaded item is visible, e.g. with 10 items the last
                // visible position must be 9; position 0 is excluded, so a one-item list never
                // triggers paging.
                if (lastItemPosition > 0 && (lastItemPosition+1) == videoInfoList.size()) {
                    // Example: with totalPage 3 and pageIndex 2, page 3 is requested; at pageIndex
                    // 3 the else branch runs instead.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        setCourseVideoList(categoryId);
                        // Cleared after the request is issued so that further scroll events do not
                        // request the same page again, until its answer or its network error.
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });
        adapter.setOnItemClickListener(position -> {
            try {
                openDetail(position);
            } catch (Exception e){
                openDetail(position);
                e.printStackTrace();
            }
        });
    }

    public void setDataList(String code) {
        ReqGetAdListBean bean = new ReqGetAdListBean();
        bean.setCode(code);
        bean.setAppId("girl_two");
        try {
            RequestGetAdList.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        Gson gson = new Gson();
                        RespAdBean bean = gson.fromJson(realResponse, RespAdBean.class);
                        // A code of "0" marks success; any other answer leaves the list empty.
                        if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                            AdBean dto = bean.getData();
                            if (EmptyUtils.isNotEmpty(dto.getItemsId())) {
                                categoryId = dto.getItemsId();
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
     * 加载视频数据
     *
     * @param categoryId 作为参数和栏目id进行关联
     */
    public void setCourseVideoList(String categoryId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setAppId("girl_two");
            bean.setCategoryId(categoryId);
            bean.setPageSize(String.valueOf(pageSize));
            bean.setPageIndex(String.valueOf(pageIndex));
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    // A failed next page is asked for again at the next scroll to the end.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    Log.d(TAG, "返回:" + realResponse);
                    RespVideoBean videoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                    if (videoBean != null && "0".equals(videoBean.getCode())) {
                        // The total is read only from page 1, so later pages keep the first page
                        // count.
                        if (EmptyUtils.isNotEmpty(videoBean.getTotal()) && pageIndex == 1) {
                            total = Integer.valueOf(videoBean.getTotal());
                            // Rounds up: a total of 23 with pageSize 10 gives 2 + 1 = 3 pages; a
                            // total of 20 gives exactly 2.
                            totalPage = (total / pageSize) + ((total % pageSize > 0) ? 1 : 0);
                        }
                        loadFlag = true;
                        if (videoBean.getRows() != null) {
                            if (pageIndex == 1) {
                                // openDetail reads from videoInfoList by position, so it must hold
                                // the same rows in the same order as the adapter.
                                videoInfoList = videoBean.getRows();
                                adapter.updateData(videoBean.getRows());
                            } else {
                                videoInfoList.addAll(videoBean.getRows());
                                adapter.addData(videoBean.getRows());
                            }
                        }
                    } else {
                        // Also shown when the answer has a code other than "0", not only when
                        // pages run out.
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
     * Passes the tapped entry's link, cover, title, up-vote count, duration and category id as
     * extras under fixed keys, plus a fixed page title.
     */
    private void openDetail(int position){
        Intent intent = new Intent(getActivity(), AnliXiangqiActivity.class);
        HomeVoidBean homeVoidBean = videoInfoList.get(position);
        intent.putExtra("sourceUrl", homeVoidBean.getLink());
        intent.putExtra("coverImage", homeVoidBean.getCoverImage());
        intent.putExtra("sourceTitle", homeVoidBean.getTitle());
        intent.putExtra("sourceViews", homeVoidBean.getUpVote());
        intent.putExtra("sourceDuration", homeVoidBean.getDuration());
        intent.putExtra("sourceItemId", homeVoidBean.getCategoryId());
        intent.putExtra("title","案例详情");
        startActivity(intent);
    }
}
