package com.mirilin.jile;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.mirilin.jile.activity.StarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the local
 * server, runs the app from StarActivity, agrees to the consent dialog and prints the texts shown
 * on each of MainActivity's four pages.
 */
public class StartRun extends ServerBase {

    @Test
    public void run() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        waitFor("consent dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        waitFor("MainActivity", () -> (next[0] = shadowOf(star).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            String title = String.valueOf(tabs.getTabAt(i).getText());
            // let the page's own requests answer before its texts are read
            long until = System.currentTimeMillis() + 1500;
            waitFor(title, () -> System.currentTimeMillis() > until);
            System.out.println("== " + title + " ==");
            print(main.getSupportFragmentManager().findFragmentByTag("f" + i).requireView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
