// Stand-in for the popup library (com.lxj.xpopup), which can't be had: only what the popups call.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose content sits in the middle of the window, no wider than getMaxWidth().
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
    }

    /**
     * The widest the content may be, in pixels; 0 for no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = getMaxWidth();
        if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
