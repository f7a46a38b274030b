/*
 * Receives the outcome of AdRequestHelper.requestAd for an ad drawn into a ViewGroup with a
 * TextView. Unless the result is -1, it builds the ad with the stored config and view options,
 * loads it and stores it in the caller's AdContainer. The attached counter and callback read its
 * adId when they report to AdStats.
 */
package ad.display;

import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.selector.AdResultCallback;

import com.szcx.fadck.AdConfig;
import com.szcx.fadck.AdViewBuilder;

class ViewAdBinder implements AdResultCallback {
    private final AdContainer container;
    private final ViewGroup viewGroup;
    private final TextView textView;
    private final AdConfig adConfig;
    final int adId;
    private final AdViewBuilder.AdViewOptions options;

    ViewAdBinder(AdLoader adLoader, AdContainer adContainer, ViewGroup viewGroup, TextView textView, AdConfig adConfig, AdViewBuilder.AdViewOptions options, int adId) {
        this.container = adContainer;
        this.viewGroup = viewGroup;
        this.textView = textView;
        this.adConfig = adConfig;
        this.options = options;
        this.adId = adId;
    }

    @Override
    public void onResult(int adType) {
        // A result of -1 builds nothing and leaves the container empty.
        if (adType != -1) {
            AdViewBuilder builder = AdViewBuilder.create(viewGroup, textView);
            builder.setConfig(adConfig);
            builder.setOptions(options);
            builder.setCounter(new ViewAdCounter(this, adType));
            ViewAdCallback adCallback = new ViewAdCallback(this, adType);
            builder.addListener(adCallback);
            builder.load();
            // Pending container listeners reach the builder here only if it is an AdWithQueue.
            container.setAd(builder);
        }
    }
}
