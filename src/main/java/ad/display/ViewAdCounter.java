package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

/**
 * Records a count for each SDK call, then returns the chosen adType.
 */
class ViewAdCounter implements Fadcker.AdSdkCounter {
    private final ViewAdBinder binder;
    private final int binder1;

    ViewAdCounter(ViewAdBinder direct, int adType) {
        this.binder = direct;
        this.binder1 = adType;
    }

    @Override // com.szcx.fadck.Fadcker.AdSdkCounter
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, binder1);
        return binder1;
    }
}
