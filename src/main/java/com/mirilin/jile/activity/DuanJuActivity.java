/*
 * Shows a detail screen for one DuanJuBean item handed over by the launching intent. onCreate
 * configures the immersive status bar, inflates the layout, binds the views, fills them from the
 * intent extras, then wires the back button. Title, author, date and people count come from the
 * bean, while the body text is picked by the integer "position" extra from four hard-coded texts.
 * The only state is the view references plus the bean and position, each read once during
 * creation.
 */
package com.mirilin.jile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.bean.DuanJuBean;
import com.mirilin.jile.utils.StatusBarUtil;

public class DuanJuActivity extends AppCompatActivity {
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvDate;
    private TextView tvPeopleNum;
    private TextView tvContent;
    private ImageView ivBack;
    private View statusBar;

    /**
     * Filled from the "bean" serializable extra in initData and only read inside that method.
     */
    private DuanJuBean mBean;
    /**
     * Taken from the "position" extra: 0 to 3 each select one body text in initData, and the
     * default -1 used when the extra is absent selects none.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersion bar is set up before setContentView. initView must run before initData and
        // initListen because both use the view fields it assigns, and calling them earlier would
        // dereference null fields.
        initStatusBar();
        setContentView(R.layout.activity_duan_ju);
        initView();
        initData();
        initListen();
    }

    private void initStatusBar() {
        // Requests dark status bar icons, gives Flyme a font colour from the white colour resource
        // and enables automatic dark mode handling. The settings take effect only when init() is
        // called at the end of the chain.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so the up arrow
        // is enabled only when one exists.
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to the screen that launched it; nothing is
                // passed back as a result.
                finish();
            }
        });
    }

    private void initData() {
        // The launching intent must carry a DuanJuBean under "bean". The four getter calls below
        // use mBean without a null check, so a missing extra makes the first of them throw.
        mBean = (DuanJuBean) getIntent().getSerializableExtra("bean");
        currentPosition = getIntent().getIntExtra("position", -1);
        tvTitle.setText(mBean.getTitle());
        tvAuthor.setText(mBean.getAuthor());
        tvDate.setText(mBean.getDate());
        tvPeopleNum.setText(mBean.getPeopleNum());
        // Each case replaces the whole tvContent text, and the paragraphs inside each text are
        // separated by "\n\n". With no default branch, any other value leaves the text view as the
        // layout defined it. For example, a missing extra gives -1, and a value of 4 also matches
        // no case.
        switch (currentPosition) {
            case 0:
                tvContent.setText("你总说这个城市风很大，孤独的人晚回家。"
                        + "我不会说什么浪漫情话，只想带你回家。\n\n要不要接受我这个甜蜜的麻烦。比起成为更好的人，我比较想成为你的人。"
                        + "\n\n喜欢你，大概就是在心里放弃了一千次，只要你回头一次，我就会燃起重新爱你。\n\n一个小小的盼头，撑起了所有一个人难捱的时光，这个盼头是喜欢的你。"
                        + "\n\n遇见你之后，我的伟大抱负和一腔热血，都变成黄昏与你归家走在小路上的简单愿望。"
                        + "\n\n如果前面是一条走不完的路，你执意要去，那先穿上我的鞋子，我赤脚陪你去。"
                        + "\n\n其实我喜欢你这件事也只是三分钟热度，只不过是一个三分钟接一个三分钟，不曾停过。"
                        + "\n\n怎么说呢？我对待你，就像自私的小朋友对待手心的糖，死死握在手里，看一眼都开心，就算化了也不给别人吃。\n\n以后有幸在一起的话，家务活一定要分工明确，你来收拾屋子，而我负责收拾你。"
                        + "\n\n我只后悔一件事情：我后悔没有早一点遇上你。让你吃了很多苦，而我自己走了许多冤枉路。");
                break;
            case 1:
                tvContent.setText("我想和你，始于初见，止于终老。\n\n我喜欢你就像夸父逐日、精卫填海，为达目的至死不渝。\n\n"
                        + "愿未来所有的好时光都有你相伴，愿情话终有主，你我不再孤独。\n\n车马很慢，阳光很暖，你很好看。\n\n关于你"
                        + "，千军万马，四海潮生，你一笑，我心都甜了。\n\n少说一句，怕成遗憾；多说一句，怕是惊扰。"
                        + "我喜欢你，四个字，刚好。\n\n你是朝露，是晚星，是我一切欢喜。\n\n一生平淡无奇，偏偏遇见了你，我的心便波澜四起。\n\n别人是见异思迁"
                        + "，而我从看见你的第一眼起，就贼心不死，不肯罢休。\n\n世界并不会对你温柔以待，上帝也不会对你特殊照顾，但我会。");
                break;
            case 2:
                tvContent.setText("假如你是一棵仙人掌，我也愿意忍受所有的疼痛来抱着你。\n\n如果你愿意，我就钟爱你，如果你不愿意，我就单相思，你愿意吗？"
                        + "\n\n 传送的是深深问候，收到的是温暖心底，看到的是丝丝惦念，不见的是无尽牵挂，打开的是温馨祝福，读出的是甜美快乐。"
                        + "七夕节日快乐！一定要过的开心哦！\n\n 娇嫩小手，在生活磨砺中更诱人；青春脸庞，在岁月滋润中更美丽；快乐心情，在婚姻殿堂里更充实。"
                        + "七夕将至，不管你如何改变，爱你的心永不变。\n\n七夕怎么过，我只能说一笑而过。\n\n "
                        + "一声炙热的问候，两颗互动的心灵，三生有幸的相识，四季常青的情意，国庆愿你拥有五福临门的喜庆，六六大顺的好运，七夕相会的幸福，八"
                        + " 九不离十的快乐！\n\n七夕，无非是送送花，表表白，甜言蜜语脱口秀；牵牵手，搂一搂，花前月下走一走；电_，咖啡厅，甜蜜背影秀一秀！"
                        + "恋人们约会的借口，光棍们无奈的嘶吼，假装联系一下的亲朋好友！\n\n不羡慕一年一相逢的金凤玉露，不愿做生离死别的连理枝。只想与你朝朝暮暮，"
                        + "年年岁岁！\n\n有一天，牛郎告诉织女，我们不能见面了，因为喜鹊都去恋爱了。织女说没关系，那我们就发短信息吧！\n\n不管有多忙，都不要忘记给爱人打个电话；"
                        + "不管有多累，都要在回家之后给爱人一个拥抱；心中有爱，再苦也逍遥。紫色的中国情人节七夕佳节到了，祝你爱情幸福美满！\n\n世界都变了，但未来还是我们的未来，不曾改变。"
                        + "\n\n如果时光倒流，仍愿在那一刻遇到你认识你追求你。你就是我用一生寻找的那个人，愿用一生呵护的那个人。七夕将至，誓与你牵手一生一世。"
                        + "\n\n七夕七夕：欢笑不息，幸福不息，甜蜜不息，情意不息，浪漫不息，快乐不息，美好不息，祝福不息，祝愿亲爱的朋友爱情之火永不熄！"
                        + "\n\n我学会了深夜把手机关机。然后塞到枕头下面，沉沉睡去。"
                        + "\n\n牛郎一年守望在情人节，织女四季遐想在情人节，喜鹊飞翔欢乐在情人节，银河流淌深情在情人节，爱情美好榜样在情人节，祝福幸福感觉在情人节，愿你快乐情人节。");
                break;
            case 3:
                tvContent.setText("我想，恋爱的最佳年龄大概在十六岁到二十一岁之间。个人差异当然是有的，不能一概而论，但若低于这个，难免显得稚气未退，看着让人发笑；而若过了二十一岁甚至年届三十，必有现实问题纠缠不放。倘年纪更大，就多了不必要的鬼点子。\n"
                        + "\n网无所不在，网外有网，无出可去。若扔石块，免不了转弯落回自家头上时代如流沙，一般流动不止，我们所站立的位置又不是我们站立的位置。"
                        + "\n\n真是个不可思议的女性。她脸上有很多皱纹，这是最引人注目的，然而却没有因此而显得苍老，反倒有种超越年龄的青春气息通过皱纹被强调出来。那皱纹宛如与生俱来一般，同她的脸配合默契。她笑，皱纹便随之而笑；她愁，皱纹便随之而愁。不笑不愁的时候，那皱纹便不无玩世不恭意味地点缀着她整个面目。"
                        + "\n\n人生就像复杂的乐谱，写满了十六分音符和三十二分音符，以及许多奇妙的符号、意义不明的批注。很难正确地解读。即使解读出来，将它转换成正确的乐音，也未必能正确理解和评价当中寄托的意义。"
                        + "\n\n远世界为我们的心特意赶来的。\n\n在某种情况下，一个人的存在本身就要伤害另一个人。"
                        + "\n\n于是我关闭我的语言，关闭我的心，深沉的悲哀是连眼泪这形式都无法采取的东西。"
                        + "\n\n活法林林总总，死法种种样样，都没什么大不了的。剩下来的唯独沙漠，真正活着的只有沙漠。"
                        + "\n\n所谓进化就是这么回事，进化总是苦涩而寂寞的。不可能有令人心旷神怡的进化。进化是严峻的。你认为进化中最严峻的就是无法自由选择，任何人都无法选择进化，它属于洪水雪崩地震一类，来临之前你不得而知，一旦临头又无可抗拒。"
                        + "\n\n大家都成了大人，各自拥有不同的生活圈子，所以这在某种程度上也是无可奈何。我们已经不再是天真的高中生了。可就算是这样，亲眼看着曾经具有重要意义的东西一点点褪色，逐渐消失，还是让人悲哀。毕竟是一起度过了朝气蓬勃的时代，一起长大的人啊。"
                        + "\n\n一切都清晰得历历如昨的时候，反而不知如何着手，就像一张详尽的地图，有时反倒因其过于详尽而派不上用场。"
                        + "\n\n仅仅是因为和别人不一样，就可能被嫌弃。大人们的世界也差不多，但这在孩子们的世界里表现的更直接。"
                        + "\n\n肉体是每个人神殿，不管里面供奉的是什么，都应该好好保持它的强韧，美丽和清洁。"
                        + "\n\n世界上有什么不会失去的东西吗？我相信有，你也最好相信。" + "\n\n站在大多数人一方，就不用思考烦人的事了。如果在少数人一方，就得整天思考让人烦心的事。"
                        + "\n\n我能承受任何痛苦，只要这种痛苦有意义。" + "\n\n死并不是终结生的决定性要素。在那里死只不过是构成生的许多要素之一。"
                        + "\n\n世界上又哪里存在没有其自身问题的十六岁少年呢？在这个意义上，在我走近世界的同时，世界也走近了我。"
                        + "\n\n我一直以为人是慢慢变老的，其实不是，人是一瞬间变老的。" + "\n\n小说家不是解决问题的人，而是提出问题的人。"
                        + "\n\n女性并非因为有想生气的事才生气，而是因为想生气才生气。她想生气的时候若不让她充分生气，往后会难以收拾的。"
                        + "\n\n追求得到之日即其终止之时，寻觅的过程亦即失去的过程。" + "\n\n纵令听其自然，世事的长河也还是要流往其应流的方向，而即使再竭尽人力，该受伤害的人也无由幸免。"
                        + "\n\n也许，每天看见许多的水，对人类具有重大意义。" + "\n\n在这个世界上，风向这东西可是说变就变。" + "\n\n整件事已经足够莫名其妙，纵然莫名其妙地发展，也让人无话可说。" + "\n\n昨天，是明天的前天，是前天的明天"
                        + "\n\n当我们学会用积极的心态去对待“放弃”时，我们将拥有“成长”这笔巨大的财富。" + "\n\n如果我不再爱你了，我一定就不爱你了，我会去爱上别人。世界上有什么不会失去的东西吗?我相信有，你最好也相信。"
                        + "\n\n每次遇到麻烦我就总这样想：先把这个应付过去，往下就好过了。人生就是饼干罐。" + "\n\n完美的文章并不存在，就像完美的绝望并不存在一样。"
                        + "\n\n尽管世界上有那般广阔的空间，而容纳你的空间——虽然只需一点点——却无处可找。你寻求声音之时，哪里惟有沉默;你寻求沉默之时，哪里传来不间断的预言。"
                        + "那声音不时按动藏在你脑袋某处的秘密开关。你的心如久雨催涨的大河。地面标识一无所剩地被河流淹没，并冲往一个黑暗的地方。而雨仍在河面急剧倾泻不止。"
                        + "每当在电视新闻里看见那样的洪水，你便这样想道：是的，一点不错，那就是我的心。" + "\n\n或多或少，任何人都一开始按自己的模式活着。"
                        + "别人的若与自己的差别太大，未免气恼；而若一模一样，又不由悲哀如此而已。\n\n你看过泪影吗？泪影不是普普通通的泪影，截然不同。");


        }

    }

    /**
     * Binds every field to its view in activity_duan_ju. findViewById returns null for an id that
     * this layout lacks, which would only surface later when initData or initListen uses the
     * field.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvAuthor = findViewById(R.id.tv_author);
        tvDate = findViewById(R.id.tv_date);
        tvPeopleNum = findViewById(R.id.tv_people_num);
        tvContent = findViewById(R.id.tv_content);
        ivBack = findViewById(R.id.iv_back);
        statusBar = findViewById(R.id.status_bar);
        // The statusBar view is used only here: it is passed together with this activity to
        // StatusBarUtil.setMyBarHeight, after setContentView has made it available.
        StatusBarUtil.setMyBarHeight(statusBar, this);
    }

}
