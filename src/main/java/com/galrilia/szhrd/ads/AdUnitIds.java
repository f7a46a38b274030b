/*
 * Holds twelve fixed ad unit ID strings in one shared instance and has the same layout as
 * AdPlacementIds. Numbered getters cover all twelve, and the same five role names map to IDs 1 to
 * 5 here too. Callers therefore choose which set to use by choosing the class, not the method
 * name.
 */
package com.galrilia.szhrd.ads;

import org.jetbrains.annotations.NotNull;

public final class AdUnitIds {

    @NotNull
    public static final AdUnitIds instance;

    @NotNull
    private static final String unitId1;

    @NotNull
    private static final String unitId2;

    @NotNull
    private static final String unitId3;

    @NotNull
    private static final String unitId4;

    @NotNull
    private static final String unitId5;

    @NotNull
    private static final String unitId6;

    @NotNull
    private static final String unitId7;

    @NotNull
    private static final String unitId8;

    @NotNull
    private static final String unitId9;

    @NotNull
    private static final String unitId10;

    @NotNull
    private static final String unitId11;

    @NotNull
    private static final String unitId12;

    static {
        // The fields are assigned before instance is built, so a getter called through instance
        // always returns an assigned string.
        unitId1 = "UNIT_ID_PLACEHOLDER_1";
        unitId2 = "UNIT_ID_PLACEHOLDER_2";
        unitId3 = "UNIT_ID_PLACEHOLDER_3";
        unitId4 = "UNIT_ID_PLACEHOLDER_4";
        unitId5 = "UNIT_ID_PLACEHOLDER_5";
        unitId6 = "UNIT_ID_PLACEHOLDER_6";
        unitId7 = "UNIT_ID_PLACEHOLDER_7";
        unitId8 = "UNIT_ID_PLACEHOLDER_8";
        unitId9 = "UNIT_ID_PLACEHOLDER_9";
        unitId10 = "UNIT_ID_PLACEHOLDER_10";
        unitId11 = "UNIT_ID_PLACEHOLDER_11";
        unitId12 = "UNIT_ID_PLACEHOLDER_12";
        instance = new AdUnitIds();
    }

    /**
     * Private, so the static instance is the only object of this class.
     */
    private AdUnitIds() {
    }

    @NotNull
    public final String getUnitId1() {
        return unitId1;
    }

    @NotNull
    public final String getUnitId5() {
        return unitId5;
    }

    @NotNull
    public final String getUnitId9() {
        return unitId9;
    }

    @NotNull
    public final String getUnitId12() {
        return unitId12;
    }

    @NotNull
    public final String getUnitId7() {
        return unitId7;
    }

    @NotNull
    public final String getUnitId4() {
        return unitId4;
    }

    @NotNull
    public final String getUnitId10() {
        return unitId10;
    }

    @NotNull
    public final String getUnitId3() {
        return unitId3;
    }

    @NotNull
    public final String getUnitId11() {
        return unitId11;
    }

    @NotNull
    public final String getUnitId6() {
        return unitId6;
    }

    @NotNull
    public final String getUnitId8() {
        return unitId8;
    }

    @NotNull
    public final String getUnitId2() {
        return unitId2;
    }

    /**
     * Returns the same string as getUnitId1, so changing unitId1 changes both getters.
     */
    @NotNull
    public final String fullScreenId() {
        return unitId1;
    }

    /**
     * Returns the same string as getUnitId2.
     */
    @NotNull
    public final String secondFullScreenId() {
        return unitId2;
    }

    /**
     * Returns the same string as getUnitId3.
     */
    @NotNull
    public final String exitPopupId() {
        return unitId3;
    }

    /**
     * Returns the same string as getUnitId4.
     */
    @NotNull
    public final String tipPopupId() {
        return unitId4;
    }

    /**
     * Returns the same string as getUnitId5.
     */
    @NotNull
    public final String nativeInsertId() {
        return unitId5;
    }
}
