/*
 * Answers the ad SDK's count query for one view ad: it records a count in AdStats under the
 * binder's adId and returns the chosen ad type.
 */
package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

class ViewAdCounter implements Fadcker.AdSdkCounter {
    private final ViewAdBinder binder;
    private final int adType;

    ViewAdCounter(ViewAdBinder binder, int adType) {
        this.binder = binder;
        this.adType = adType;
    }

    @Override
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, adType);
        return adType;
    }
}
