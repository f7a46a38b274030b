package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.AdBase;
import com.szcx.fadck.listener.AdEventListener;

/**
 * Forwards SDK events for a view ad to AdStats under the binder's adId.
 */
class ViewAdCallback extends AdEventListener {
    private final ViewAdBinder binder;
    private final int binder1;

    ViewAdCallback(ViewAdBinder direct, int adType) {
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
        // Loads are recorded with the ad type; errors and events are recorded with the event code
        // only.
        AdStats.getInstance().recordLoaded(this.binder.adId, this.binder1);
    }

    @Override // com.szcx.fadck.listener.AdEventListener
    public void onEvent(int eventCode) {
        AdStats.getInstance().recordEvent(binder.adId, eventCode);
    }
}
