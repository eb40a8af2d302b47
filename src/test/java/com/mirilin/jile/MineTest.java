/*
 * Robolectric tests of FragmentFive, the pager's fourth page, and of SetActivity reached from it,
 * run against the server that ServerBase provides. Each test first calls start, which builds
 * MainActivity and waits for the resumed FragmentFive view; the helpers then share that through
 * the main and mine fields. Sign-in goes through LoginActivity, whose result intent is handed back
 * to MainActivity by hand. Pausing and resuming the controller makes the page ask the server for
 * user info again, and the tests then wait until text or login state changes.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.jile.activity.CommentActivity;
import com.mirilin.jile.activity.NoVipActivity;
import com.mirilin.jile.activity.SetActivity;
import com.mirilin.jile.config.InitAdConfig;
import com.mirilin.jile.fragment.FragmentFive;
import com.mirilin.jile.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends ServerBase {

    /**
     * Set by start; openSettings, next and the tests read these, so start must run first in each
     * test.
     */
    private ActivityController<MainActivity> main;
    private View mine;

    @Before
    public void payOn() {
        // Clearing the stored values first keeps anything an earlier test stored out of this one.
        SPUtils.getInstance().clear();
        // what StarActivity stores from the server's app.pay.switch row
        SPUtils.getInstance().put("app.pay.switch", "1");
    }

    /** MainActivity on its 4th page, FragmentFive. */
    static View openMine(ActivityController<MainActivity> main) {
        ((ViewPager2) main.get().findViewById(R.id.view_pager)).setCurrentItem(3, false);
        // A one-element array lets the lambda hand the view back, since a lambda cannot assign a
        // local variable.
        View[] view = new View[1];
        // The check holds only once some fragment of the activity is a resumed FragmentFive with a
        // view; until the page is created it stays false.
        waitFor("FragmentFive", () -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentFive && f.isResumed()) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** Logs in through the tab's login text and the sign-in stand-in; returns the token. */
    static String logIn(ActivityController<MainActivity> main, View mine) {
        // Tapping denglu while signed out starts LoginActivity for a result; Robolectric only
        // records that start, so the recorded intent is used to build the activity here.
        mine.findViewById(R.id.denglu).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        ViewGroup content = login.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        // The login screen finishes once sign-in is complete; only then does its result intent
        // hold what MainActivity receives.
        waitFor("sign-in", login::isFinishing);
        // Delivers the login result to MainActivity as its activity-result callback would get it.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        TextView name = mine.findViewById(R.id.denglu);
        // The name appears once the user-info answer is in, so the token read next belongs to the
        // finished login.
        waitFor("user name", () -> name.getText().toString().startsWith("用户"));
        return ResponseUtils.getUserToken();
    }

    /**
     * Takes the next recorded start off Robolectric's queue, so successive calls see successive
     * starts, and null once none are left.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Tapping me_shizhe must start SetActivity; the recorded intent is used to build it.
     */
    private SetActivity openSettings() {
        mine.findViewById(R.id.me_shizhe).performClick();
        Intent intent = next(main.get());
        assertEquals(SetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        mine = openMine(main);
    }

    @Test
    public void logInShowsTheProfileAndVipExpiry() {
        start();
        String token = logIn(main, mine);
        // The returned token must be one the server knows, proving sign-in reached the server.
        assertTrue(server.hasUser(token));
        TextView desc = mine.findViewById(R.id.me_tv2);
        assertEquals("开通会员享受更多特权", desc.getText().toString());

        // setVip changes only the server's record; pause then resume makes the page fetch user
        // info again and show the expiry cut to its date, 2099-12-31.
        server.setVip(token, "2099-12-31 23:59:59");
        main.pause().resume();
        waitFor("expiry", () -> desc.getText().toString().equals("会员有效期至：2099-12-31"));
        assertTrue(ResponseUtils.isVipUser());
        // a member's 专属客服 opens the configured support link
        waitFor("support link", () -> {
            mine.findViewById(R.id.tv_zskf).performClick();
            // Each pass taps again, so the check holds once a tap starts the intent whose data is
            // the server's kefu page.
            return (server.base() + "/page/kefu.html").equals(String.valueOf(next(main.get()).getData()));
        });
    }

    @Test
    public void aFailedUserInfoRequestKeepsTheSessionARejectedTokenEndsIt() {
        start();
        logIn(main, mine);
        // Number of user-info requests so far; answered is given one more, the request the coming
        // resume sends.
        int asked = server.served("/zsxf/user/info");
        // The next user-info request gets a 500 with an empty body, and the session must survive
        // it.
        server.answerNext("/zsxf/user/info", 500, "");
        main.pause().resume();
        answered("/zsxf/user/info", asked + 1);
        assertTrue(ResponseUtils.isLogin());

        // A token the server does not know is rejected on the next user-info request, and that
        // rejection ends the session.
        ResponseUtils.setUserToken("stale");
        main.pause().resume();
        waitFor("log out", () -> !ResponseUtils.isLogin());
    }

    /** The user leaves while the user-info request of the page's resume is on its way: its answer changes nothing. */
    @Test
    public void anAnswerAfterLeavingIsDropped() {
        start();
        logIn(main, mine);
        int asked = server.served("/zsxf/user/info");
        main.pause().resume();
        // Destroying straight after the resume leaves that request in flight, so its answer
        // arrives after the page is gone.
        main.pause().stop().destroy();
        answered("/zsxf/user/info", asked + 1);
        assertTrue(ResponseUtils.isLogin());
    }

    @Test
    public void contactsComeFromConfig() {
        start();
        TextView qq = mine.findViewById(R.id.tv_qq);
        TextView email = mine.findViewById(R.id.tv_email);
        // Both contact texts come from the server's config answers, so they appear only after
        // those have arrived.
        waitFor("contacts", () -> qq.getText().toString().equals("10001")
                && email.getText().toString().equals("service@example.com"));
        // the group key has its own config request: tap until its answer is in
        waitFor("QQ group key", () -> {
            mine.findViewById(R.id.me_qq).performClick();
            return next(main.get()).getData().toString().endsWith("localQqGroupKey");
        });
        // not a member: 专属客服 leads to the VIP page
        mine.findViewById(R.id.tv_zskf).performClick();
        // With no VIP, the tap leads to NoVipActivity instead of a link.
        assertEquals(NoVipActivity.class.getName(), next(main.get()).getComponent().getClassName());
    }

    @Test
    public void settingsShowConfigAndOpenThePrivacyPage() {
        start();
        SetActivity set = openSettings();
        assertEquals("1.0.5", ((TextView) set.findViewById(R.id.tv_current_version)).getText().toString());
        // A fresh test app has nothing cached, so the size reads 0 MB.
        assertEquals("0 MB", ((TextView) set.findViewById(R.id.tvCleanup)).getText().toString());
        TextView filing = set.findViewById(R.id.tv_bah);
        // The filing text comes from server config and so appears later than the rest of the page.
        waitFor("filing", () -> filing.getText().toString().equals("本地备案-00000001号"));

        set.findViewById(R.id.ll_ys).performClick();
        Intent intent = next(set);
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_common_view);
        // The privacy page's URL comes from server config, so it is compared with the server's own
        // base address.
        waitFor("privacy page", () -> (server.base() + "/page/privacy.html").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.txt_show_set_back)).getText().toString());
    }

    @Test
    public void recommendSwitchSurvivesReopening() {
        start();
        SwitchCompat switcher = openSettings().findViewById(R.id.switcher);
        assertFalse(switcher.isChecked());
        switcher.performClick();
        // The switch writes straight to InitAdConfig, and each new SetActivity reads it back; the
        // third open checks the value after turning it off.
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        SwitchCompat again = openSettings().findViewById(R.id.switcher);
        assertTrue(again.isChecked());
        again.performClick();
        assertFalse(InitAdConfig.isOpenRecommendFlag());
        assertFalse(((SwitchCompat) openSettings().findViewById(R.id.switcher)).isChecked());
    }

    @Test
    public void logOutEndsTheSession() {
        start();
        logIn(main, mine);
        SetActivity set = openSettings();
        View logOut = set.findViewById(R.id.tv_login_out);
        // Log-out shows only while logged in; after the tap it hides, and the next resume of the
        // tab shows the signed-out text.
        assertEquals(View.VISIBLE, logOut.getVisibility());
        logOut.performClick();
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, logOut.getVisibility());
        main.pause().resume();
        assertEquals("请登录账号", ((TextView) mine.findViewById(R.id.denglu)).getText().toString());
    }

    @Test
    public void cancelAccountRemovesTheUserOnTheServer() {
        start();
        String token = logIn(main, mine);
        SetActivity set = openSettings();
        set.findViewById(R.id.zhuxiao).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling must both remove the user on the server and end the local session before the
        // check holds.
        waitFor("log-off", () -> !server.hasUser(token) && !ResponseUtils.isLogin());
        assertEquals(View.GONE, set.findViewById(R.id.zhuxiao).getVisibility());
    }
}
