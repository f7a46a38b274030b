package com.galrilia.szhrd.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.szcx.fadck.j;

/**
 * One shared loader; each call builds a fresh config with source and target ids and returns the ad
 * handle.
 */
public class AdLoader {

    public static class AdLoaderHolder {
        /**
         * The holder class defers creating the instance until getInstance is first called.
         */
        private final static AdLoader instance = new AdLoader();
    }

    public static final AdLoader getInstance(){
        return AdLoaderHolder.instance;
    }

    public c.i.c.a loadInterstitialAd(Context context, int unitId, String idFrom, String idTo, com.szcx.fadck.l.a adEventListener){
        c.i.c.b_2 adLoader = new c.i.c.b_2();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        com.szcx.fadck.c_2.b_2 adConfigBuilder = new com.szcx.fadck.c_2.b_2();
        adConfigBuilder.b(idTo);
        adConfigBuilder.d(idFrom);
        c.i.c.a container = adLoader.a(activity, unitId, adConfigBuilder.a());
        // A null listener is allowed; the handle is then returned without one attached.
        if (adEventListener != null) {
            container.a(adEventListener);
        }
        return container;
    }

    public c.i.c.a loadBannerAd(ViewGroup adContainer, int unitId, String idFrom, String idTo, int width, int height, com.szcx.fadck.l.a adEventListener){
        c.i.c.b_2 adLoader = new c.i.c.b_2();
        com.szcx.fadck.c_2.b_2 adConfigBuilder = new com.szcx.fadck.c_2.b_2();
        adConfigBuilder.b(idTo);
        adConfigBuilder.d(idFrom);
        // Width and height are applied only for banners; interstitial and native configs leave
        // them unset.
        adConfigBuilder.e(width);
        adConfigBuilder.c(height);
        c.i.c.a container = adLoader.e(adContainer, unitId, adConfigBuilder.a());
        if (adEventListener != null) {
            container.a(adEventListener);
        }
        return container;
    }

    public c.i.c.a loadNativeAd(ViewGroup adContainer, TextView downloadTv, int unitId, String idFrom, String idTo, j.e_2 adViewOptions){
        c.i.c.b_2 adLoader = new c.i.c.b_2();
        com.szcx.fadck.c_2.b_2 adConfigBuilder = new com.szcx.fadck.c_2.b_2();
        adConfigBuilder.b(idTo);
        adConfigBuilder.d(idFrom);
        // Native loads take view options instead of an event listener, and nothing is attached
        // afterwards.
        return adLoader.f(adContainer, downloadTv, unitId, adConfigBuilder.a(), adViewOptions);
    }

}
