package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

/**
 * Records each count and returns the adType fixed at construction.
 */
class GroupAdCounter implements Fadcker.AdSdkCounter {
    private final GroupAdBinder binder;
    private final int binder1;

    GroupAdCounter(GroupAdBinder direct, int adType) {
        this.binder = direct;
        this.binder1 = adType;
    }

    @Override // com.szcx.fadck.Fadcker.AdSdkCounter
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, binder1);
        return binder1;
    }
}
