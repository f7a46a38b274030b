// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

/**
 * An ad that can be shown and destroyed.
 */
public abstract class AdBase {
    public abstract void show();

    public abstract void destroy();
}
