// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck.listener;

/**
 * Hears an ad's click and close events, with the SDK's event code.
 */
public interface AdLoadListener {
    void onAdEvent(int code);
}
