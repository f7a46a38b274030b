/*
 * Handle that callers receive before any ad exists. Listeners added early are buffered and handed
 * over when setAd receives an AdWithQueue; after that, addListener, show and destroy act on
 * whatever ad or adapter is attached. show acts on the ad only, while destroy releases both the ad
 * and the adapter.
 */
package ad.display;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.szcx.fadck.AdBase;
import com.szcx.fadck.AdWithQueue;
import com.szcx.fadck.ExpressAdAdapter;
import com.szcx.fadck.NativeAdAdapter;
import com.szcx.fadck.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class AdContainer {
    private RecyclerView.Adapter adapter;
    private AdBase ad;
    private List<AdLoadListener> pendingListeners;

    public void addListener(@NonNull AdLoadListener listener) {
        // A listener is dropped when the attached ad or adapter matches none of the listed types.
        if (ad == null && adapter == null) {
            // Nothing attached yet: keep the listener until an ad is set.
            if (pendingListeners == null) {
                pendingListeners = new ArrayList<>();
            }
            pendingListeners.add(listener);
        } else if (ad != null && ad instanceof AdWithQueue) {
            ((AdWithQueue) ad).addListener(listener);
        } else if (adapter != null && adapter instanceof NativeAdAdapter) {
            ((NativeAdAdapter) adapter).addListener(listener);
        } else if (adapter != null && adapter instanceof ExpressAdAdapter) {
            ((ExpressAdAdapter) adapter).addListener(listener);
        }
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        // Adapters of any other type are left as they are.
        if (adapter != null) {
            if (adapter instanceof NativeAdAdapter) {
                ((NativeAdAdapter) adapter).destroy();
            } else if (adapter instanceof ExpressAdAdapter) {
                ((ExpressAdAdapter) adapter).destroy();
            }
        }
    }

    public void setAd(AdBase ad) {
        this.ad = ad;
        // Listeners buffered before this call are passed on only when the new ad is an
        // AdWithQueue; otherwise they stay in the list.
        if (pendingListeners != null && ad instanceof AdWithQueue) {
            ((AdWithQueue) ad).addListeners(pendingListeners);
        }
    }

    public void show() {
        if (ad != null) {
            ad.show();
        }
    }
}
