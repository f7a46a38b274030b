package ad.display;

import android.view.ViewGroup;

import app.ad.selector.AdResultCallback;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.GroupAdBuilder;

/**
 * Same flow as ViewAdBinder, for an ad placed into a ViewGroup.
 */
class GroupAdBinder implements AdResultCallback {
    private final AdContainer binder;

    private final ViewGroup binder1;
    private final AdConfig binder2;
    final int adId;

    GroupAdBinder(AdLoader adLoader, AdContainer adContainer, ViewGroup activity, AdConfig adConfig, int adId) {
        this.binder = adContainer;
        this.binder1 = activity;
        this.binder2 = adConfig;
        this.adId = adId;
    }

    @Override // app.ad.selector.AdResultCallback
    public void onResult(int adType) {
        // -1 means no ad type was chosen; the container is left without an ad.
        if (adType != -1) {
            AdContainer adContainer = this.binder;
            ViewGroup viewGroup = this.binder1;
            AdConfig adConfig = this.binder2;
            GroupAdBuilder builder = GroupAdBuilder.create(viewGroup);
            builder.setConfig(adConfig);
            builder.setCounter(new GroupAdCounter(this, adType));
            GroupAdCallback adCallback = new GroupAdCallback(this, adType);
            builder.addListener(adCallback);
            builder.load();
            // Attached after load() starts; listeners queued earlier are added at this point.
            adContainer.setAd(builder);
        }
    }
}
