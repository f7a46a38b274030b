// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import android.content.Context;

/**
 * The SDK's entry point and event codes. Ads load only after init; the weight and ecpm tuning
 * strings are taken and not used, as no ad network is reached.
 */
public final class Fadcker {
    public static final int EVENT_SHOW = 1;
    public static final int EVENT_CLICK = 2;
    public static final int EVENT_CLOSE = 3;
    public static final int ERROR_LOAD = 1001;
    public static final int ERROR_SHOW = 1002;

    static final String TAG = "Fadcker";

    private static Context appContext;

    private Fadcker() {
    }

    public static void init(Context context, String weight, String ecpm, Boolean debug) {
        appContext = context.getApplicationContext();
    }

    static boolean isInitialized() {
        return appContext != null;
    }

    /**
     * Tells the SDK which provider serves the ad being loaded.
     */
    public interface AdSdkCounter {
        int count();
    }
}
