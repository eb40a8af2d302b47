/*
 * Shows a fixed vertical list of twenty-two three-line question-and-answer jokes built in code
 * each time the view is created. The entries are written into the fragment's list and handed to an
 * adapter with a single item layout; nothing is loaded from the network and the data and listener
 * hooks do no work.
 */
package com.mirilin.jile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.jile.R;
import com.mirilin.jile.adapter.WenDaAdapter;
import com.mirilin.jile.bean.WenDaBean;

import java.util.ArrayList;
import java.util.List;

public class WenDaFragment extends Fragment {

    private RecyclerView rv;
    private WenDaAdapter adapter;

    private String BASE_URL = "https://www.aishuoshuo.com/aiqing/21919.html";
    /**
     * Kept across view recreations of the same fragment, which is why it is cleared before being
     * filled.
     */
    private List<WenDaBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is set up before the data and listener hooks run, so they can rely on the list
        // and adapter being in place.
        View view = inflater.inflate(R.layout.fragment_wen_da, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.rv);
        // Vertical and not reversed, so entries appear top to bottom in the order they are added.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(linearLayoutManager);
        // Each entry passes three strings in this order: the opening line, the reply, and the
        // answer that closes the exchange. A view made again for this same fragment starts from an
        // empty list.
        list.clear();
        list.add(new WenDaBean("我喜欢昨天，今天和明天的你","为什么?","因为每天都有你"));
        list.add(new WenDaBean("你知道我喜欢你哪里吗?","不知道","我喜欢你在我脑海里"));
        list.add(new WenDaBean("我喜欢春夏秋冬四季","为什么?","因为季季都有你"));
        list.add(new WenDaBean("最近总是打喷嚏","为什么?","因为每天都有你"));
        list.add(new WenDaBean("为什么总是感觉打喷嚏?","身体不好?","因为总是对你感冒啊"));
        list.add(new WenDaBean("最近总是做梦","什么梦?","做什么梦不重要啦，关键是梦里总是有你"));
        list.add(new WenDaBean("你喜欢什么颜色","粉色","不，是我喜欢的颜色"));
        list.add(new WenDaBean("你喜欢吹口提琴吗?","不喜欢","那你怎么吹动了我的心"));
        list.add(new WenDaBean("最近不想吃饭了","为什么","因为你是我的菜啊"));
        list.add(new WenDaBean("你手机里有高德、百度、谷歌软件吗?","有啊","那怎么才能找到导航到你心里的那条路"));
        list.add(new WenDaBean("不知道为什么，总感觉我们似曾相识","什么意思?","肯定是我上辈子忘记喝孟婆汤了，不然怎么牢牢记住了你的样子"));
        list.add(new WenDaBean("世界上分两种人，男人和女人，而你不在此列","那我在","你在我的女人之列"));
        list.add(new WenDaBean("我觉得爱一个人不是长长久久","那是","是想和你此刻拥有"));
        list.add(new WenDaBean("我不相信爱情的小船说翻就翻","那你相信?","我相信我们爱情的巨轮说走就走"));
        list.add(new WenDaBean("我爱你，如果你不爱我，那就。。。。","那就怎么样?","那就请你把前面三个字还给我吧"));
        list.add(new WenDaBean("想问你一个问题：你钱包丢了该怎么办?","报警啊","不，你抱紧我就可以了"));
        list.add(new WenDaBean("我想跟你说个事","什么?","我知道\n\n爱一个人不容易\n\n你爱上一个人也不简单\n\n啊猫啊狗的人多了，你会感到厌烦\n\n所以我下了很大的决心才把我想说的话藏在了这些句子的开头"));
        list.add(new WenDaBean("我特别喜欢26个英文一个","什么?","就是我喜欢的那个u(you)"));
        list.add(new WenDaBean("我眼睛有点模糊了","怎么了?","一闭上眼，全是你"));
        list.add(new WenDaBean("我想变成我们头顶的这片天空","为什么?","因为一抬头你就可以看见我"));
        list.add(new WenDaBean("亚里士多德曾经说过：给我一个支点，我可以撬动地球","所以你要去撬动地球吗?","不，我想撬动你的心"));
        list.add(new WenDaBean("哎，感觉我自己最近变胖了","你不是很瘦的吗?","因为心里装下了一个你啊"));
        // The adapter is built after the list is filled, so it starts with all entries and needs
        // no later update.
        adapter = new WenDaAdapter(R.layout.item_wenda,list);
        rv.setAdapter(adapter);
    }

    private void initData() {
    }

    private void initListen() {
    }
}
