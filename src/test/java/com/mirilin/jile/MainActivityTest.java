/*
 * Robolectric tests of MainActivity's tab bar. Each test builds the activity with setup, taps
 * tabs, and idles the main looper so the page change and fragment transactions run. It then checks
 * the pager position and the fragment found under the tag "f" plus position, the tag
 * FragmentStateAdapter gives a page with a default item id. The second test builds two activities
 * and checks that each fragment manager holds its own page 3.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mirilin.jile.fragment.DuanJuFragment;
import com.mirilin.jile.fragment.FragmentFive;
import com.mirilin.jile.fragment.FragmentOne;
import com.mirilin.jile.fragment.WenDaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerBase {

    @Test
    public void tappingEachTabShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = {"首页", "短句", "问答", "我的"};
        // pages[i] is the fragment class expected at pager position i, matched index by index with
        // titles.
        Class<?>[] pages = {FragmentOne.class, DuanJuFragment.class, WenDaFragment.class, FragmentFive.class};
        assertEquals(4, tabs.getTabCount());
        // from the last tab back to the first, so each tap moves the page
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            // The tap's page switch is posted to the main looper, so without idling,
            // getCurrentItem and the fragment lookup would still see the previous page.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            // ViewPager2's adapter tags each page "f" plus its id, which here is the position,
            // e.g. "f2" for the third tab.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(pages[i].isInstance(page));
            // Resumed and shown together show that this is the page on screen, not only one
            // created beside it.
            assertTrue(page.isResumed());
            assertTrue(page.getView().isShown());
        }
    }

    /** A second MainActivity (the app started again over the first) and the first each get their own pages. */
    @Test
    public void twoHomeScreensEachShowTheirOwnPages() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // second is tapped before first, so first is checked after both pagers have moved to page
        // 3.
        for (MainActivity activity : new MainActivity[] {second, first}) {
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Fragment mine = first.getSupportFragmentManager().findFragmentByTag("f3");
        assertTrue(mine instanceof FragmentFive);
        assertTrue(mine.isResumed());
        // Identity comparison: the same tag in the two fragment managers must resolve to two
        // distinct fragment objects.
        assertTrue(mine != second.getSupportFragmentManager().findFragmentByTag("f3"));
    }
}
