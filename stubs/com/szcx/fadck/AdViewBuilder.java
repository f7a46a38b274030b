// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A native ad: the group ad's placeholder, plus a download text whose click is also the ad's
 * click.
 */
public class AdViewBuilder extends GroupAdBuilder {
    private final TextView downloadView;

    private AdViewBuilder(ViewGroup group, TextView downloadView) {
        super(group);
        this.downloadView = downloadView;
    }

    public static AdViewBuilder create(ViewGroup group, TextView downloadView) {
        return new AdViewBuilder(group, downloadView);
    }

    /**
     * The placeholder has no layout to apply the options to.
     */
    public void setOptions(AdViewOptions options) {
    }

    @Override
    protected void attach() {
        super.attach();
        if (downloadView != null) {
            downloadView.setOnClickListener(v -> dispatch(Fadcker.EVENT_CLICK));
        }
    }

    @Override
    protected void detach() {
        super.detach();
        if (downloadView != null) {
            downloadView.setOnClickListener(null);
        }
    }

    /**
     * How a native ad is laid out; the placeholder takes none.
     */
    public static class AdViewOptions {
    }
}
