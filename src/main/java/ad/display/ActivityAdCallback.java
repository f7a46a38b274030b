package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.AdBase;
import com.szcx.fadck.listener.AdEventListener;

/**
 * Forwards SDK events for an activity ad to AdStats under the binder's adId.
 */
class ActivityAdCallback extends AdEventListener {
    private final ActivityAdBinder binder;
    private final int binder1;

    ActivityAdCallback(ActivityAdBinder direct, int adType) {
        super();
        this.binder = direct;
        this.binder1 = adType;
    }

    @Override // com.szcx.fadck.listener.AdEventListener
    public void onError(int eventCode) {
        AdStats.getInstance().recordError(binder.adId, eventCode);
    }

    @Override // com.szcx.fadck.listener.AdEventListener
    public void onLoaded(AdBase adObject, Object obj) {
        // Only onLoaded records the ad type captured at construction.
        AdStats.getInstance().recordLoaded(this.binder.adId, this.binder1);
    }

    @Override // com.szcx.fadck.listener.AdEventListener
    public void onEvent(int eventCode) {
        AdStats.getInstance().recordEvent(binder.adId, eventCode);
    }
}
