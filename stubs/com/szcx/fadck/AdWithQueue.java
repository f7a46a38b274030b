// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import android.util.Log;

import com.szcx.fadck.listener.AdEventListener;
import com.szcx.fadck.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad with its config, its provider counter and its listeners. load() asks the counter for the
 * provider and reports onLoaded; show() reports a show event. AdEventListeners hear every event,
 * AdLoadListeners every event but the show.
 */
public abstract class AdWithQueue extends AdBase {
    private final List<AdLoadListener> loadListeners = new ArrayList<>();
    private final List<AdEventListener> eventListeners = new ArrayList<>();
    private AdConfig config;
    private Fadcker.AdSdkCounter counter;
    private boolean loaded;

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public void setCounter(Fadcker.AdSdkCounter counter) {
        this.counter = counter;
    }

    public void addListener(AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void addListener(AdLoadListener listener) {
        loadListeners.add(listener);
    }

    public void addListeners(List<AdLoadListener> listeners) {
        loadListeners.addAll(listeners);
    }

    protected AdConfig getConfig() {
        return config;
    }

    public void load() {
        int providerId = counter == null ? -1 : counter.count();
        if (!Fadcker.isInitialized() || config == null || providerId < 0) {
            error(Fadcker.ERROR_LOAD);
            return;
        }
        Log.i(Fadcker.TAG, getClass().getSimpleName() + " loaded from provider " + providerId
                + ", idFrom " + config.getIdFrom() + ", idTo " + config.getIdTo()
                + ", size " + config.getWidth() + "x" + config.getHeight());
        loaded = true;
        attach();
        for (AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onLoaded(this, null);
        }
    }

    @Override
    public void show() {
        if (!loaded) {
            error(Fadcker.ERROR_SHOW);
            return;
        }
        dispatch(Fadcker.EVENT_SHOW);
        onShown();
    }

    @Override
    public void destroy() {
        loaded = false;
        detach();
        loadListeners.clear();
        eventListeners.clear();
    }

    /**
     * Puts what the ad shows in place once it has loaded.
     */
    protected void attach() {
    }

    /**
     * Takes away what attach() put in place.
     */
    protected void detach() {
    }

    /**
     * Runs after a show event.
     */
    protected void onShown() {
    }

    protected void dispatch(int eventCode) {
        for (AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onEvent(eventCode);
        }
        if (eventCode != Fadcker.EVENT_SHOW) {
            for (AdLoadListener listener : new ArrayList<>(loadListeners)) {
                listener.onAdEvent(eventCode);
            }
        }
    }

    private void error(int code) {
        for (AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onError(code);
        }
    }
}
