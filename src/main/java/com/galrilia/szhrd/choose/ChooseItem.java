/*
 * Value object for one chooser entry: a name, two int values for background and title background,
 * and a nullable show flag. equals, hashCode and toString all compare or print these four fields,
 * so two entries with the same values act as equal keys.
 */
package com.galrilia.szhrd.choose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChooseItem {

    @Nullable
    private String descName;
    private int background;
    private int titleBackground;
    @Nullable
    private Boolean isShow;

    public ChooseItem(@Nullable String descName, int background, int titleBackground, @Nullable Boolean isShow) {
        this.descName = descName;
        this.background = background;
        this.titleBackground = titleBackground;
        this.isShow = isShow;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ChooseItem(String descName, int background, int titleBackground, Boolean isShow, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 pick the name, background, title background and show flag; mask
        // 5 replaces only the name with "" and the title background with 0.
        this((mask & 1) != 0 ? "" : descName, (mask & 2) != 0 ? 0 : background, (mask & 4) != 0 ? 0 : titleBackground, (mask & 8) != 0 ? Boolean.FALSE : isShow);
    }

    public ChooseItem() {
        // Mask 15 sets all four bits, so the nulls passed here are dropped and the entry becomes
        // ("", 0, 0, FALSE), not nulls.
        this(null, 0, 0, null, 15, null);
    }

    public final int getTitleBackground() {
        return this.titleBackground;
    }

    @NotNull
    public String toString() {
        return "ChooseItem(descName=" + this.descName + ", background=" + this.background + ", titleBackground=" + this.titleBackground + ", isShow=" + this.isShow + ")";
    }

    public int hashCode() {
        String name = this.descName;
        // A null name or flag counts as 0. For example, name null, background 2, title background
        // 3 and flag null give ((0·31+2)·31+3)·31 = 2015.
        int result = (((name != null ? name.hashCode() : 0) * 31 + this.background) * 31 + this.titleBackground) * 31;
        Boolean show = this.isShow;
        return result + (show != null ? show.hashCode() : 0);
    }

    public boolean equals(@Nullable Object other) {
        // Returns true at once for the same object, before any field is compared.
        if (this != other) {
            if (other instanceof ChooseItem) {
                ChooseItem item = (ChooseItem) other;
                // Intrinsics.areEqual treats two nulls as equal, so fields match the same way
                // hashCode treats them, and equal entries get equal hashes.
                if (Intrinsics.areEqual(this.descName, item.descName) && this.background == item.background && this.titleBackground == item.titleBackground && Intrinsics.areEqual(this.isShow, item.isShow)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
