/*
 * Answers the ad SDK's count query for one activity ad by recording a count in AdStats and
 * returning the ad type chosen by ActivityAdBinder.
 */
package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

class ActivityAdCounter implements Fadcker.AdSdkCounter {
    private final ActivityAdBinder binder;
    private final int adType;

    ActivityAdCounter(ActivityAdBinder binder, int adType) {
        this.binder = binder;
        this.adType = adType;
    }

    @Override
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, adType);
        return adType;
    }
}
