/*
 * Robolectric tests of three picture screens, BiaoQinActivity, QinTouActivity and TeSeActivity,
 * each a tab bar over a pager of category pages holding a picture grid, checked against data.json
 * on the server. The helpers open a screen, read its tab titles, wait for a page's grid to fill
 * and lay it out, and read each row's view count. The last test taps a picture, waits for the
 * viewer dialog's image, and checks that its save button writes the server's bytes into the
 * gallery.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mirilin.jile.activity.BiaoQinActivity;
import com.mirilin.jile.activity.QinTouActivity;
import com.mirilin.jile.activity.TeSeActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * data.json: each ad-list code names a category of 3 pictures whose upVote is the category's last
 * three digits and the row number (3101 -> 1011, 1012, 1013); each server picture's bytes carry its path.
 */
public class PicturesTest extends ServerBase {

    /**
     * Each screen gets an explicit intent for its own class, as a launch from the app would.
     */
    private static <T extends AppCompatActivity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * String.valueOf turns a null tab text into "null" instead of throwing.
     */
    private static List<String> tabs(TabLayout tabLayout) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The grid of the pager's page at position once its rows have come, laid out so they are bound. */
    private static RecyclerView grid(AppCompatActivity activity, int pagerId, int position, int gridId) {
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("page " + position + "'s pictures", () -> {
            // FragmentPagerAdapter tags a page "android:switcher:" plus pager id plus position;
            // the lookup is null until the pager has created that page.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
            // A missing page or view leaves grid null, so the check returns false instead of
            // throwing.
            grid[0] = page == null || page.getView() == null ? null : page.getView().findViewById(gridId);
            return grid[0] != null && grid[0].getAdapter().getItemCount() > 0;
        });
        // A RecyclerView binds rows only when measured and laid out; the fixed 1080 by 1920 size
        // gives views the rows it reads.
        grid[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid[0].layout(0, 0, 1080, 1920);
        return grid[0];
    }

    /** Each row's "n 次观看" line (data.json: upVote of the category's pictures). */
    private static List<String> views(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not bound, so this
            // relies on the layout done in grid.
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) row.findViewById(R.id.tv_hinr)).getText().toString());
        }
        return texts;
    }

    @Test
    public void eachScreenShowsItsTabsAndTheFirstTabsPictures() {
        BiaoQinActivity biaoQin = open(BiaoQinActivity.class);
        // The tab titles are listed in the order the screen shows them, and tab 0's grid must show
        // category 3101's pictures.
        assertEquals(Arrays.asList("动物", "流行", "卖萌", "明星", "恶搞", "唯美"), tabs(biaoQin.findViewById(R.id.tableLayout)));
        assertEquals(Arrays.asList("1011 次观看", "1012 次观看", "1013 次观看"),
                views(grid(biaoQin, R.id.viewPager_2, 0, R.id.suipian_1_recycler)));

        QinTouActivity qinTou = open(QinTouActivity.class);
        assertEquals(Arrays.asList("卡通头像", "可爱头像", "个性头像", "女生头像", "动漫头像"), tabs(qinTou.findViewById(R.id.tableLayout3)));
        assertEquals(Arrays.asList("2011 次观看", "2012 次观看", "2013 次观看"),
                views(grid(qinTou, R.id.viewPager_3, 0, R.id.suipian_2_recycler)));

        TeSeActivity teSe = open(TeSeActivity.class);
        assertEquals(Arrays.asList("晚会", "风景", "度假", "美食", "宠物", "高端"), tabs(teSe.findViewById(R.id.tableLayout4)));
        assertEquals(Arrays.asList("3011 次观看", "3012 次观看", "3013 次观看"),
                views(grid(teSe, R.id.viewPager_4, 0, R.id.suipian_3_recycler)));
    }

    @Test
    public void switchingTabLoadsThatTabsCategory() {
        TeSeActivity teSe = open(TeSeActivity.class);
        TabLayout tabLayout = teSe.findViewById(R.id.tableLayout4);
        // Selecting tab 5 moves the pager to page 5, whose page asks for its own category: 3306
        // gives 306 plus rows 1 to 3, i.e. 3061, 3062, 3063.
        tabLayout.getTabAt(5).select();
        // tab 5 (高端) asks for girl_gaoduan = category 3306
        assertEquals(Arrays.asList("3061 次观看", "3062 次观看", "3063 次观看"),
                views(grid(teSe, R.id.viewPager_4, 5, R.id.suipian_3_recycler)));
    }

    @Test
    public void aTappedPictureOpensInTheViewerWhoseSaveStoresItInTheGallery() throws Exception {
        BiaoQinActivity biaoQin = open(BiaoQinActivity.class);
        RecyclerView grid = grid(biaoQin, R.id.viewPager_2, 0, R.id.suipian_1_recycler);
        // Row 1 is the category's second picture, so the saved file must match
        // girl_biaoqing-2.png.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_getting).performClick();
        // the viewer: the picture, then its 保存 button
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer is read by position: its content holds a FrameLayout whose first child is the
        // image and whose second is the save button.
        ViewGroup root = (ViewGroup) viewer.findViewById(android.R.id.content);
        FrameLayout frame = (FrameLayout) root.getChildAt(0);
        ImageView picture = (ImageView) frame.getChildAt(0);
        Button save = (Button) frame.getChildAt(1);
        // Waiting for the drawable makes sure the picture has loaded before save is tapped.
        waitFor("the picture", () -> picture.getDrawable() != null);

        ContentResolver resolver = biaoQin.getContentResolver();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Robolectric's resolver gives the first insert the id 1; the gallery file is written to this stream
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        save.performClick();
        // The toast is shown only after saving has finished, so waiting on it makes the stream
        // complete before the comparison.
        waitFor("the save toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The same path is fetched straight from the server and compared byte for byte; since each
        // picture's bytes carry its path, a different picture would not match.
        try (InputStream in = new URL(server.base() + "/img/girl_biaoqing-2.png").openStream()) {
            assertArrayEquals(in.readAllBytes(), saved.toByteArray());
        }
    }
}
