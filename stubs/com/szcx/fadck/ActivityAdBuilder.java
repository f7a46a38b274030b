// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import android.app.Activity;

/**
 * An interstitial over an Activity: once shown, it closes on the activity's UI thread.
 */
public class ActivityAdBuilder extends AdWithQueue {
    private final Activity activity;

    private ActivityAdBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ActivityAdBuilder create(Activity activity) {
        return new ActivityAdBuilder(activity);
    }

    @Override
    protected void onShown() {
        activity.runOnUiThread(() -> dispatch(Fadcker.EVENT_CLOSE));
    }
}
