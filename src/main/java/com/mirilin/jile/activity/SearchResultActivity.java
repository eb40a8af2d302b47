/*
 * Builds lists of canned text entries and shows the one category whose keyword matches the query
 * passed in the launching intent. onCreate styles the status bar, inflates the layout and wires
 * the RecyclerView with an adapter that starts empty. It then fills seven hard-coded category
 * lists, picks one category by matching single characters, and only after that attaches the click
 * handlers. The chosen category index is kept in a field, so the item-click handler can find the
 * same list the adapter is showing and forward the tapped entry to ShowResultActivity. When
 * nothing matches, the adapter keeps its empty list and the empty-view layout is displayed.
 */
package com.mirilin.jile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.adapter.ResultAdapter;
import com.mirilin.jile.bean.ResultBean;
import com.mirilin.jile.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all result data in memory: each instance builds its lists from scratch in initData, and
 * nothing is read from storage or the network.
 */
public class SearchResultActivity extends AppCompatActivity {

    /**
     * Back arrow from the layout; its click listener in initListen finishes the activity.
     */
    private ImageView ivBack;
    private RecyclerView rv;
    /**
     * Empty list handed to the adapter when it is built; no code here ever adds to it, so it only
     * gives the RecyclerView something to bind until setList swaps in a category list.
     */
    private List<ResultBean> list = new ArrayList<>();
    /**
     * Created in initView, filled in initData through setList and given its click listener in
     * initListen, which is why onCreate calls those methods in that order.
     */
    private ResultAdapter adapter;
    /**
     * Raw query text from the intent; only which characters it contains matters for matching, not
     * their order, repetition or the query's length.
     */
    private String searchName;
    private View statusBar;
    /**
     * One list per keyword in arr: list1 belongs to arr[0], list2 to arr[1] and so on, up to list7
     * for arr[6]. They are instance fields created empty with each activity, so recreating the
     * screen starts from fresh lists and initData does not duplicate entries.
     */
    private List<ResultBean> list1 = new ArrayList<>();
    private List<ResultBean> list2 = new ArrayList<>();
    private List<ResultBean> list3 = new ArrayList<>();
    private List<ResultBean> list4 = new ArrayList<>();
    private List<ResultBean> list5 = new ArrayList<>();
    private List<ResultBean> list6 = new ArrayList<>();
    private List<ResultBean> list7 = new ArrayList<>();
    /**
     * Search keywords whose array position is the category index: a hit on arr[i] sets pipeiIndex
     * to i, and both switches in this class turn that into list(i+1). A new keyword needs its own
     * list plus a case in both switches; otherwise a match on it shows nothing and clicks do
     * nothing.
     */
    private String[] arr = {"浪漫", "撩妹", "高级", "520", "表白", "打情骂俏", "情人节"};
    /**
     * Index of the last keyword that matched, or -1 when no keyword character occurs in the query.
     * It is written only in initData, before the click listener is registered, so the listener
     * reads the same index that chose the displayed list.
     */
    private int pipeiIndex = -1;

    /**
     * Setup order matters: initView creates the adapter, and both initData's setList call and
     * initListen's listener registration use it, so moving either before initView would
     * dereference a null adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Inflates the layout that contains status_bar, iv_back and rv; every findViewById in
        // initView depends on this call having run first.
        setContentView(R.layout.activity_search_result);
        initView();
        initData();
        initListen();
    }

    /**
     * Registers the row-click and back-button listeners; it relies on initView having assigned
     * adapter and ivBack, and on initData having settled pipeiIndex.
     */
    private void initListen() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // position is the adapter position of the tapped row; it is used to index the list
            // chosen by pipeiIndex rather than to read the adapter parameter's data.
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Maps the stored category index back to its list and sends the entry at the
                // clicked position as the "bean" extra. This lines up because setList gave the
                // adapter that very list and no header is added, so row n is element n of the
                // chosen list. For pipeiIndex -1 no case matches, but the list is then empty and
                // has no rows to tap.
                switch (pipeiIndex) {
                    case 0:
                        // Example: the query matched arr[0], so pipeiIndex is 0, and tapping the
                        // third row sends list1.get(2), the third entry appended in initData. This
                        // putExtra overload compiles only because ResultBean is Serializable or
                        // Parcelable.
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list1.get(position)));
                        break;
                    case 1:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list2.get(position)));
                        break;
                    case 2:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list3.get(position)));
                        break;
                    case 3:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list4.get(position)));
                        break;
                    case 4:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list5.get(position)));
                        break;
                    case 5:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list6.get(position)));
                        break;
                    case 6:
                        startActivity(new Intent(SearchResultActivity.this, ShowResultActivity.class).putExtra("bean",list7.get(position)));
                        break;
                }
            }
        });

        // Closes this screen with finish(), returning to whatever activity started it; no result
        // is set for the caller.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Appends the hard-coded entries, then reads the query and selects a category. Each ResultBean
     * gets an image resource, a headline, a date-time string, a category label and a multi-line
     * body whose lines are joined with \n and indented with full-width spaces. Every category list
     * receives exactly four entries, so a matched search always shows four rows.
     */
    private void initData() {

       // 浪漫数据
        list1.add(new ResultBean(R.drawable.langman,"送给初恋的甜蜜浪漫的表白情话","2022-09-21 21:06","撩妹情话","　　1、想和你一路去看春夏秋冬，立足在长满青苔的石阶和方才下过雨的小径，看尽凡间有没有，而后养一只猫，猫是你的，我也是你的！\n" +
                "　　2、 我稀饭你，像你的眉眼不可，像你的性格不可，不是你不可。\n" +
                "　　3、看着他人都是手牵动手秀恩爱，而我却总或是一片面孑立单的，不是不有望能够早点找到工具，不过老是遇不到阿谁对的人。\n" +
                "　　4、小心爱，你晓得吗，你在我内心的地位，连我本人都妒忌。\n" +
                "　　5、不要太乖，不想做的事能够回绝，做不到的事不消牵强，不稀饭的话装作没听见。人生不是用来奉迎他人的，而是要善待本人。\n" +
                "　　6、 即使相思入骨，即使山穷水尽，我也待你眉眼如初光阴仍旧。\n" +
                "　　7、 碰见你，是我平生的走运，稀饭你，是我做过非常好的事。\n" +
                "　　8、青山不足你眉长，水清不似你目澈，跨过山川几场雨，我平生只有一个你。\n" +
                "　　9、在恋爱的天下里，我一无全部，也全无所闻，在情愫的小站里，我愿你是第一名来客，也是始终的主人，伴着我宠着我；平生一世。\n" +
                "　　10、非常美的不是斜阳，而是斜阳下同你一路走过的韶光。\n"));
        // Rows appear in the order entries are appended here; reordering these calls changes which
        // entry a given row position opens.
        list1.add(new ResultBean(R.drawable.langman,"心动满分的超甜情话，甜度100%","2022-09-22 21:10","浪漫情话","　　两个心愿:你在身边，在你身边。\n" +
                "　　你是我散落在人间的日常，三三两两。\n" +
                "　　总有些惊奇的际遇，比方说当我遇见你。\n" +
                "　　从今以后，风筝有风，海豚有海，你有我。\n" +
                "　　他书写的人生是我爱的故事。\n" +
                "　　山海有你，不怕千里。\n" +
                "　　我喜欢你，胜于昨日，略匮明朝。\n" +
                "　　时间最美的地方，就是让你我成为了我们。\n" +
                "　　岁月为笔，相思为墨，字里行间全是你。\n" +
                "　　念你冷暖，知你悲欢。\n" +
                "　　山野千里，你是我藏在微风中的欢喜。\n" +
                "　　爱你，是我终身浪漫的开始。\n" +
                "　　说不出来为什么爱你，但我知道，你就是我不爱别人的理由。\n" +
                "　　我没有很好，你不嫌弃就好。你不用多好，我喜欢就好。"));
        list1.add(new ResultBean(R.drawable.langman,"戳中你的心坎的浪漫情话 高情商的撩人句子","2022-09-17 21:55","撩妹情话","　　1、愿你是道光，我愿成为追光者\n" +
                "　　2、世界并不会对你温柔以待，上帝也不会对你特殊照顾，但我会。\n" +
                "　　3、你的笑抵过了风霜，是我遇见最美的太阳。\n" +
                "　　4、入目无别人，四下皆是你。\n" +
                "　　5、星星都睡着了，再悄悄想你一下吧。\n" +
                "　　6、谢谢你的微笑，曾经慌乱过我的年华。\n" +
                "　　7、喜欢一个人藏不住的，捂住了嘴巴，还会从眼睛里跑出来。"));
        // Body text is kept exactly as written, quote marks and numbering included, and is passed
        // unchanged to the adapter and, on click, to ShowResultActivity.
        list1.add(new ResultBean(R.drawable.langman,"表白情话 | 浪漫的不是四季 而是你在我身边","2022-05-20 19:41","撩妹情话","　1.“草木有阳光和水，风筝有清风和绳，我有余生和你”\n" +
                "　　2.“想钻进你怀里一起看星星，在漫天星空下吻你的眼睛”\n" +
                "　　3.“想在山野间追风 看黄昏与黎明 只想每个落日身边都有你”\n" +
                "　　4.“浪漫的不是四季 而是你在我身边”\n" +
                "　　5.“既然都要老 不如一起吧”\n" +
                "　　6.“你说今晚的月亮很美 我嘴角上扬 眼睛还是没有看月亮”\n" +
                "　　7.“我一向看人很准的，你这个人，一看就知道是我的人”\n" +
                "　　8.“你是我年复一年日复一日无法终止的梦”\n" +
                "　　9.“善有善报，恶有恶报，你有我抱”\n" +
                "　　10.“我们还年轻，除了恋爱还有好多事要做”"));

        //撩妹数据
        list2.add(new ResultBean(R.drawable.liaomei,"那些霸气侧漏的情话，这撩妹技能我给满分！","2022-11-12 20:30","撩妹情话","　1\n" +
                "　　姑娘 我有场恋爱想跟你谈谈\n" +
                "　　2\n" +
                "　　走，请你结个婚，钱我出～\n" +
                "　　3\n" +
                "　　你之所以不幸福是因为你爱的人不是我\n" +
                "　　4\n" +
                "　　我现在的老公 在谈恋爱的时候 就告诉我说。以后只有我能欺负你。我能欺负你 也能好好爱你 你开不开心\n" +
                "都有我陪着你\n" +
                "　　5\n" +
                "　　我有一条祖传的染色体想送给你。\n" +
                "　　6\n" +
                "　　某人说“我就这么惯着你，看以后除了我谁还敢勾搭你！”\n" +
                "　　7\n" +
                "　　“老公，我们剪刀石头布，输的洗碗” “我输了”\n" +
                "　　8\n" +
                "　　男朋友生病了不能喝酒，我说没事，以后你的酒被我承包了，没错，我其实是窃喜的\n" +
                "　　9\n" +
                "　　想我这么瞎的人可不多，你珍惜着点\n" +
                "　　10\n" +
                "　　吵架时我问男票“你咋不上天呐！” 我男票突然趴我身上大喊“上了啊，你就是我的天！”莫名的不生气\n" +
                "了 还感觉自己好霸气\n" +
                "　　11\n" +
                "　　家里存折、保险箱差一个女主人。\n" +
                "　　12\n" +
                "　　掐指一算，少年你命中缺我~"));
        list2.add(new ResultBean(R.drawable.liaomei,"简短精辟的撩妹情话，别有一番滋味","2022-10-28 21:33","撩妹情话","　　一.你知道我想变成什么样的人吗？变成你的人。\n" +
                "　　二.你最近是不是又胖了？为什么你在我心里的分量越来越重了呢？\n" +
                "　　三.如果生活很苦的话，你要不要住进我甜甜的心中。\n" +
                "　　四.如果你不怕麻烦的话，可以麻烦喜欢我一下吗？\n" +
                "　　五.你是不是迷路了，不然你怎么在我心里出不去？\n" +
                "　　六.做梦时，我们距离非常遥远。醒来时，我们在彼此的视野里取暖。\n" +
                "　　七.我感觉你的存在就像空气一样。什么意思？没有你活着我活不下去。\n" +
                "　　八.甜有100种方式，吃糖，蛋糕，还有每天98次的想你。\n" +
                "　　九.陌上人如玉，公子世无双。\n" +
                "　　十.我寻了半生的春天，你一笑，便是了。\n"));
        list2.add(new ResultBean(R.drawable.liaomei,"20句撩妹情话 情场高手必杀技","2022-06-29 20:21","撩妹情话","　　1、没什么特别的事，只想听听你的声音。\n" +
                "　　2、即使你不爱我，我会一生保护你。\n" +
                "　　3、给我一点时间，我会尽快和她分手。放心，我会给你名分。\n" +
                "　　4、你是我最初也是最后爱的人。\n" +
                "　　5、只要你一直在我身边，其他东西不再重要。\n" +
                "　　6、你是我最后的一个女人。\n" +
                "　　7、和你一起，总会令我忘记时间存在。\n" +
                "　　8、我会跟你结婚的。\n" +
                "　　9、现在能够见面多好呢!\n" +
                "　　10、不管将来发生什么事，你变成什么样子，依旧是我最爱的人。\n"));
        list2.add(new ResultBean(R.drawable.liaomei,"甜到炸的表白情话，女生都喜欢，撩妹新技能get!","2022-03-19 10:31","撩妹情话","　　1.宝贝：最近我牙齿疼，因为常常晚上想你，那感觉太甜蜜了，会蛀牙。\n" +
                "　　2.不懂心动，只是看到你好看的眉眼，就好像看过了万水千山。\n" +
                "　　3.好想从现在开始抱著你，紧紧的抱著你，一直走到上帝面前。\n" +
                "　　4.茫茫人海中，相识了你，是一种缘份，只希望用我的真诚，换取你的真情。\n" +
                "　　6.每想你一次，天上就多一颗星星，于是，有了银河系。\n" +
                "　　7.梦里有你，香甜无比；心里有你，充实无比；身边有你，幸福无比。\n" +
                "　　8.你的名字只有两个字，虽构不成一句话，但已经装满了我的心。\n" +
                "　　9.你可知我百年的孤寂只为你一人守候千夜的恋歌只为你一人而唱。\n" +
                "　　10.你是我温暖的手套，冰冷的啤酒，带着阳光味道的衬衫，日复一日的梦想。"));


        //高级数据
        list3.add(new ResultBean(R.drawable.gaoji,"21句高级情话，撩的她心荡漾！","2023-01-10 11:31","经典情话 ","　　01\n" + "　　我一直想从你的窗子里看月亮。\n" + "　　——张爱玲《倾城之恋》、\n" + "　　02\n" +
                "　　如果我爱你，而你也正巧爱我。\n" + "　　你头发乱了的时候，我会笑笑，替你拨一拨，\n" + "　　然后手还留恋地在你发上多待几秒。\n" +
                "　　但是，如果我爱你，而你不巧地不爱我，\n" + "　　你头发乱了我只会轻轻地告诉你你头发乱了喔。\n" + "　　——村上春树\n" +
                "　　03\n" + "　　如果说这世上还有属于我的温暖，\n" + "　　那么就是你温柔而漫长的声息。\n" + "　　最爱你的人，\n" +
                "　　能够排除一切干扰因素，\n" + "　　仅凭声息认出你。\n" + "　　——夏茗悠 《声息》\n" + "　　04\n" +
                "　　如果你累了，就靠在我肩膀上休息，\n" + "　　如果你害怕了，就躲到我怀里，让我来保护你。\n" +
                "　　——桐华 《曾许诺》\n" + "　　05\n" + "　　我把我整个的灵魂都给你，\n" + "　　连同它的怪癖、耍小脾气，忽明忽暗，\n" +
                "　　一千八百种坏毛病。\n" + "　　它真讨厌，只有一点好，爱你。\n" + "　　——王小波　07\n" +
                "　　告诉你，一想到你，我这张丑脸上就泛起微笑。\n" + "　　——王小波\n" + "　　08\n" +
                "　　我是碰到你之后才想结婚的。\n" + "　　——荷西\n" + "　　09\n" + "　　有人认为爱是性、是婚姻、\n" +
                "　　是清晨六点的吻、是一堆孩子，\n" + "　　也许真是这样的，莱斯特小姐。\n" + "　　但你知道我怎么想吗？\n" +
                "　　我觉得爱是想触碰却又收回手。\n" + "　　——塞林格《破碎故事之心》\n" + "　　10\n" + "　　爱之于我，不是肌肤之亲，不是一蔬一饭，\n" +
                "　　它是一种不死的欲望，\n" + "　　是疲惫生活中的英雄梦想。\n" + "　　——杜拉斯《情人》\n" +
                "　　11\n" + "　　你瞧，世界上就是有一千个我，\n" + "　　这一千个我总还是抱着你。\n" +
                "　　——金庸《书剑恩仇录》\n" + "　　12\n" + "　　如果有一天我忍不住问你，\n" + "　　你一定要骗我。\n" +
                "　　就算你心里多不情愿，\n" + "　　也不要告诉我你最爱的人不是我。\n" + "　　——《东邪西毒》\n"));

        // Every entry in list3 uses the same drawable, so rows within this result set differ only
        // in their text.
        list3.add(new ResultBean(R.drawable.gaoji,"高级文艺的温柔情话，幸福感满满","2022-10-21 21:31","浪漫情话","　1、世界上美好的东西不太多，立秋傍晚吹来的风，和笑起来要命可爱的你。\n" +
                "　　2、我喜欢你，甚于昨日，略匱明朝。\n" +
                "　　3、我是个俗气至极的人，见山是山，见海是海，唯独见了你，云海便开始翻涌你无需开口，我和天地万\n物便通通奔向你。\n" +
                "　　4、能给你的实在不多所以，我想把这辈子最单纯的喜欢和守护，还有数不清的温柔都给你。\n" +
                "　　5、我希望自己可以温柔点,再温柔点，不要皱眉，也不要满身戾气，把一生的温柔都给你。\n" +
                "　　6、慵懒的假日时光，只愿与你一起浪费。\n" +
                "　　7、你眨一下眼温驯的小鹿有跳动一下，柔软的清风有吹拂一下，远路的星星有闪烁一下，我也有心动不\n止一下。\n" +
                "　　8、每当我倒半杯牛奶，看见风把窗帘卷起，做好饭菜拿起碗筷，坐在沙发上准备看电影的时候，都会想\n起你，外界越是平静，我越能感受思念的强烈。\n" +
                "　　9、金灿灿的爱意藏在心里，当被我说出的时候，颜色就暗淡了。\n" +
                "　　10、我喝醉了偷偷亲了一下风，风吹到你的脸上，你脸红害羞映红了半片天的晚霞。\n"));

        list3.add(new ResultBean(R.drawable.gaoji,"高级表白情话，简短不肉麻情书","2022-07-06 20:06","撩妹情话","　　01\n" +
                "　　开心的方式有很多\n" +
                "　　最直接的方式就是见到你\n" +
                "　　02\n" +
                "　　来世想做春风\n" +
                "　　人们可以将我写进诗里写进歌里\n" +
                "　　写进你心里\n" +
                "　　03\n" +
                "　　茫茫人海\n" +
                "　　凭你的名字导航\n" +
                "　　04\n" +
                "　　凄凄寒夜\n" +
                "　　拥你的名字取暖\n" +
                "　　05\n" +
                "　　月亮照回湖心\n" +
                "　　野鹤奔向闲云\n" +
                "　　我步入你\n" +
                "　　06\n" +
                "　　你是我的心头一热\n" +
                "　　也是我的不动声色\n"));
        list3.add(new ResultBean(R.drawable.gaoji,"更高级的表白情话丨这一生,我为你画地为牢","2022-05-12 21:10","浪漫情话","01、苦尽甘来,所以,你来了。\n" +
                "　　02、玫瑰到了花期,我很想你。\n" +
                "　　03、抱怨真没用,不如抱我吧。\n" +
                "　　04、这一生,我为你画地为牢。\n" +
                "　　05、世界再大,我的眼里只有你。\n" +
                "　　06、你偷走了我的羊,害我失了眠。\n" +
                "　　07、我在你家楼下,快来窗边看看。\n" +
                "　　08、给你一句承诺,将牵手到白头。\n" +
                "　　09、不想撞南墙了,想撞进你的胸膛。\n" +
                "　　10、我想牵着你的手,两个人去宇宙。\n"));



        //520数据
        list4.add(new ResultBean(R.drawable.wuerling,"520甜分爆表！快来查收学部情话！","2022-05-21 10:41","肉麻情话","基础学部\n" + "　　——你是我压完腿还想跑去拥抱的人\n" +
                "　　脚尖只为你和舞台踮起\n" + "　　机械与电气工程学部\n" + "　　——你如重力\n" +
                "　　有你\n" + "　　我才能脚踏实地\n" + "　　城市建设工程学部\n" + "　　——我愿意用钢筋混泥土般强大的内心\n" +
                "　　守护你一生一世\n" + "　　——我的PS每两分钟就要保存一下\n" + "　　而我每隔两分钟就要想你一下\n" + "　　信息科学与技术学部\n" +
                "　　——如果生活是C/C++\n" + "　　那么我就是那一段程序\n" + "　　无论多么复杂\n" + "　　都只会有一个最Main的你\n" +
                "——我学了四年的金融管理\n" + "　　最后管理我金融的是你\n" + "　　——你是我的固定资产\n" + "　　永不累计折旧\n" + "　　人文社会科学学部\n" + "　　——我愿以爱之名\n" +
                "　　判你无期徒刑\n" + "　　在我心里执行\n" + "　　——我想用一辈子采访你\n" + "　　你永远是我的独家报道和头版头条\n" + "　　外语学部\n" +
                "　　——I love three things in this world\n" + "　　The sun，the moon and you\n" +
                "　　The sun for the morning\n" + "　　The moon for the night\n" + "　　And you forever\n" +
                "　　浮世万千，吾爱有三\n" + "　　日、月与卿\n" + "　　日为朝，月为暮\n" + "　　卿为朝朝暮暮\n"));
        list4.add(new ResultBean(R.drawable.wuerling, "超甜的520表白温柔情话","2022-05-19 21:01","肉麻情话","1你是我的满目山河，也是我的傻傻可爱。\n" +
                "　　2草木有阳光和水，风筝有清风和绳，我有余生和你\n" +
                "　　3浪漫的不是四季 而是你在我身边\n" +
                "　　4你是我年复一年日复一日无法终止的梦\n" +
                "　　5你坚定的走向我 我就热烈的回应你\n" +
                "　　6你是我众所周知不言而喻的私心\n" +
                "　　7与其说你美好，不如说你不可重复\n" +
                "　　8喜你如盛夏白瓷，梅子汤甜，暖茶凉书，等君带我归\n" +
                "　　9喜欢不是一件浪漫的事，喜欢你才是\n" +
                "　　10有事做，有人爱，有所期待\n" +
                "　　11你是年少的欢喜，这句话倒过来也是你\n" +
                "　　12山野万里，你是我藏在微风中的欢喜\n" +
                "　　13你是藏在云层里的月亮 ，也是我穷极一生的宝藏。\n" +
                "　　14热爱可抵岁月漫长\n" + "　　15世界上美好的东西有很多，春天吹来的风和笑起来可爱到要命的你"));
        list4.add(new ResultBean(R.drawable.wuerling,"520告白情话锦集，您的情话上榜了吗？","2021-12-10 22:44","表白情话","　　1\n" +
                "　　被你赞过的朋友圈，叫甜甜圈。—— *Cloudy\n" +
                "　　2\n" +
                "　　遇见你的时候上帝在我耳边说了四个字\n" +
                "　　“在劫难逃”—— 晚樱\n" +
                "　　3\n" +
                "　　最近有谣言说我喜欢你，我要澄清一下，\n" +
                "　　那不是谣言。—— K\n" +
                "　　4\n" +
                "　　见什么世面，见见你就好了。—— 'Nova\n" +
                "　　5\n" +
                "　　我不耽误你，还会有别人耽误你。\n" +
                "　　那我不甘心，还是我来耽误你吧。\n" +
                "　　—— leo\n" +
                "　　6\n" +
                "　　情话是我抄来的，但是喜欢你是真的！\n" +
                "　　—— Mio。"));
        list4.add(new ResultBean(R.drawable.wuerling,"50个撩人小情话 (男女通用) 这些情话真的超甜哦","2021-08-25 21:59","撩妹情话","　1.别跟我客气， 早晚都是一个户口本的人。\n" +
                "　　2.我的记性什么时候这么好了，每天一醒来都记得想你。\n" +
                "　　3.想吧唧你一口，尝尝你到底是什么做的，怎么这么可爱。\n" +
                "　　4.“因为太喜欢你，所以看谁都像是情敌。\n" +
                "　　5.“我最近体重上升了，没有偷吃东西，只是偷偷地把你放在心上了。\n" +
                "　　6.“申请成为你爱里的永久居民。\n" +
                "　　9.“跟你说个坏消息，我对你的思想已经不纯洁了\n" +
                "　　8.“除了先生(小姐)的美色，我不接受任何贿赂\"\n" +
                "　　9.“我发现我心里众生平等，只有你一个超重\n" +
                "　　10.“你很傻，你很笨，可我还是很羡慕你，因为你有我\n" +
                "　　11.“你稍微记一下，我找你的时候就是想你，没找你的时候就是憋看在想你\n" +
                "　　12.“故事很长，我长话短说，我喜欢你很久了。\n" +
                "　　13.“我不能给你多少感动，但有个词叫尽我所能\"\n" +
                "　　14.“我能给你的不多，容我打个欠条，用余生偿还可好。\n" +
                "　　15.“下雨天不打雷好烦呐，都找不到理由往你怀里钻\n" +
                "　　16.“别人再好，都是别人的，我不一样，我是你的”\n" +
                "　　17.“我希望以后不是我送你回家，而是我们一起回家\n" +
                "　　18.“遇见你，就好像捡到了100斤的运气\n" +
                "　　19.“人生只要两次幸运就好了，一次遇见你，一次走到底”\n" +
                "　　20.“我一生从南到北，只有你，使我想东想西”"));


        //表白数据
        list5.add(new ResultBean(R.drawable.bioabai,"追女生的表白情话，让人情感兴奋的感人对白","2022-11-22 21:21","撩妹情话","　　1、 当太阳照耀海面的时候，我就想到你;当夜晚出现昏暗的月光，我就想到你。\n" +
                "　　2、 自从遇见你，一切都和以前不同了。\n" +
                "　　3、 在爱情的列车上，如果你要提前下车，请别推醒装睡的我，这样我可以沉睡到终点，假装你不曾离\n开。\n" +
                "　　4、 你还不认识我!我有一辈子可以认识你。\n" +
                "　　5、 知道什么是缘分吗?是给你所爱之人机会。\n" +
                "　　6、在有生的瞬间能遇到你，竟花光所有运气。\n" +
                "　　7、青梅枯萎，竹马老去，从此我爱上的人都像你。\n" +
                "　　8、你需要的是一个连你废话都感兴趣的人。我就是。\n" +
                "　　9、“白茶清欢无别事，我在等风也等你。”\n" +
                "　　10、南风知我意，吹梦到西洲\n"));
        list5.add(new ResultBean(R.drawable.bioabai,"高段位不俗的表白小情话 轻松撩女友","2022-10-13 20:16","撩妹情话","　　01.“我这里有张结婚证，麻烦你签收—下”\n" +
                "　　——物流管理\n" +
                "　　02.“你愿意做我一生的甲方吗？”\n" +
                "　　——广告学\n" +
                "　　03.“市场营销就是发现需求，满足需求，而你就是我未被满足的需求”\n" +
                "　　——市场营销\n" +
                "　　04.“你永远是我的标准音，是我一首唱不完的歌”\n" +
                "　　——音乐\n" +
                "　　05.“如果有天我失去呼吸和心跳，那你就是我的肾上腺素和多巴胺”\n" +
                "　　——医学\n" +
                "　　06.“爱你爱到细胞深处，DNA不改，情深不负”\n" +
                "　　——生物学\n" +
                "　　07.“制图测量，只为了更精确地在你心上走一圈”\n" +
                "　　——数控\n"));
        list5.add(new ResultBean(R.drawable.bioabai,"很甜美的表白情话短句 能让对象高兴一天","2022-09-28 22:20","经典情话","　1.梦想的生活有一百种，种种都有你。\n" +
                "　　2.我不善于旅行，你就是我的整个世界。\n" +
                "　　3.我在人间贩卖黄昏，只为收集世间的温柔去见你。\n" +
                "　　4.陪你长大，送你远行，等你回家。\n" +
                "　　5.我喜欢春天的花，夏天的风，秋天的黄昏，冬日的太阳，还有每天的你。\n" +
                "　　6.我见众人皆草木，唯你是青山。\n" +
                "　　7.人间本不该令我这么欣喜的，但是你来了。\n" +
                "　　8.你不必知道，在我双手合十的愿望里，有你。\n" +
                "　　9.今天也想见你，不管什么天气。"));
        list5.add(new ResultBean(R.drawable.bioabai,"温馨表白情话：我喜欢你，怕别人窥探，怕别人得知","2022-06-20 20:24","表白情话","　　1.为了她而努力，为了她而变好。\n" +
                "　　2.在蹒跚前行，踉跄倒地的时候，心里想着的这个人是我跌倒一千次以后，复爬起一千次的动力。\n" +
                "　　3.你是我一生只会遇见一次的惊喜。\n" +
                "　　4.你帮助了迷路了的我，如果能实现，我想带你去看绚丽的山岚、去看秀丽的溪谷，这份心情，人类是如\n何称呼的呢？\n" +
                "　　5.或许我永远无法和你在一起，但我的心永远追随你。\n" +
                "　　6.我宁愿游荡在你的身边，做七天的野鬼，跟随你，就算落进最黑暗的地方，我的爱，也不会让我成为永\n远的孤魂。\n" +
                "　　7.如果你能欣赏我的的奇奇怪怪，那你就和我一样可爱。\n" +
                "　　8.你陪我走过你的梦境，且告诉我该何时归返。\n" +
                "　　9.我盼望行过万里山河也盼望与你行至梦里。\n"));

        // Entries for arr[5]; list6 is shown when that is the last keyword with a character
        // present in the query.
        list6.add(new ResultBean(R.drawable.dqmq,"私藏多年的打情骂俏情话","2022-06-20 20:24","肉麻情话","　1我只是觉得你很甜 想把你从头到尾尝一遍。\n" +
                "　　2借我50元买草莓，到时候还到你脖子上。\n" +
                "　　3奥利奥的打开方式是，舔一舔泡一泡。而你的打开方式是亲一亲，抱一抱。\n" +
                "　　4想送你很多很多口红，让你每天还我一点。\n" +
                "　　5想说些漂亮的话哄你，但想来想去，最漂亮的只有你。\n" +
                "　　6甜甜的句子还没想好，甜甜的你先尝一口。\n" +
                "　　7我想霸占你的身体，弄乱你的心，你只属于我。\n" +
                "　　8你主动点，我们不仅有故事，还会有孩子。\n" +
                "　　9说不上你哪里好，就是想看你洗澡。\n" +
                "　　10以后别抓娃娃了，来抓我，我和你生娃娃。\n" +
                "　　11我心里装的，怀里抱的，身下压的都是你。\n" +
                "　　12我们约个架吧，床头打架床尾和的那种。\n" +
                "　　13我的脸就搁这，就看你亲不亲。\n" +
                "　　14懒得理你，却想栽进你的怀抱里。\n" +
                "　　15今天天气很好 适合打打闹闹 更适合亲亲抱抱\n" +
                "　　16想做你的猫 可以被你喂养 还可以跟你睡觉\n" +
                "　　17你是朝露，是晚星，是我一切欢喜。\n" +
                "　　18我心里的发条在为你的到来暗数着时间\n" +
                "　　19我和你就像两个小孩子，围着一个神秘的果酱罐，一点一点地尝它，看看里面有多少甜\n" +
                "　　20天上有云，林间有雾，我心有你。\n" +
                "　　21前天是小兔子，昨天是小鹿。今天，是你。\n"));

        // The hour in this date string has no leading zero; it is harmless here because the date
        // is only passed along as text and is never parsed in this class.
        list6.add(new ResultBean(R.drawable.dqmq,"怎么和喜欢的女生打情骂俏，20个撩妹聊天情话！","2019-06-11 9:02","表白情话","　1、\n" +
                "　　“如何勾搭学医的女孩子？”\n" +
                "　　“你说你有病就行。”\n" +
                "　　2，\n" +
                "　　“你是书吗？”\n" +
                "　　“怎么越看越想看。”\n" +
                "　　3、\n" +
                "　　“不敢跟暗恋的女生表白。”\n" +
                "　　“怕她觉得自己配不上我。”\n" +
                "　　4、\n" +
                "　　“两个人在一起，最重要的是要互相理解。”\n" +
                "　　“就拿我女票来说，她竟然无法理解我的出轨，那还有什么在一起的必要？”\n" +
                "　　5、\n" +
                "　　“你仔细看下我的手，有什么特别？”\n" +
                "　　“没什么特别。”\n" +
                "　　“那就对了，你没牵过，当然不特别。”\n" +
                "　　6、\n" +
                "　　“我喜欢你，你却不喜欢我。”\n" +
                "　　“这个社会是怎么了，还有公平可言吗？”\n" +
                "　　7、\n" +
                "　　“振作点，人不能在一棵树上吊死！”\n" +
                "　　“你的体重需要两棵树。”\n" +
                "　　8、\n" +
                "　　“世界如此善变，唯有爱你不变。”\n" +
                "　　“我跟你不一样，我会变，比如我明天会变得更爱你一点。”\n" +
                "　　9、\n" +
                "　　“你这几天可能会变黑。”\n" +
                "　　“为什么？”\n" +
                "　　“因为我让太阳多多关照你。”\n" +
                "　　10、\n" +
                "　　“我还是很喜欢你。”\n" +
                "　　“像泼妇骂街，不讲道理。”\n" +
                "　　11、\n" +
                "　　“我总感觉丢了一样东西”\n" +
                "　　“什么东西？”\n" +
                "　　“魂”\n" +
                "　　“怎么丢的啊！”\n" +
                "　　“跟你跟丢了”\n" +
                "　　12、\n" +
                "　　“我跟你不是一路人”\n" +
                "　　“哦，是吗！我男你女，是一对不是一路。”\n" +
                "　　13、\n" +
                "　　“只看你一张照片，我看出你长得特像我一个亲戚”\n" +
                "　　“是吗？”\n" +
                "　　“恩，你长得特像我弟的姐夫。”\n" +
                "　　14、\n" +
                "　　“唱一首写不完的歌。”\n" +
                "　　“荡漾着爱你的音符。”\n"));


        list6.add(new ResultBean(R.drawable.dqmq,"起床说“早安”过时了,12句最超挑逗情话送你,让她兴 奋一整天","2019-12-15 12:04","浪漫情话","　　1、撩你的都不是真的爱你，喜欢都是小心翼翼，比如我\n" +
                "　　2、这短短的一生 我们最终都会失去 你不妨大胆一些 爱一个人 攀一座山 追一个梦\n" +
                "　　3、自从喜欢你，就有了收藏情图 情话 套路的怪癖\n" +
                "　　4、我可以什么都不要，牵着你的手，也可以走到余生\n" +
                "　　5、我想借你一生说话 可以吗\n" +
                "　　6、听到一些事，明明不相干的”“也会在心里拐几个弯想到你”\n" +
                "　　7、我房租到期了，可以去你心里住吗？\n" +
                "　　8、无聊的时候多想想我 不要浪费时间 知道吗。\n" +
                "　　9、我见过的最美的春天，是你穿过人群找到我的那个四月。\n" +
                "　　10用一刹那交换一个天长地久，用现在交换你的从此以后。\n" +
                "　　11、我上不了九天揽不了月，去不到五洋捉不到鳖。但我终其一生，遇到了你已经足够\n" +
                "　　12、要脑子有什么用 它只会想你"));


        // The escaped quotes inside this body are ordinary characters in the Java literal, and the
        // string ends only at the final quote before the closing parenthesis.
        list6.add(new ResultBean(R.drawable.dqmq,"甜到骨子里的土味儿情话,满满的套路,快快拿去挑逗","2019-11-15 21:29","土味情话","　1、男:以后，你的口红我包了。\n" +
                "　　女:嗯?\n" +
                "　　男:记得每天还我一点点。\n" +
                "　　2、\"记住你自己的身份\"\n" +
                "　　\"我什么身份\"\n" +
                "　　\"你是我的人!\"\n" +
                "　　3、“你想清楚再跟我说话”\n" +
                "　　“我没有在想清楚，我在想你”\n" +
                "　　4、“我可以亲你吗”\n" +
                "　　“不可以”\n" +
                "　　“我刚刚说了什么”\n" +
                "　　“我可以亲你吗”\n" +
                "　　“可以。”\n" +
                "　　5、“以前我有点好事就满世界说，现在觉得告诉你就够了。”\n" +
                "　　“什么意思”\n" +
                "　　“你是我的全世界。”\n" +
                "　　6、 “我重要吗？”\n" +
                "　　“再重都要。”\n" +
                "　　7、女:我又胖了。\n" +
                "　　男:真好。我能喜欢你的地方，又多了一圈。　8、“husband是什么意思?”\n" +
                "　　“老公。”\n" +
                "　　“我记得是老婆。”\n" +
                "　　“明明是老公!”\n" +
                "　　“老婆!”\n" +
                "　　“老公！”\n" +
                "　　“老婆！”\n" +
                "　　9、男:“你能不能别老问我，你在干嘛？”\n" +
                "　　女:为什么?\n" +
                "　　男:“我无时不刻都在想你。”\n" +
                "　　10、男：遇到你之后我只想成为一种人。\n" +
                "　　女：什么人？\n" +
                "　　男：你的人。\n" +
                "　　11、“我想在你那买一块地。”\n" +
                "　　“买什么地？”\n" +
                "　　“买你的死心塌地。”\n" +
                "　　12、男：“跟你说一个坏消息?”\n" +
                "　　女：“什么坏消息?”\n" +
                "　　男：“我对你的思想不单纯了。”\n" +
                "　　13、男：“知道你和猴子有什么区别吗？”\n" +
                "　　女：“猴子有尾巴而我没有？”\n" +
                "　　男：“不，猴子住在山洞里，而你住在我心里。”"));

        //情人节数据
        list7.add(new ResultBean(R.drawable.dqmq,"情人节套路对象的土味情话","2022-08-12 17:07","套路情话","　　1.“跟你说一个坏消息”“什么坏消息”“我对你的思想已经不单纯了”\n" +
                "　　2.“何以解忧，唯有暴…”“嗯?”…“抱抱你”\n" +
                "　　3.“你是不是喜欢我?”找出这句话中重复的字。\n" +
                "　　4.“你今天特别讨厌”，“嗯？”“讨人喜欢和百看不厌”\n" +
                "　　5.“我们来玩木头人不许动吧！”“好!”“我输了，心动了”。\n" +
                "　　6.“你知道这道菜怎么吃最好吃吗?”“趁热吗?”“我喂你吃”。\n" +
                "　　7.“如果我丢了怎么办?”“报J就好了”“什么?抱紧我就好了”。\n" +
                "　　8.“别人都说你的脸很圆，但我觉得你的脸还蛮方的”“为什么?”“不然怎么那么正”\n" +
                "　　9.“我饮料都喝无糖的，你知道你适合喝什么糖的么?”“微糖吧”“不对，是我的胸膛”\n" +
                "　　10.“我们现在是朋友吗?”“是啊”“那以后就不是了，因为你是我女朋友”\n" +
                "　　11“你知道世界上最冷的地方是哪吗?”“是没有你的地方”\n" +
                "　　12“请管好你的嘴。”“为什么？”“因为我随时会亲它。”\n" +
                "　　13“要是我和你生一个孩子你觉得他会是什么座？”“什么座？双子座？”“不，我们的杰作。”\n" +
                "　　14.“我觉得你长得像我一个亲戚。”“？？？”“我妈的儿媳妇。"));

        // list7 belongs to arr[6], the last keyword, so any query containing one of its characters
        // selects this list over every earlier keyword.
        list7.add(new ResultBean(R.drawable.dqmq,"10句情人节表白情话，句句暖心。","2022-02-13 12:31","浪漫情话","　　1、感谢时光，不偏不倚，躲过了风口浪尖，让我恰好遇见你。\n" +
                "　　2、我要的爱情，不是短暂的温柔，而是一生的守候，不是一时的好感，而是坚持在一起，如果这辈子只\n做一件浪漫的事，那就是陪你慢慢变老。\n" +
                "　　3、我能想到最浪漫的事，就是和你一起慢慢变老，直到我们老得哪儿也去不了，你还依然把我当成手心\n里的宝。\n" +
                "　　4、遇见你以后，理想不再是骑马喝酒去天涯，而是再晚我也要回家。\n" +
                "　　5、往后余生，风雪是你，平淡是你，清贫是你，荣华是你，心底温柔是你，目光所至也是你。\n" +
                "　　6、遇见你才知以前是颠沛流离，与你紧握便是孤舟靠岸，我心沉沉，现世安稳。\n" +
                "　　7、喜欢是藏不住的，我想等你老了，我也走不动了，会咧着没有几颗牙齿的嘴，笑着对你说，你看，我\n喜欢了你一辈子。\n" +
                "　　8、如果你感到辛苦，那就转过身到我怀里来躲一躲吧，就算我比你小，怀抱也不够大不够暖，但是我会\n用全身气力抱紧你，不会松开手的，对你会很温柔。\n" +
                "　　9、一年四季想陪你度过，世间琐事都想与你做，此生也只想同你尝尽烟火。\n" +
                "　　10、你看，这么多人，这么大的世界，我遇到了你，你也遇到了我，真好。"));

        list7.add(new ResultBean(R.drawable.dqmq,"情人节藏头诗表白情话 隐藏的小浪漫","2022-02-12 12:02","浪漫情话","　1\n" +
                "　　喜怒哀乐是你\n" +
                "　　欢欣雀跃是你\n" +
                "　　你就是我心情的遥控器\n" +
                "　　2\n" +
                "　　我是一个宝宝\n" +
                "　　想吃草莓布丁\n" +
                "　　你能给我买吗？\n" +
                "　　啊你发现这首藏头诗了吗？\n" +
                "　　3\n" +
                "　　我好饿\n" +
                "　　想吃炸鸡\n" +
                "　　你给我买吧\n" +
                "　　4\n" +
                "　　我是个憨憨\n" +
                "　　很怕失去你\n" +
                "　　爱生气吃醋\n" +
                "　　5\n" +
                "　　我今天有点疑惑\n" +
                "　　爱情究竟是什么\n" +
                "　　你可不可以告诉我\n"));

        // Last entry of the last list; all seven lists are complete before the query is read and
        // matched below.
        list7.add(new ResultBean(R.drawable.dqmq,"情人节| 那些年的经典情话教你如何向TA表白？","2021-06-19 15:58","表白情话","　最经典的情话\n" +
                "　　周星弛致朱茵(《大话西游》)：曾经有一段真挚的感情摆在我的面前，我没有珍惜，如果还有机会的话，\n我愿意对她说那3个字：我爱你。如果要给我个承诺加一个期限的话，我希望是一万年。\n" +
                "　　最狂热的情话\n" +
                "　　拿破仑致约瑟芬：我将把你紧紧地搂在怀中，吻你亿万次，像在赤道上面那样炽烈的吻。\n" +
                "　　最易动心的情话\n" +
                "　　理察基尔致朱丽叶罗伯茨(在电影《逃跑的新娘》中)：我知道，你和我将经历风雨，我也知道在未来的某\n个时刻，你或者我，或者我们两个都会想放弃，但我更清楚，如果我不想求你嫁我，我将抱憾终身。因为在我\n心里，你就是唯一。\n" +
                "　　最伤感的情话\n" +
                "　　张小娴：世界上最远的距离不是天涯海角，而是我在你身边，你不知道我爱你！\n" +
                "　　最实在的情话\n" +
                "　　雨果致朱丽叶特：我在忧愁时想你，就像在冬季想太阳；我在快乐时想你，就像在骄阳下想树荫。\n"));

        // getStringExtra returns null when the extra is absent, and the loop below calls contains
        // on the value, so the launching intent must carry a "searchName" string. An empty string
        // is fine: no character is contained in it, pipeiIndex stays -1 and the empty view is
        // shown.
        searchName = getIntent().getStringExtra("searchName");
        // 关键词中任意一个字出现在搜索内容里即算匹配，靠后的关键词优先
        for (int i = 0; i < arr.length; i++) {
            // Each keyword is tested one character at a time, not as a whole word, so a single
            // shared character counts as a match. Example: the query 浪漫表白 hits arr[0] through 浪
            // and arr[4] through 表, so pipeiIndex ends at 4 and list5 is shown; the query 情话 hits
            // arr[5] and arr[6] through 情, giving 6.
            for (char c : arr[i].toCharArray()) {
                // String.valueOf(c) wraps a single UTF-16 unit, which is enough because every
                // keyword character fits in one char. The digits of 520 match on their own, so a
                // query of just 2 selects index 3.
                if (searchName.contains(String.valueOf(c))) {
                    // The loop keeps scanning instead of breaking, which is what lets a later
                    // keyword overwrite an earlier match.
                    pipeiIndex = i;
                }
            }
        }
        // Replaces the adapter's data with the chosen list; for -1 no case runs and the adapter
        // keeps the empty list from initView, so the empty view stays visible.
        switch (pipeiIndex) {
            case 0:
                adapter.setList(list1);
                break;
            case 1:
                adapter.setList(list2);
                break;
            case 2:
                adapter.setList(list3);
                break;
            case 3:
                adapter.setList(list4);
                break;
            case 4:
                adapter.setList(list5);
                break;
            case 5:
                adapter.setList(list6);
                break;
            case 6:
                adapter.setList(list7);
                break;
        }
    }

    /**
     * Looks up views in the inflated layout and attaches a vertical adapter that starts empty; it
     * must run after setContentView and before initData and initListen.
     */
    private void initView() {
        statusBar = findViewById(R.id.status_bar);
        StatusBarUtil.setMyBarHeight(statusBar, this);
        ivBack = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        //1竖直，0水平
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Rows are bound from item_search_result by ResultAdapter; starting with the empty list
        // means nothing is drawn until initData calls setList.
        adapter = new ResultAdapter(R.layout.item_search_result, list);
        rv.setAdapter(adapter);
        // BaseQuickAdapter shows this layout while its data is empty, which covers both the
        // no-match case and an empty query.
        adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * Styles the system status bar with ImmersionBar and turns on the action bar's up arrow if
     * there is one; onCreate calls it before setContentView.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//改字体颜色
                .flymeOSStatusBarFontColor(R.color.white)//修改flyme OS 状态栏字体颜色
                .autoDarkModeEnable(true)//自动黑暗模式
                .init();
        // getSupportActionBar returns null when the activity's theme provides no action bar, so
        // the null check lets this code run under themes without one.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
