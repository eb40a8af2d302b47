/*
 * Robolectric tests for the chat-script and case screens. Their lists load rows from the fake
 * server, and clicking a row must start HuaShuActivity or AnliXiangqiActivity showing that row's
 * content. Each test runs with the ad switch set and removes it afterwards. host adds a fragment
 * to an empty FragmentActivity synchronously. loaded waits until a list reaches a row count, since
 * rows arrive from background requests. assertHuaShu and assertAnli build the started screen and
 * check what it shows.
 */
package com.mirilin.jile;

import static com.mirilin.jile.VideosTest.row;
import static com.mirilin.jile.VideosTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.jile.activity.AnliXiangqiActivity;
import com.mirilin.jile.activity.HsActivity;
import com.mirilin.jile.activity.HuaShuActivity;
import com.mirilin.jile.activity.TuWeiActivity;
import com.mirilin.jile.fragment.Fragmentfour;
import com.mirilin.jile.fragment.fragmentTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** HsActivity and fragmentTwo → HuaShuActivity; TuWeiActivity and Fragmentfour → AnliXiangqiActivity. */
public class HuaShuAnliTest extends ServerBase {

    /** Ads on (as the server's config sets it at start): the ad requests run and never fill. */
    @Before
    public void adsOn() {
        SPUtils.getInstance().put("app.ad.switch", "0");
    }

    @After
    public void adsOff() {
        // Removing the key puts the ad setting back to unset for later tests.
        SPUtils.getInstance().remove("app.ad.switch");
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static RecyclerView loaded(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Builds HuaShuActivity from the started Intent and checks it shows the row of data.json. */
    private static void assertHuaShu(Intent next, String title, String description) {
        assertEquals(HuaShuActivity.class.getName(), next.getComponent().getClassName());
        HuaShuActivity huaShu = Robolectric.buildActivity(HuaShuActivity.class, next).setup().get();
        assertEquals(title, text(huaShu.getWindow().getDecorView(), R.id.huashu_tv1));
        assertEquals(description, text(huaShu.getWindow().getDecorView(), R.id.huashu_tv2));
        assertEquals("案例详情", text(huaShu.getWindow().getDecorView(), R.id.table_tv));
    }

    /** Builds AnliXiangqiActivity from the started Intent: its link in the WebView, the "title" on top. */
    private static void assertAnli(Intent next, String page, String title) {
        assertEquals(AnliXiangqiActivity.class.getName(), next.getComponent().getClassName());
        AnliXiangqiActivity anli = Robolectric.buildActivity(AnliXiangqiActivity.class, next).setup().get();
        WebView web = anli.findViewById(R.id.webView_1);
        // The page comes from the fake server's base URL, e.g. anli-02 → base +
        // "/page/anli-02.html".
        assertEquals(server.base() + "/page/" + page + ".html", shadowOf(web).getLastLoadedUrl());
        assertEquals(title, text(anli.getWindow().getDecorView(), R.id.table_tv));
    }

    @Test
    public void hsActivityShowsThreeGridsAndOpensHuaShu() {
        HsActivity hs = Robolectric.buildActivity(HsActivity.class).setup().get();
        // Each of the three grids fills with three rows on its own request.
        RecyclerView one = loaded(hs, R.id.rv_one, 3);
        RecyclerView two = loaded(hs, R.id.rv_two, 3);
        RecyclerView three = loaded(hs, R.id.rv_three, 3);
        assertEquals("开场：从共同爱好说起", text(row(one, 0), R.id.tv_item_hs));
        assertEquals("初聊：聊聊周末", text(row(two, 0), R.id.tv_item_hs));
        assertEquals("深聊：聊聊理想", text(row(three, 0), R.id.tv_item_hs));
        // The third row of the third grid opens that row's own script.
        row(three, 2).performClick();
        assertHuaShu(shadowOf(hs).getNextStartedActivity(), "深聊：聊聊旅行", "你最想和喜欢的人去哪里旅行？");
    }

    @Test
    public void fragmentTwoShowsThreeGridsAndOpensHuaShu() {
        FragmentActivity host = host(new fragmentTwo());
        RecyclerView one = loaded(host, R.id.recyclerview_two_1, 3);
        RecyclerView two = loaded(host, R.id.recyclerview_two_2, 3);
        loaded(host, R.id.recyclerview_two_3, 3);
        assertEquals("开场：从共同爱好说起", text(row(one, 0), R.id.two_item_1));
        // data.json: this row has a title and no description
        assertEquals("开场：从一张照片说起", text(row(one, 2), R.id.two_item_1));
        row(two, 1).findViewById(R.id.two_item_layout).performClick();
        assertHuaShu(shadowOf(host).getNextStartedActivity(), "初聊：聊聊美食", "最近有没有吃到特别好吃的店，求推荐。");
        // The banner container stays empty because the ad requests never fill.
        assertEquals(0, ((ViewGroup) host.findViewById(R.id.express_container)).getChildCount());
    }

    @Test
    public void tuWeiPagesItsListAndOpensAnli() {
        TuWeiActivity tuWei = Robolectric.buildActivity(TuWeiActivity.class).setup().get();
        // The first page gives 10 rows.
        RecyclerView list = loaded(tuWei, R.id.tuwei_recyclerview, 10);
        assertEquals("今天的风有点甜，大概是因为路过了你。", text(row(list, 0), R.id.tv_active));
        // the last row in view asks for page 2 (girl_qinhua has 12 rows)
        list.smoothScrollBy(0, 100000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        row(list, 11).findViewById(R.id.lin_getting).performClick();
        assertAnli(shadowOf(tuWei).getNextStartedActivity(), "qinhua-12", "土味情话");
    }

    /** After a failed next page, scrolling to the end again asks for that page again. */
    @Test
    public void aFailedNextPageIsAskedForAgain() {
        TuWeiActivity tuWei = Robolectric.buildActivity(TuWeiActivity.class).setup().get();
        FragmentActivity host = host(new Fragmentfour());
        RecyclerView[] lists = {loaded(tuWei, R.id.tuwei_recyclerview, 10), loaded(host, R.id.anli_recycler, 10)};
        for (RecyclerView list : lists) {
            // Counting requests before the call lets answered wait for exactly this one.
            int asked = server.served("/zsxf/video/list");
            // The next list request fails with HTTP 500; scrolling up a pixel and back to the end
            // must then request page 2 again and reach 12 rows.
            server.answerNext("/zsxf/video/list", 500, "");
            list.smoothScrollBy(0, 100000);
            answered("/zsxf/video/list", asked + 1);
            list.smoothScrollBy(0, -1);
            list.smoothScrollBy(0, 100000);
            waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        }
    }

    /** The banner's ad answer arrives after fragmentTwo has left its activity. */
    @Test
    public void anAdAnswerAfterLeavingShowsNothing() {
        // The count taken beforehand lets answered wait for this fragment's own ad request.
        int asked = server.served("/zsxf/platAd");
        server.answerNext("/zsxf/platAd", 200, "{\"code\": \"0\", \"data\": {\"adPlatform\": \"csjad\"}}");
        Fragment two = new fragmentTwo();
        FragmentActivity host = host(two);
        ViewGroup ads = host.findViewById(R.id.express_container);
        // The fragment is removed before its ad answer is served, so that answer arrives with no
        // fragment attached.
        host.getSupportFragmentManager().beginTransaction().remove(two).commitNow();
        answered("/zsxf/platAd", asked + 1);
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void fragmentfourListsCasesAndOpensAnli() {
        FragmentActivity host = host(new Fragmentfour());
        RecyclerView list = loaded(host, R.id.anli_recycler, 10);
        assertEquals("案例1：第一次约会聊什么", text(row(list, 0), R.id.tv_active));
        row(list, 1).findViewById(R.id.lin_getting).performClick();
        // The second case opens anli-02 under the fixed title 案例详情.
        assertAnli(shadowOf(host).getNextStartedActivity(), "anli-02", "案例详情");
    }
}
