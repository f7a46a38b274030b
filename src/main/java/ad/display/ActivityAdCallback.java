/*
 * Forwards the load outcome of one activity ad to AdStats under the binder's adId: error and event
 * codes pass through unchanged, while a completed load records the ad type fixed at construction.
 */
package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.AdBase;
import com.szcx.fadck.listener.AdEventListener;

class ActivityAdCallback extends AdEventListener {
    private final ActivityAdBinder binder;
    private final int adType;

    ActivityAdCallback(ActivityAdBinder binder, int adType) {
        this.binder = binder;
        this.adType = adType;
    }

    @Override
    public void onError(int eventCode) {
        AdStats.getInstance().recordError(binder.adId, eventCode);
    }

    @Override
    public void onLoaded(AdBase adObject, Object obj) {
        AdStats.getInstance().recordLoaded(binder.adId, adType);
    }

    @Override
    public void onEvent(int eventCode) {
        AdStats.getInstance().recordEvent(binder.adId, eventCode);
    }
}
