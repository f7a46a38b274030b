package ad.display;

/**
 * Holds a fixed layout resource id as a plain int constant.
 */
public final class AdResourceIds {
    public static final int layoutId = 2131624078;
}
