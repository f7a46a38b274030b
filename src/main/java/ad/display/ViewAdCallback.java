/*
 * Sends the load outcome of one view ad to AdStats under the binder's adId: errors and events keep
 * the code the SDK gives, while a completed load records the ad type fixed when this callback was
 * made.
 */
package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.AdBase;
import com.szcx.fadck.listener.AdEventListener;

class ViewAdCallback extends AdEventListener {
    private final ViewAdBinder binder;
    private final int adType;

    ViewAdCallback(ViewAdBinder binder, int adType) {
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
