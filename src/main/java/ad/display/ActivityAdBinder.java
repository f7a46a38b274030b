/*
 * Receives the outcome of AdRequestHelper.requestAd for an activity ad and, unless the result is
 * -1, builds and loads the ad and stores it in the caller's AdContainer. The counter and event
 * callback it attaches both read adId from this binder to tag their statistics.
 */
package ad.display;

import android.app.Activity;

import app.ad.selector.AdResultCallback;

import com.szcx.fadck.ActivityAdBuilder;
import com.szcx.fadck.AdConfig;

class ActivityAdBinder implements AdResultCallback {
    private final AdContainer container;
    private final Activity activity;
    private final AdConfig adConfig;
    final int adId;

    ActivityAdBinder(AdLoader adLoader, AdContainer adContainer, Activity activity, AdConfig adConfig, int adId) {
        this.container = adContainer;
        this.activity = activity;
        this.adConfig = adConfig;
        this.adId = adId;
    }

    @Override
    public void onResult(int adType) {
        // For -1 nothing is built and the container stays empty, so any listeners added to it
        // remain pending.
        if (adType != -1) {
            ActivityAdBuilder builder = ActivityAdBuilder.create(activity);
            builder.setConfig(adConfig);
            builder.setCounter(new ActivityAdCounter(this, adType));
            ActivityAdCallback adCallback = new ActivityAdCallback(this, adType);
            builder.addListener(adCallback);
            builder.load();
            // The builder is stored after load; pending listeners reach it only if it is an
            // AdWithQueue.
            container.setAd(builder);
        }
    }
}
