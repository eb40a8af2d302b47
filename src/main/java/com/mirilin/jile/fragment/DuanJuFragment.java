/*
 * Shows a vertical list of four hard-coded article cards and opens DuanJuActivity for the tapped
 * card. onCreateView inflates the layout, initView refills the shared list and attaches a new
 * adapter, and initListen registers the click handler. initListen uses the adapter that initView
 * creates, so it must run after it. A click passes the bean at that position, and the position
 * itself, as extras.
 */
package com.mirilin.jile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirilin.jile.R;
import com.mirilin.jile.activity.DuanJuActivity;
import com.mirilin.jile.adapter.DuanJuAdapter;
import com.mirilin.jile.bean.DuanJuBean;

import java.util.ArrayList;
import java.util.List;

public class DuanJuFragment extends Fragment {

    private RecyclerView rv;
    private DuanJuAdapter adapter;
    /**
     * The adapter and the click handler share this one list, so an adapter position indexes the
     * same entry in both.
     */
    private List<DuanJuBean> list = new ArrayList<>();
    private String BASE_URL = "http://www.lovenotes.example/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_duan_ju, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initListen() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // list.get(position) holds only while list and adapter stay in step; with four
                // entries, positions run 0 to 3.
                startActivity(new Intent(requireActivity(), DuanJuActivity.class).putExtra("bean", list.get(position)).putExtra("position", position));
            }
        });
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);

        // A view made again for this same fragment starts from an empty list.
        list.clear();
        list.add(new DuanJuBean("文艺深情的情话", "admin", "1年前 (2022-03-28)", "776", "你总说这个城市风很大，孤独的人晚回家。我不会说什么浪漫情话，只想带你回家。要不要接受我这个甜蜜的麻烦。比起成为更好的人，我比较想成为你的人。喜欢你，大概就是在心里放弃了一千次，只要你回头一次，我就会燃..."));
        list.add(new DuanJuBean("文艺深情让人心动的情话！适合撩人", "admin", "1年前 (2022-03-28)", "743", "我想和你，始于初见，止于终老。我喜欢你就像夸父逐日、精卫填海，为达目的至死不渝。愿未来所有的好时光都有你相伴，愿情话终有主，你我不再孤独。车马很慢，阳光很暖，你很好看。关于你，千军万马，四海潮生，你一..."));
        list.add(new DuanJuBean("七夕节情话最暖心短句", "admin", "1年前 (2022-03-28)", "716", "假如你是一棵仙人掌，我也愿意忍受所有的疼痛来抱着你。如果你愿意，我就钟爱你，如果你不愿意，我就单相思，你愿意吗？ 传送的是深深问候，收到的是温暖心底，看到的是丝丝惦念，不见的是无尽牵挂，打开..."));
        list.add(new DuanJuBean("村上春树经典情话", "admin", "1年前 (2022-03-28)", "788", "欢迎使用Z-Blog，这是程序自动生成的文章，您可以删除或是编辑它:)系统生成了一个留言本和一篇《欢迎使用Z-BlogPHP！》，祝您使用愉快！..."));

        // Each view creation builds a new adapter around the same list object that was just
        // refilled.
        adapter = new DuanJuAdapter(R.layout.item_duan_ju, list);

        rv.setAdapter(adapter);
    }

    /**
     * Empty, so nothing is loaded beyond the entries set in initView.
     */
    private void initData() {

    }
}
