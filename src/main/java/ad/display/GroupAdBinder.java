/*
 * Receives the outcome of AdRequestHelper.requestAd for an ad placed in a ViewGroup and, unless
 * the result is -1, builds and loads the ad and stores it in the caller's AdContainer. The
 * attached counter and callback read adId from this binder when they report to AdStats.
 */
package ad.display;

import android.view.ViewGroup;

import app.ad.selector.AdResultCallback;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.GroupAdBuilder;

class GroupAdBinder implements AdResultCallback {
    private final AdContainer container;

    private final ViewGroup viewGroup;
    private final AdConfig adConfig;
    final int adId;

    GroupAdBinder(AdLoader adLoader, AdContainer adContainer, ViewGroup viewGroup, AdConfig adConfig, int adId) {
        this.container = adContainer;
        this.viewGroup = viewGroup;
        this.adConfig = adConfig;
        this.adId = adId;
    }

    @Override
    public void onResult(int adType) {
        // With -1 nothing is built, so the container stays empty.
        if (adType != -1) {
            GroupAdBuilder builder = GroupAdBuilder.create(viewGroup);
            builder.setConfig(adConfig);
            builder.setCounter(new GroupAdCounter(this, adType));
            GroupAdCallback adCallback = new GroupAdCallback(this, adType);
            builder.addListener(adCallback);
            builder.load();
            // Pending container listeners are handed on here only if the builder is an
            // AdWithQueue.
            container.setAd(builder);
        }
    }
}
