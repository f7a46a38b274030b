/*
 * Entry point for showing ads: showAd and its two shorthands build one OkHttpClient and set up the
 * request helper, the ad SDK and AdStats, after which the load methods can be used. Each load
 * method creates an empty AdContainer, wires it to a binder for the chosen form (activity, view
 * group, or view group with a text view) and starts AdRequestHelper.requestAd. The binder fills
 * the container only when a result arrives, so the returned container may still be empty.
 */
package ad.display;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.selector.AdRequestHelper;
import app.ad.selector.AdResultCallback;
import app.ad.stats.AdStats;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.AdViewBuilder;
import com.szcx.fadck.Fadcker;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AdLoader {
    /**
     * The adId is both the request key and the tag that every statistic for this ad carries.
     */
    public AdContainer loadActivityAd(Activity activity, int adId, AdConfig adConfig) {
        AdContainer container = new AdContainer();
        AdResultCallback adapterCallback = new ActivityAdBinder(this, container, activity, adConfig, adId);
        AdRequestHelper.requestAd(adId, adapterCallback);
        return container;
    }

    public AdContainer loadGroupAd(ViewGroup viewGroup, int adId, AdConfig adConfig) {
        AdContainer container = new AdContainer();
        AdResultCallback adapterCallback = new GroupAdBinder(this, container, viewGroup, adConfig, adId);
        AdRequestHelper.requestAd(adId, adapterCallback);
        return container;
    }

    public AdContainer loadViewAd(ViewGroup viewGroup, TextView textView, int adId, AdConfig adConfig, AdViewBuilder.AdViewOptions adViewOptions) {
        AdContainer container = new AdContainer();
        AdResultCallback adapterCallback = new ViewAdBinder(this, container, viewGroup, textView, adConfig, adViewOptions, adId);
        AdRequestHelper.requestAd(adId, adapterCallback);
        return container;
    }


    static public void showAdDefault(@NonNull Context context,
                                     @NonNull String channel, int cacheDuration,
                                     @Nullable String weight, @Nullable String ecpm) {
        // Debug is always off on this path.
        showAd(context, channel, cacheDuration, weight, ecpm, Boolean.FALSE);
    }

    static public void showAdWeekly(@NonNull Context context,
                                    @NonNull String channel,
                                    @Nullable String weight, @Nullable String ecpm) {
        // The cache duration in milliseconds is 7 × 24 × 3600 × 1000 = 604,800,000, one week,
        // which stays below the int limit of 2,147,483,647.
        showAdDefault(context, channel, 7 * 24 * 3600 * 1000, weight, ecpm);
    }

    static public void showAd(@NonNull Context context,
                              @NonNull String channel, int cacheDuration,
                              @Nullable String weight, @Nullable String ecpm, Boolean debug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor from logging any request or response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        // This one client is passed to both AdRequestHelper and AdStats.
        OkHttpClient httpClient = builder.build();

        // The three init calls share context and channel; they run in this order on every call.
        AdRequestHelper.init(context, channel, cacheDuration, httpClient);
        Fadcker.init(context, weight, ecpm, debug);
        AdStats.init(context, channel, httpClient);
    }
}
