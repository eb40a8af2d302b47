/*
 * Robolectric tests for MainActivity's home, short-text and Q&A tabs and the screens they open,
 * against the fake server's data. main clicks a tab and idles the looper so that the page's
 * fragment exists, and page finds that fragment by tag. click performs a click and returns the
 * next started Intent, or null when nothing started. open checks the Intent's class and builds the
 * activity from it. row lays out the list so that holders are bound before a row is read.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.mirilin.jile.activity.DuanJuActivity;
import com.mirilin.jile.activity.ItemDetialActivity;
import com.mirilin.jile.activity.LiaoTianActivity;
import com.mirilin.jile.activity.NoVipActivity;
import com.mirilin.jile.activity.SearchActivity;
import com.mirilin.jile.activity.SearchResultActivity;
import com.mirilin.jile.activity.ShowResultActivity;
import com.mirilin.jile.bean.DataBean;
import com.mirilin.jile.fragment.DuanJuFragment;
import com.mirilin.jile.fragment.WenDaFragment;
import com.mirilin.jile.utils.ResponseUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home, short-text and Q&A pages of MainActivity and the screens they open. */
public class HomeTest extends ServerBase {

    /** MainActivity showing the page of the given tab. */
    private static MainActivity main(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).view.performClick();
        // Idling runs the tab switch posted to the main looper, so the page's fragment exists
        // before callers look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View page(MainActivity main, int tab) {
        // Pages are found under the tag "f" followed by the tab index, e.g. "f2" for the third
        // tab.
        return main.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing, which the blank-search test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View root(Activity activity) {
        // Searching from the decor view lets row and text treat activity windows the same way as
        // fragment views.
        return activity.getWindow().getDecorView();
    }

    private static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.rv);
        // Without a measure and layout the list binds no holders and
        // findViewHolderForAdapterPosition returns null; a 1080 × 1920 box is tall enough for the
        // rows these tests read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cardOpensItsLessonsAndALessonItsDetail() {
        MainActivity main = main(0);
        LiaoTianActivity lessons = open(LiaoTianActivity.class, click(main, R.id.cv1));
        assertEquals("免费专区", text(root(lessons), R.id.tv_title));
        assertEquals(4, ((RecyclerView) lessons.findViewById(R.id.rv)).getAdapter().getItemCount());
        View second = row(root(lessons), 1);
        assertEquals("找到两人共同的兴趣", text(second, R.id.tv_item_title));
        second.performClick();
        // Clicking a lesson row starts its detail screen, which shows the same title.
        ItemDetialActivity detail = open(ItemDetialActivity.class, shadowOf(lessons).getNextStartedActivity());
        assertEquals("找到两人共同的兴趣", text(root(detail), R.id.tv_title));
        ImageView picture = detail.findViewById(R.id.iv_content);
        // The picture loads asynchronously, hence the wait.
        waitFor("the lesson's picture", () -> picture.getDrawable() != null);
    }

    @Test
    public void aLessonWithoutPictureShowsItsTitle() {
        // A bean parsed from JSON without any picture field checks that the detail screen still
        // opens and shows the title.
        DataBean bean = new Gson().fromJson("{\"title\": \"只有文字\", \"content\": \"<p>只有文字</p>\"}", DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetialActivity.class).putExtra("bean", bean);
        ItemDetialActivity detail = Robolectric.buildActivity(ItemDetialActivity.class, intent).setup().get();
        assertEquals("只有文字", text(root(detail), R.id.tv_title));
    }

    @Test
    public void payGateSendsNonVipToNoVipAndOpensCardsWhenOff() {
        // Logged out, so only the pay switch decides where the cards lead.
        ResponseUtils.loginOut();
        // With the switch at "0" even a logged-out user gets the third card's lessons.
        SPUtils.getInstance().put("app.pay.switch", "0");
        MainActivity main = main(0);
        LiaoTianActivity lessons = open(LiaoTianActivity.class, click(main, R.id.cv3));
        assertEquals("聊天技巧", text(root(lessons), R.id.tv_title));
        assertEquals("少用嗯、哦、哈哈结束对话", text(row(root(lessons), 0), R.id.tv_item_title));

        // the server's own value (data.json): pay on
        SPUtils.getInstance().put("app.pay.switch", "1");
        assertEquals(NoVipActivity.class.getName(), click(main, R.id.cv2).getComponent().getClassName());
        assertEquals(NoVipActivity.class.getName(), click(main, R.id.cv5).getComponent().getClassName());
        // The first card stays open with pay on: it starts a screen with flag 0 rather than the
        // no-VIP screen.
        assertEquals(0, click(main, R.id.cv1).getIntExtra("flag", -1));
    }

    @Test
    public void textCardsShowTheNextLineWrappingAndCopyTheShownOne() {
        MainActivity main = main(0);
        TextView line = main.findViewById(R.id.tv_content1);
        String first = line.getText().toString();
        main.findViewById(R.id.tv_zailai1).performClick();
        assertEquals("我所有的情绪你都得受着，毕竟你承包了我所有的喜怒哀乐，你说你得多重要啊", line.getText().toString());
        // One click showed the next line; 19 more make 20 in all and bring back the first line, so
        // the card wraps around its list.
        for (int i = 0; i < 19; i++) {
            main.findViewById(R.id.tv_zailai1).performClick();
        }
        assertEquals(first, line.getText().toString());

        main.findViewById(R.id.tv_zailai2).performClick();
        // Copy takes the line shown after the "next" click, not the card's first line.
        main.findViewById(R.id.tv_copy2).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你上过非诚勿扰？不然为什么这么像我的心动女生",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchOpensTheMatchingGroupAndAResultItsArticle() {
        SearchActivity search = open(SearchActivity.class, click(main(0), R.id.ll_search));
        // Tapping a label starts the result screen with that label's text as the search term.
        Intent label = click(search, R.id.tv_2);
        assertEquals(SearchResultActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("撩妹", label.getStringExtra("searchName"));
        ((EditText) search.findViewById(R.id.et_search)).setText("浪漫");
        SearchResultActivity results = open(SearchResultActivity.class, click(search, R.id.tv_search));
        View first = row(root(results), 0);
        assertEquals("送给初恋的甜蜜浪漫的表白情话", text(first, R.id.tv_item_result_title));
        first.performClick();
        View article = root(open(ShowResultActivity.class, shadowOf(results).getNextStartedActivity()));
        assertEquals("送给初恋的甜蜜浪漫的表白情话", text(article, R.id.tv_title));
        assertEquals("2022-09-21 21:06", text(article, R.id.tv_date));
        assertEquals("撩妹情话", text(article, R.id.tv_type));
        assertTrue(text(article, R.id.tv_content).startsWith("　　1、想和你一路去看春夏秋冬"));
    }

    @Test
    public void searchWithoutMatchShowsEmptyViewAndBlankGoesNowhere() {
        SearchActivity search = open(SearchActivity.class, click(main(0), R.id.ll_search));
        EditText input = search.findViewById(R.id.et_search);
        // Whitespace-only input counts as blank: no screen starts, the text is cleared, and the
        // hint turns into a red warning.
        input.setText("   ");
        assertNull(click(search, R.id.tv_search));
        assertEquals("搜索内容不能为空", input.getHint().toString());
        assertEquals(Color.RED, input.getCurrentHintTextColor());
        assertEquals("", input.getText().toString());

        input.setText("你好");
        SearchResultActivity results = open(SearchResultActivity.class, click(search, R.id.tv_search));
        ArrayList<View> empty = new ArrayList<>();
        // A search without a match shows a single row holding the no-match message.
        row(root(results), 0).findViewsWithText(empty, "没有找到相关内容", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    @Test
    public void duanJuItemOpensItsArticle() {
        MainActivity main = main(1);
        assertEquals(4, ((RecyclerView) page(main, 1).findViewById(R.id.rv)).getAdapter().getItemCount());
        // Third row of the short-text tab, read after layout so that its holder is bound.
        View third = row(page(main, 1), 2);
        assertEquals("七夕节情话最暖心短句", text(third, R.id.tv_item_title));
        third.performClick();
        View article = root(open(DuanJuActivity.class, shadowOf(main).getNextStartedActivity()));
        assertEquals("七夕节情话最暖心短句", text(article, R.id.tv_title));
        assertEquals("admin", text(article, R.id.tv_author));
        assertEquals("1年前 (2022-03-28)", text(article, R.id.tv_date));
        assertEquals("716", text(article, R.id.tv_people_num));
        assertTrue(text(article, R.id.tv_content).startsWith("假如你是一棵仙人掌"));
    }

    /** A pager that removes a page's view and makes it again keeps the page's rows once. */
    @Test
    public void shortTextAndQaPagesMadeAgainKeepTheirRows() {
        // Detaching a fragment destroys its view and attaching creates it again; the row counts
        // must not double, e.g. the Q&A page stays at 22 and does not become 44.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] pages = {new DuanJuFragment(), new WenDaFragment()};
        int[] rows = {4, 22};
        for (int i = 0; i < pages.length; i++) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            host.getSupportFragmentManager().beginTransaction().detach(pages[i]).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(pages[i]).commitNow();
            assertEquals(rows[i], ((RecyclerView) pages[i].requireView().findViewById(R.id.rv)).getAdapter().getItemCount());
        }
    }

    @Test
    public void wenDaListsItsRows() {
        // Tab 2 is the Q&A page.
        View list = page(main(2), 2);
        assertEquals(22, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("我喜欢昨天，今天和明天的你", text(first, R.id.tv_1));
        assertEquals("为什么?", text(first, R.id.tv_2));
        assertEquals("因为每天都有你", text(first, R.id.tv_3));
    }
}
