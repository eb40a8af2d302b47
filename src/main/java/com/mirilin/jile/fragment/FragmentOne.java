/*
 * Builds a home screen that routes taps to other activities and shows two rotating text cards.
 * onCreateView inflates the layout, then calls initView, initData and initListen in that order:
 * the later steps use the view fields the first one sets, and the listeners need the lists already
 * filled. Five cards open LiaoTianActivity with their index, 0 to 4, as the "flag" extra. Cards
 * two to five are gated by InitAdConfig and ResponseUtils. Each text card keeps its own cursor,
 * which the "again" button advances and the copy button reads through the shown text.
 */
package com.mirilin.jile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.mirilin.jile.R;
import com.mirilin.jile.activity.LiaoTianActivity;
import com.mirilin.jile.activity.NoVipActivity;
import com.mirilin.jile.activity.SearchActivity;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.utils.CopyLinkTextHelper;
import com.mirilin.jile.utils.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View fields stay null until initView runs inside onCreateView, so no listener or data step can
 * run before it.
 */
public class FragmentOne extends Fragment {
    private CardView cv1;
    private CardView cv2;
    private CardView cv3;
    private CardView cv4;
    private CardView cv5;
    private TextView tvCopy1;
    private TextView tvCopy2;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvAgain1;
    private TextView tvAgain2;
    /**
     * Starts at -1 and is set to the tapped card's index, 0 to 4, just before the chat intent is
     * built. It is only read as that intent's extra.
     */
    private int flag = -1;
    /**
     * Each list gets exactly twenty entries in initData. The wrap-around in the "again" listeners
     * is written for that size.
     */
    private List<String> list1 = new ArrayList<>();
    private List<String> list2 = new ArrayList<>();
    /**
     * Cursors start at 0, so each card first shows its list's first entry. They are never reset,
     * so the shown entry survives later taps until the next wrap.
     */
    private int currentPosition1 = 0;
    private int currentPosition2 = 0;
    private LinearLayout llSearch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragmentone, container, false);
        // Order matters: initData writes into tvContent1/2 and initListen calls setOnClickListener
        // on the fields, so either would throw NullPointerException if it ran before initView.
        initView(view);
        initData();
        initListen();
        return view;
    }

    private void initListen() {
        // Card one is never gated: any user goes straight to the chat screen with flag 0.
        cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 0;
                startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
            }
        });
        cv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the pay flag off, every user passes. With it on, only VIP users reach the
                // chat. Others are sent to NoVipActivity with no extra, and flag keeps its
                // previous value.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()){
                        flag = 1;
                        startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                    }else {
                        startActivity(new Intent(requireActivity(), NoVipActivity.class));
                    }
                } else {
                    flag = 1;
                    startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                }
            }
        });
        cv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as card two, passing flag 2 on success.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()){
                        flag = 2;
                        startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                    }else {
                        startActivity(new Intent(requireActivity(), NoVipActivity.class));
                    }
                } else {
                    flag = 2;
                    startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                }
            }
        });
        cv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate, passing flag 3.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()){
                        flag = 3;
                        startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                    }else {
                        startActivity(new Intent(requireActivity(), NoVipActivity.class));
                    }
                } else {
                    flag = 3;
                    startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                }
            }
        });
        cv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate, passing flag 4.
                if (InitAdConfig.isOpenPayFlag()) {
                    if (ResponseUtils.isVipUser()){
                        flag = 4;
                        startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                    }else {
                        startActivity(new Intent(requireActivity(), NoVipActivity.class));
                    }
                } else {
                    flag = 4;
                    startActivity(new Intent(requireActivity(), LiaoTianActivity.class).putExtra("flag", flag));
                }
            }
        });
        tvAgain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advances and wraps at the last index: from 5 the cursor goes to 6, and from 19
                // it goes back to 0. The limit 19 is fixed. If list1 held fewer than twenty
                // entries, get would throw IndexOutOfBoundsException, and any entries past twenty
                // would never be shown.
                if (currentPosition1 < 19) {
                    currentPosition1++;
                } else {
                    currentPosition1 = 0;
                }
                tvContent1.setText(list1.get(currentPosition1));
            }
        });
        tvAgain2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle as the first card but on list2 with its own cursor, so the two cards
                // rotate independently.
                if (currentPosition2 < 19) {
                    currentPosition2++;
                } else {
                    currentPosition2 = 0;
                }
                tvContent2.setText(list2.get(currentPosition2));
            }
        });
        tvCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text the card shows at this moment, which tapping tvAgain1 may have
                // changed.
                CopyLinkTextHelper.getInstance(getContext()).copyText(tvContent1.getText().toString());
                // Confirms the copy with a short toast. It shows whatever copyText did, since that
                // method's result is not checked.
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        tvCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the TextView rather than list2, so it copies exactly what the second card
                // shows now.
                CopyLinkTextHelper.getInstance(getContext()).copyText(tvContent2.getText().toString());
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search entry is not gated by the pay flag or VIP status.
                startActivity(new Intent(requireActivity(),SearchActivity.class));
            }
        });
    }

    /**
     * Fills both lists in display order; the cursors index into this order. It ends by showing the
     * entry at each cursor, so the cards have text before any tap.
     */
    private void initData() {
        list1.add("如果有一天我说想你了，不是这天我想你了，而是这天我憋不住了。");
        list1.add("我所有的情绪你都得受着，毕竟你承包了我所有的喜怒哀乐，你说你得多重要啊");
        list1.add("因喜欢你，借着你的光，瞧见了从未见过的世界。");
        list1.add("想把今天的白云寄给你，想把今天的皑皑白雪寄给你，想把我寄给你。");
        list1.add("见山是深情伟岸，见海是热情澎湃，见花见草信他们皆有故事，唯独见了你，山川沉默，海面静谧，花鸟鱼虫被光与尘凝固，世界万籁俱寂，只剩下你啊");
        list1.add("我一直都觉得，我应该是个合格的恋人，温柔大方善解人意的事情信手拈来，但是一不小心太喜欢你了，所以一切都搞砸了，我成了幼稚又小心眼嫉妒心爆棚的讨厌鬼。");
        list1.add("“有一句话，我只问一次，以后都不会再问了，为什么会是我？”“答案很长，我准备用一生来回答，你准备好要听了吗？”");
        list1.add("喜欢我望向别处时你落在我身上的目光");
        list1.add("能让我狂奔的 ，除了大雨就只有你了");
        list1.add("温柔的魔力怎么能这么大呢？他什么都不用做，光是站在那里让我远远看着，我就觉得来一趟人间超级值得。");
        list1.add("我遇见你。我记住你。这座城市天生适合恋爱，你的灵魂天生适合我。");
        list1.add("你是我唯一褪去新鲜感后还能心动的人");
        list1.add("在我面前，你永远无过失。");
        list1.add("星尘是宇宙的披风，而你是宇宙中最美好的生命体");
        list1.add("你看，耳机是一对，我们也是一对");
        list1.add("想见你所以来了\n——Super junior李东海 李赫宰");
        list1.add("想在你的眼睛里坠落");
        list1.add("只要每次一想到你，生命便充满了意义。");
        list1.add("是我隔音效果太好，否则你一定会听到我怦怦的心跳声，隔着三千棵树，六百条河");
        list1.add("从来不偷东西的你，却爱偷笑 于是从来不偷东西的我 便学会了偷看");
        list2.add("做饭做家务怕老婆，爱你的三大特征我都有");
        list2.add("你上过非诚勿扰？不然为什么这么像我的心动女生");
        list2.add("你是我跑完五千米，还想拥抱的人");
        list2.add("如果你不怕麻烦的话，可以麻烦喜欢我一下吗？");
        list2.add("做什么都十拿九稳，就差你一吻");
        list2.add("大年三十晚上的鞭炮再响，也没有我想你那么想");
        list2.add("你知道你和星星的区别吗？星星点亮了黑夜，而你点亮了我的心");
        list2.add("找到一个比你更重要的人真的是太难了");
        list2.add("身体很好，可以扛米袋子，扛煤气罐，可就是扛不住想你。");
        list2.add("我手上划了一道口子你也划一条吧 这样咱俩就是两口子了");
        list2.add("想试试我的草莓味唇膏吗？");
        list2.add("你闻到什么味道了吗？没有啊，怎么你一出来空气都是甜的了。");
        list2.add("你这种人，我除了恋爱跟你也没什么好谈的。");
        list2.add("给你一支口红，以后每天还我一点就好了");
        list2.add("即使我再张牙舞爪，蛮不讲理，希望我在你眼里依然是最好的宝贝。");
        list2.add("你喜欢喝水吗？那你已经喜欢上70%的我了。");
        list2.add("你知道五氧化二磷被氧化前是什么样子嘛，什么样子？五二磷。");
        list2.add("最近有谣言说我喜欢你，我要澄清一下，那不是谣言。");
        list2.add("别让我看见你，不然我见你一次，就喜欢你一次。");
        list2.add("我爱你就是这样的不讲道理");
        // Both cursors are 0 here, so the first entry of each list is displayed.
        tvContent1.setText(list1.get(currentPosition1));
        tvContent2.setText(list2.get(currentPosition2));
    }

    /**
     * Binds every widget from the inflated layout. findViewById returns null for an id the layout
     * lacks, which would make the later setText or setOnClickListener calls throw.
     */
    private void initView(View view) {
        cv1 = view.findViewById(R.id.cv1);
        cv2 = view.findViewById(R.id.cv2);
        cv3 = view.findViewById(R.id.cv3);
        cv4 = view.findViewById(R.id.cv4);
        cv5 = view.findViewById(R.id.cv5);
        tvCopy1 = view.findViewById(R.id.tv_copy1);
        tvCopy2 = view.findViewById(R.id.tv_copy2);
        tvContent1 = view.findViewById(R.id.tv_content1);
        tvContent2 = view.findViewById(R.id.tv_content2);
        // The "again" buttons use the ids tv_zailai1 and tv_zailai2 even though their fields are
        // named tvAgain1 and tvAgain2.
        tvAgain1 = view.findViewById(R.id.tv_zailai1);
        tvAgain2 = view.findViewById(R.id.tv_zailai2);
        llSearch = view.findViewById(R.id.ll_search);
    }
}
