package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirilin.jile.activity.NetDataActivity;
import com.mirilin.jile.activity.ZiXunWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The article site's pages come from data.json's "site" (flag 3 = 表白情话 = category 2: 3 articles a page, 2 pages). */
public class ArticlesTest extends ServerBase {

    private static NetDataActivity open(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetDataActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(NetDataActivity.class, intent).setup().get();
    }

    /** Lays the list out on a tall screen, so every row is bound (binding the last one asks for the next page). */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView rows(NetDataActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(count + " articles", () -> layOut(list).findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The titles of the first count rows (the next page may be arriving meanwhile). */
    private static List<String> titles(RecyclerView list, int count) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(text(list, i, R.id.tv_item_title));
        }
        return titles;
    }

    /** NetDataActivity's own log lines (tag qqqqqqqqqqqqq) that start with the given text. */
    private static long logged(String start) {
        return ShadowLog.getLogsForTag("qqqqqqqqqqqqq").stream().filter(item -> item.msg.startsWith(start)).count();
    }

    /** True when no thread runs NetDataActivity's code, i.e. every page fetch has posted its answer. */
    private static boolean noFetchRunning() {
        return Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(NetDataActivity.class.getName())));
    }

    @Test
    public void theFirstPageListsTheFlagsCategory() {
        NetDataActivity activity = open(3);
        assertEquals("表白情话", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = rows(activity, 3);
        assertEquals(Arrays.asList("表白情话精选（一）", "表白情话精选（二）", "表白情话精选（三）"), titles(list, 3));
        assertEquals("表白情话第1篇：几句轻松的话，适合聊天时用。", text(list, 0, R.id.tv_item_content));
        ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_pic);
        waitFor("the first article's picture", () -> picture.getDrawable() != null);
    }

    /** The fetch thread hands its rows to the main thread: the list the adapter reads changes only there. */
    @Test
    public void rowsReachTheListOnTheMainThread() throws InterruptedException {
        NetDataActivity activity;
        // the server answers no request while the test holds it, so the page arrives after the start
        synchronized (server) {
            activity = open(3);
        }
        for (int i = 0; i < 500 && !noFetchRunning(); i++) {
            Thread.sleep(10);
        }
        RecyclerView list = activity.findViewById(R.id.rv);
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndEndsAfterTheLast() {
        NetDataActivity activity = open(3);
        RecyclerView list = rows(activity, 6);
        assertEquals(Arrays.asList("表白情话精选（一）", "表白情话精选（二）", "表白情话精选（三）",
                "表白情话精选（四）", "表白情话精选（五）", "表白情话精选（六）"), titles(list, 6));
        // binding row 6 again, once page 2 is in, asks for page 3, which the site answers with 404;
        // the fetch logs 异常 before it posts its loadMoreEnd: wait until it has posted, then run it
        waitFor("the end of the list", () -> layOut(list) != null && logged("异常") == 1 && noFetchRunning());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("currentPage"));
        // ended: binding the last row again asks for no further page
        list.getAdapter().notifyDataSetChanged();
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(2, logged("currentPage"));
    }

    @Test
    public void anArticleShowsItsDateTypeViewsAndBody() {
        NetDataActivity activity = open(3);
        rows(activity, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZiXunWebActivity.class.getName(), next.getComponent().getClassName());
        ZiXunWebActivity article = Robolectric.buildActivity(ZiXunWebActivity.class, next).setup().get();
        TextView body = article.findViewById(R.id.tv_content);
        waitFor("the body", () -> body.getText().length() > 0);
        assertEquals("表白情话精选（一）", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2023-02-10", ((TextView) article.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("表白情话", ((TextView) article.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("380人看过", ((TextView) article.findViewById(R.id.tv_num_people)).getText().toString());
        assertEquals("地图上找不到的地方，叫作你的心里。\n\n天气预报说今天有你，出门记得带笑。\n\n", body.getText().toString());
    }
}
