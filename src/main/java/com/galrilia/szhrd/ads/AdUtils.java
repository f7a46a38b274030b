/*
 * Thin wrapper over AdLoader. It builds an AdConfig from the idFrom/idTo pair, plus a size for
 * banners, and starts one of three load kinds: an activity-level interstitial, an ad placed inside
 * a ViewGroup, or a native view ad tied to a download TextView. Each call makes a new AdLoader,
 * and the returned AdContainer is the handle for later calls. One shared instance is reached
 * through getInstance.
 */
package com.galrilia.szhrd.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.display.AdContainer;
import ad.display.AdLoader;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.AdViewBuilder;
import com.szcx.fadck.listener.AdLoadListener;

public class AdUtils {

    /**
     * Holder idiom: the JVM initializes this nested class, and so the instance, lazily on the
     * first getInstance call, and class initialization is thread-safe.
     */
    public static class InstanceHolder {
        private final static AdUtils instance = new AdUtils();
    }

    public static final AdUtils getInstance(){
        return InstanceHolder.instance;
    }

    public AdContainer loadInterstitialAd(Context context, int adId, String idFrom, String idTo, AdLoadListener listener){
        AdLoader adLoader = new AdLoader();
        // Precondition: context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        AdConfig.Builder adConfigBuilder = new AdConfig.Builder();
        adConfigBuilder.setIdTo(idTo);
        adConfigBuilder.setIdFrom(idFrom);
        AdContainer container = adLoader.loadActivityAd(activity, adId, adConfigBuilder.build());
        // A null listener is allowed and only skips registration.
        if (listener != null) {
            container.addListener(listener);
        }
        return container;
    }

    public AdContainer getBannerAd(ViewGroup adContainer, int adId, String idFrom, String idTo, int width, int height, AdLoadListener listener){
        AdLoader adLoader = new AdLoader();
        AdConfig.Builder adConfigBuilder = new AdConfig.Builder();
        adConfigBuilder.setIdTo(idTo);
        adConfigBuilder.setIdFrom(idFrom);
        // Only the banner path sets a size; the other two builders leave AdConfig's own values.
        adConfigBuilder.setWidth(width);
        adConfigBuilder.setHeight(height);
        AdContainer container = adLoader.loadGroupAd(adContainer, adId, adConfigBuilder.build());
        if (listener != null) {
            container.addListener(listener);
        }
        return container;
    }

    /**
     * This method takes no listener; one can still be added to the returned container through
     * addListener, as the tests do.
     */
    public AdContainer loadNativeAd(ViewGroup adContainer, TextView downloadTv, int adId, String idFrom, String idTo, AdViewBuilder.AdViewOptions adViewOptions){
        AdLoader adLoader = new AdLoader();
        AdConfig.Builder adConfigBuilder = new AdConfig.Builder();
        adConfigBuilder.setIdTo(idTo);
        adConfigBuilder.setIdFrom(idFrom);
        return adLoader.loadViewAd(adContainer, downloadTv, adId, adConfigBuilder.build(), adViewOptions);
    }

}
