package com.galrilia.szhrd;

import android.app.Application;

import ad.display.AdLoader;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The application: keeps the running instance and starts utilcode and the ad stack once per
 * process.
 */
public class App extends Application {

    public static App INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        Utils.init(this);
        // Application.onCreate runs once per process before any component, so this starts on every
        // launch, background starts included.
        AdLoader.showAdWeekly(this, ChannelConfig.instance.getChannel(this), null, null);
    }

    /**
     * Leaves the app by finishing every open activity; the process itself is left to the system.
     */
    public void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
