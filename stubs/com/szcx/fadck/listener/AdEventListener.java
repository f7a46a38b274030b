// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck.listener;

import com.szcx.fadck.AdBase;

/**
 * Hears an ad's errors, its load and all its events.
 */
public abstract class AdEventListener {
    public abstract void onError(int code);

    public abstract void onLoaded(AdBase ad, Object data);

    public abstract void onEvent(int code);
}
