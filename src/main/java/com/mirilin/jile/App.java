package com.mirilin.jile;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application class. Only what collects nothing starts here; the rest waits for the consent
 * dialog in StarActivity, which calls initConfig.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // utilcode is not started by its own manifest here. SPUtils is read before consent, and
        // Utils.init also keeps the list of open activities that exitAPP finishes.
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Set-up that runs only after the user agreed in the consent dialog.
     */
    public static void initConfig() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public static void exitAPP() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
