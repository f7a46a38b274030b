/*
 * Holds twelve fixed ad placement ID strings in one shared instance. The strings are set once in
 * the static initializer and exposed through one numbered getter per ID, plus five role-named
 * getters that alias IDs 1 to 5. The numbered getters are declared out of numeric order, and IDs 6
 * to 12 are reachable only through their numbered getters.
 */
package com.galrilia.szhrd.ads;

import org.jetbrains.annotations.NotNull;

public final class AdPlacementIds {

    @NotNull
    public static final AdPlacementIds instance;

    @NotNull
    private static final String placementId1;

    @NotNull
    private static final String placementId2;

    @NotNull
    private static final String placementId3;

    @NotNull
    private static final String placementId4;

    @NotNull
    private static final String placementId5;

    @NotNull
    private static final String placementId6;

    @NotNull
    private static final String placementId7;

    @NotNull
    private static final String placementId8;

    @NotNull
    private static final String placementId9;

    @NotNull
    private static final String placementId10;

    @NotNull
    private static final String placementId11;

    @NotNull
    private static final String placementId12;

    static {
        // The fields are assigned before instance is built, so a getter called through instance
        // never sees an unset field.
        placementId1 = "PLACEMENT_ID_PLACEHOLDER_1";
        placementId2 = "PLACEMENT_ID_PLACEHOLDER_2";
        placementId3 = "PLACEMENT_ID_PLACEHOLDER_3";
        placementId4 = "PLACEMENT_ID_PLACEHOLDER_4";
        placementId5 = "PLACEMENT_ID_PLACEHOLDER_5";
        placementId6 = "PLACEMENT_ID_PLACEHOLDER_6";
        placementId7 = "PLACEMENT_ID_PLACEHOLDER_7";
        placementId8 = "PLACEMENT_ID_PLACEHOLDER_8";
        placementId9 = "PLACEMENT_ID_PLACEHOLDER_9";
        placementId10 = "PLACEMENT_ID_PLACEHOLDER_10";
        placementId11 = "PLACEMENT_ID_PLACEHOLDER_11";
        placementId12 = "PLACEMENT_ID_PLACEHOLDER_12";
        instance = new AdPlacementIds();
    }

    /**
     * Private, so the static instance is the only object of this class.
     */
    private AdPlacementIds() {
    }

    @NotNull
    public final String getPlacementId1() {
        return placementId1;
    }

    @NotNull
    public final String getPlacementId5() {
        return placementId5;
    }

    @NotNull
    public final String getPlacementId9() {
        return placementId9;
    }

    @NotNull
    public final String getPlacementId12() {
        return placementId12;
    }

    @NotNull
    public final String getPlacementId7() {
        return placementId7;
    }

    @NotNull
    public final String getPlacementId4() {
        return placementId4;
    }

    @NotNull
    public final String getPlacementId10() {
        return placementId10;
    }

    @NotNull
    public final String getPlacementId3() {
        return placementId3;
    }

    @NotNull
    public final String getPlacementId11() {
        return placementId11;
    }

    @NotNull
    public final String getPlacementId6() {
        return placementId6;
    }

    @NotNull
    public final String getPlacementId8() {
        return placementId8;
    }

    @NotNull
    public final String getPlacementId2() {
        return placementId2;
    }

    /**
     * Returns the same string as getPlacementId1, so changing placementId1 changes both getters.
     */
    @NotNull
    public final String fullScreenId() {
        return placementId1;
    }

    /**
     * Returns the same string as getPlacementId2.
     */
    @NotNull
    public final String secondFullScreenId() {
        return placementId2;
    }

    /**
     * Returns the same string as getPlacementId3.
     */
    @NotNull
    public final String exitPopupId() {
        return placementId3;
    }

    /**
     * Returns the same string as getPlacementId4.
     */
    @NotNull
    public final String tipPopupId() {
        return placementId4;
    }

    /**
     * Returns the same string as getPlacementId5.
     */
    @NotNull
    public final String nativeInsertId() {
        return placementId5;
    }
}
