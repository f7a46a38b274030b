// Stand-in for the popup library (com.lxj.xpopup), which can't be had: only what the popups call.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup over its activity's window. The impl layout is inflated when the popup is constructed;
 * z() runs once, on the first show(); o() dismisses the popup and then runs A().
 */
public abstract class BasePopupView extends FrameLayout {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    protected abstract int getImplLayoutId();

    public BasePopupView show() {
        if (!shown) {
            shown = true;
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (!created) {
                created = true;
                z();
            }
            requestFocus();
        }
        return this;
    }

    /**
     * Runs once, when the popup is first shown.
     */
    protected void z() {
    }

    /**
     * Dismisses the popup.
     */
    public void o() {
        if (shown) {
            shown = false;
            ((ViewGroup) getParent()).removeView(this);
            A();
        }
    }

    /**
     * Runs after each dismiss.
     */
    protected void A() {
    }

    /**
     * Whether the popup is showing.
     */
    public boolean y() {
        return shown;
    }
}
