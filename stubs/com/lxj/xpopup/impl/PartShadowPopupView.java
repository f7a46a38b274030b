// Stand-in for the popup library (com.lxj.xpopup), which can't be had: only what the popups call.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup whose content hangs from the top of the window, over a shadow on the rest.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
