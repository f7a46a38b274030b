package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

/**
 * Records each count and returns the adType fixed at construction.
 */
class ActivityAdCounter implements Fadcker.AdSdkCounter {
    private final ActivityAdBinder binder;
    private final int binder1;

    ActivityAdCounter(ActivityAdBinder direct, int adType) {
        this.binder = direct;
        this.binder1 = adType;
    }

    @Override // com.szcx.fadck.Fadcker.AdSdkCounter
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, binder1);
        return binder1;
    }
}
