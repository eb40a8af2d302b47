/*
 * Follows videos from FragmentThree's album list into DetailsActivity and TsVideoActivity, with
 * the local server supplying albums and resolving bilibili addresses. tapFragmentThree hosts the
 * fragment, waits for its ten rows, taps one and returns the Intent it started. details() builds
 * DetailsActivity from that Intent and waits for its ten related videos. states() records the play
 * states a VideoView reports from the moment it is attached, and playing() reads the last one. The
 * tests wait on these recorded states, or on a page's cover being hidden, while waitFor runs the
 * main looper.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.mirilin.jile.activity.DetailsActivity;
import com.mirilin.jile.activity.TsVideoActivity;
import com.mirilin.jile.fragment.FragmentThree;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** FragmentThree → DetailsActivity (player and album list), TsVideoActivity, bilibili addresses. */
public class VideosTest extends ServerBase {

    /**
     * Measures with EXACT 1080 by 1920 specs and lays out so that visible rows get holders. A
     * position outside that area has no holder, and the call throws NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The play states a player reports from now on. */
    static List<Integer> states(VideoView player) {
        // Only play states are recorded; player states are ignored. The list is filled on the main
        // looper as the player changes.
        List<Integer> states = new ArrayList<>();
        player.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }
        });
        return states;
    }

    static boolean playing(List<Integer> states) {
        // Only the last state counts, so a list that passed through PLAYING and then moved on is
        // not "playing".
        return !states.isEmpty() && states.get(states.size() - 1) == VideoView.STATE_PLAYING;
    }

    /** Hosts FragmentThree, taps its row and returns the Intent it starts. */
    private Intent tapFragmentThree(int position) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentThree()).commitNow();
        RecyclerView list = host.findViewById(R.id.shiping_recycle);
        // Waits for exactly ten rows, the first page of the album.
        waitFor("album rows", () -> list.getAdapter().getItemCount() == 10);
        // category 2575 → album 183932, first page of 10
        assertEquals("雨天的约会", text(row(list, 0), R.id.tv_active));
        row(list, position).findViewById(R.id.lin_getting).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private DetailsActivity details(Intent intent) {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        waitFor("related videos", () -> list.getAdapter().getItemCount() == 10);
        return details;
    }

    @Test
    public void fragmentThreeOpensDetailsWithTheAlbum() {
        Intent next = tapFragmentThree(1);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's index travels as myPosition; row 1 gives 1.
        assertEquals(1, next.getIntExtra("myPosition", -1));
        assertEquals("183932", next.getStringExtra("myCateId"));
        assertEquals("早安的问候", next.getStringExtra("sourceTitle"));
        assertEquals(10, ((List<?>) next.getSerializableExtra("beanList")).size());
    }

    @Test
    public void detailsPlaysTheOpenedItemThenATappedOne() {
        DetailsActivity details = details(tapFragmentThree(1));
        // Listening starts before the play button, so the first state recorded belongs to this
        // test.
        List<Integer> states = states(details.findViewById(R.id.player));
        assertEquals("早安的问候", text(details.getWindow().getDecorView(), R.id.execlTitles));
        details.findViewById(R.id.ic_play_btn).performClick();
        waitFor("opened item plays", () -> playing(states));

        // Clearing makes the wait below match only states caused by the second tap.
        states.clear();
        row(details.findViewById(R.id.recycler_view), 3).findViewById(R.id.lin_getting).performClick();
        waitFor("tapped item plays", () -> playing(states));
        // The first state after the tap is IDLE, so the player was reset before the tapped item
        // started.
        assertEquals(VideoView.STATE_IDLE, (int) states.get(0));
        assertEquals("周末的野餐", text(details.getWindow().getDecorView(), R.id.execlTitles));
    }

    @Test
    public void bilibiliItemsPlayTheResolvedAddressOrToastTheError() {
        // row 0 is a bilibili item with no direct link: it plays only through the resolved address
        DetailsActivity details = details(tapFragmentThree(0));
        List<Integer> states = states(details.findViewById(R.id.player));
        details.findViewById(R.id.ic_play_btn).performClick();
        waitFor("resolved address plays", () -> playing(states));

        // row 2's bilibili page is unknown to bilibili: the lookup fails and nothing new plays
        states.clear();
        row(details.findViewById(R.id.recycler_view), 2).findViewById(R.id.lin_getting).performClick();
        waitFor("error toast", () -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
        // Still empty: the failed lookup produced no play state at all.
        assertEquals(new ArrayList<Integer>(), states);
    }

    /** True once the page's player plays: TsVideoActivity hides the page's cover then. */
    static boolean coverGone(RecyclerView pages, int position) {
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        // A page with no holder yet counts as not playing.
        return page != null && page.itemView.findViewById(R.id.iv_video_bg).getVisibility() == View.GONE;
    }

    @Test
    public void tsVideoPlaysThePageInView() {
        Intent intent = new Intent().putExtra("currentPosition", 4);
        TsVideoActivity ts = Robolectric.buildActivity(TsVideoActivity.class, intent).setup().get();
        RecyclerView pages = ts.findViewById(R.id.rv_ts);
        // album 183931's fifth video (bilibili, played through the resolved address) comes first
        waitFor("page 0 plays", () -> coverGone(pages, 0));
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一起看海", text(first, R.id.tv_find));
        // Recording starts only after page 0 plays, so the states below come from leaving that
        // page.
        List<Integer> firstStates = states(first.findViewById(R.id.xml_dk));

        // One page height of scroll brings page 1 into view, and waitFor runs the looper while the
        // scroll animates.
        pages.smoothScrollBy(0, pages.getHeight());
        waitFor("page 1 plays", () -> coverGone(pages, 1));
        assertEquals("晚风里的告白", text(pages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_find));
        // The first page's player ended idle once page 1 took over.
        assertEquals(VideoView.STATE_IDLE, (int) firstStates.get(firstStates.size() - 1));
    }

    /** A swipe that settles before the first page has started (600 ms after the list) plays the new page. */
    @Test
    public void aSwipeBeforeTheFirstVideoPlaysTheNewPage() {
        TsVideoActivity ts = Robolectric.buildActivity(TsVideoActivity.class, new Intent()).setup().get();
        RecyclerView pages = ts.findViewById(R.id.rv_ts);
        waitFor("pages laid out", () -> pages.findViewHolderForAdapterPosition(0) != null);
        // Page 0's cover is still shown, so nothing has played yet when the swipe starts.
        assertEquals(View.VISIBLE, pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_bg).getVisibility());
        // scrollBy jumps a whole page at once. The one-pixel smooth scroll and stopScroll then
        // move the list through SETTLING back to IDLE, the change that ends a swipe.
        pages.scrollBy(0, pages.getHeight());
        pages.smoothScrollBy(0, 1);
        pages.stopScroll();
        waitFor("page 1 plays", () -> coverGone(pages, 1));
    }
}
