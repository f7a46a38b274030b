// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import androidx.recyclerview.widget.RecyclerView;

import com.szcx.fadck.listener.AdLoadListener;

/**
 * A list adapter that mixes native ads into a RecyclerView.
 */
public abstract class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void addListener(AdLoadListener listener);

    public abstract void destroy();
}
