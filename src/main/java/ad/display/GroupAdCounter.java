/*
 * Answers the ad SDK's count query for one view-group ad by recording a count in AdStats and
 * returning the chosen ad type.
 */
package ad.display;

import app.ad.stats.AdStats;

import com.szcx.fadck.Fadcker;

class GroupAdCounter implements Fadcker.AdSdkCounter {
    private final GroupAdBinder binder;
    private final int adType;

    GroupAdCounter(GroupAdBinder binder, int adType) {
        this.binder = binder;
        this.adType = adType;
    }

    @Override
    public int count() {
        AdStats.getInstance().recordCount(binder.adId, adType);
        return adType;
    }
}
