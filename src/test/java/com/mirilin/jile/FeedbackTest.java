/*
 * Robolectric tests for the feedback and FAQ screens reached from the Mine page of MainActivity,
 * backed by the ServerBase fake server. Each test starts with cleared preferences and a freshly
 * set-up MainActivity whose Mine page is open. follow turns the last started Intent into a built
 * activity after checking its class, and chaining it leads Mine → FeedBackActivity →
 * ShowEditTextActivity. Results that arrive off the main thread are polled for with waitFor.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.jile.activity.FeedBackActivity;
import com.mirilin.jile.activity.FrequentlyActivity;
import com.mirilin.jile.activity.ShowEditTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

public class FeedbackTest extends ServerBase {

    private ActivityController<MainActivity> main;
    private View mine;

    @Before
    public void openMine() {
        // Clearing SPUtils first keeps login state and stored config from an earlier test out of
        // this one.
        SPUtils.getInstance().clear();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        mine = MineTest.openMine(main);
    }

    /**
     * Fails when the last started activity is not cls; building from that same Intent passes its
     * extras on to the new activity.
     */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Reaches the write screen without logging in, which the refusal test needs.
     */
    private ShowEditTextActivity writeScreen() {
        mine.findViewById(R.id.tv_idea).performClick();
        FeedBackActivity list = follow(main.get(), FeedBackActivity.class).get();
        list.findViewById(R.id.tv_feedback).performClick();
        return follow(list, ShowEditTextActivity.class).get();
    }

    @Test
    public void sentFeedbackIsStoredAndListed() {
        // The login token is the key the fake server files this user's stored feedback under.
        String token = MineTest.logIn(main, mine);
        mine.findViewById(R.id.tv_idea).performClick();
        ActivityController<FeedBackActivity> list = follow(main.get(), FeedBackActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.rv);
        list.get().findViewById(R.id.tv_feedback).performClick();
        ShowEditTextActivity write = follow(list.get(), ShowEditTextActivity.class).get();

        EditText message = write.findViewById(R.id.comment_edit);
        // 230 characters are cut to 200, so the counter reads 200/200; the 7-character message
        // then reads 7/200.
        message.setText("话".repeat(230));
        assertEquals("200/200", ((TextView) write.findViewById(R.id.leftNum)).getText().toString());
        message.setText("希望多一些话术");
        assertEquals("7/200", ((TextView) write.findViewById(R.id.leftNum)).getText().toString());
        ((EditText) write.findViewById(R.id.et_contact)).setText("13812345678");
        write.findViewById(R.id.tv_submit).performClick();
        waitFor("stored", () -> server.feedback(token).size() == 1);
        Map<String, String> stored = server.feedback(token).get(0);
        assertEquals("希望多一些话术", stored.get("opinion"));
        assertEquals("13812345678", stored.get("phone"));
        // The form is expected to clear itself once the send has succeeded.
        waitFor("fields cleared", () -> message.getText().length() == 0);

        write.finish();
        // Pausing and resuming the list screen is what makes it fetch the stored feedback again.
        list.pause().resume();
        waitFor("listed", () -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The phone number is shown masked, keeping its first three and last two digits:
        // 13812345678 → 138******78.
        assertEquals("138******78", ((TextView) row.findViewById(R.id.phone_txt)).getText().toString());
        assertEquals("希望多一些话术", ((TextView) row.findViewById(R.id.opinion_txt)).getText().toString());
        assertEquals(stored.get("createTime"), ((TextView) row.findViewById(R.id.create_time_txt)).getText().toString());
        // The feedback has no reply yet, so the reply part stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.reply_container).getVisibility());
    }

    @Test
    public void emptyMessageOrContactIsRefused() {
        ShowEditTextActivity write = writeScreen();
        ((EditText) write.findViewById(R.id.et_contact)).setText("13812345678");
        write.findViewById(R.id.tv_submit).performClick();
        // A contact without a message is refused with the empty-content toast.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.et_contact)).setText("");
        ((EditText) write.findViewById(R.id.comment_edit)).setText("没有联系方式");
        write.findViewById(R.id.tv_submit).performClick();
        // A message without a contact is refused too, with a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        // nothing goes out: sending would first show its "提交中..." box over the content
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the layout's own view sits in the content frame, so no progress box was added and
        // nothing was sent.
        assertEquals(1, ((ViewGroup) write.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void faqShowsTheConfiguredText() {
        View faq = mine.findViewById(R.id.tv_cjwt);
        // The FAQ row becomes visible only once the config has arrived, hence the wait.
        waitFor("FAQ row", () -> faq.getVisibility() == View.VISIBLE);
        faq.performClick();
        FrequentlyActivity page = follow(main.get(), FrequentlyActivity.class).get();
        String text = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text.startsWith("1. 如何开通会员？"));
        // The page shows exactly the "frequently" text stored in preferences.
        assertEquals(SPUtils.getInstance().getString("frequently"), text);

        // With frequentlyBoole false the page shows the placeholder instead of the stored text.
        Intent none = new Intent(main.get(), FrequentlyActivity.class).putExtra("frequentlyBoole", false);
        page = Robolectric.buildActivity(FrequentlyActivity.class, none).setup().get();
        assertEquals("暂无常见问题", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }
}
