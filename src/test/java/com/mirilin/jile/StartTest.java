/*
 * Starts StarActivity against the local server and checks both answers to its consent dialog.
 * start() idles the main looper until the dialog exists, so its buttons can be clicked. Accepting
 * must start MainActivity and store the server's config in SPUtils. An empty ad answer must still
 * reach MainActivity. Declining must finish the activity and kill the process.
 */
package com.mirilin.jile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.jile.activity.StarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends ServerBase {

    private StarActivity start() {
        StarActivity activity = Robolectric.buildActivity(StarActivity.class).setup().get();
        waitFor("consent dialog", () -> ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    @Test
    public void consentLeadsToMainWithTheServersConfig() {
        StarActivity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the lambda keeps it in next[0]
        // on the call that first finds it.
        waitFor("MainActivity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The activity finishes itself after starting MainActivity.
        assertTrue(activity.isFinishing());
        // data.json: app.ad.switch row = configValue "0", adType "" (stored as "csjad"), payType "1"
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("csjad", SPUtils.getInstance().getString("app.ad.type"));
        assertEquals("1", SPUtils.getInstance().getString("app.pay.switch"));
    }

    @Test
    public void anEmptyAdAnswerStillLeadsToMain() {
        // Queued before start(), so the first request on that path gets the empty 200 answer.
        server.answerNext("/zsxf/platAd", 200, "");
        StarActivity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void decliningEndsTheApp() {
        StarActivity activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("finish", activity::isFinishing);
        // No activity may have been started after declining.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // wasKilled records a killProcess call for this process id.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
