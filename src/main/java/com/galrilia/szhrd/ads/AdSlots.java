package com.galrilia.szhrd.ads;

import org.jetbrains.annotations.NotNull;

/**
 * Read-only table of the ad slots the game shows, one shared instance, fixed at class load; each
 * slot is the placement id that the ad selector looks up.
 */
public final class AdSlots {

    @NotNull
    public static final AdSlots instance;

    private static final int fullScreenId;

    private static final int secondFullScreenId;

    private static final int exitPopupId;

    private static final int tipPopupId;

    private static final int nativeInsertId;

    static {
        // These must equal placement_id values in the served config, or requestAd finds no ad for
        // the slot and answers -1.
        fullScreenId = 1;
        secondFullScreenId = 2;
        exitPopupId = 3;
        tipPopupId = 4;
        nativeInsertId = 5;
        instance = new AdSlots();
    }

    /**
     * Private so the static instance is the only one; use AdSlots.instance.
     */
    private AdSlots() {
    }

    /**
     * Instance methods over static values, so callers always go through AdSlots.instance.
     */
    public final int fullScreenId() {
        return fullScreenId;
    }

    public final int secondFullScreenId() {
        return secondFullScreenId;
    }

    public final int exitPopupId() {
        return exitPopupId;
    }

    public final int tipPopupId() {
        return tipPopupId;
    }

    public final int nativeInsertId() {
        return nativeInsertId;
    }
}
