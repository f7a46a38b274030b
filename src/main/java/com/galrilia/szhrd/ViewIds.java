package com.galrilia.szhrd;

/**
 * View ids that the popups look up, equal to the generated R.id values.
 */
public final class ViewIds {
    /**
     * Copied from R.id when the class loads; a renamed view id in a layout must be renamed here
     * too.
     */
    public static final int fl_container = R.id.fl_container;
    public static final int iv_close = R.id.iv_close;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_title = R.id.tv_title;
    public static final int iv_dismiss = R.id.iv_dismiss;
    public static final int ll_restart = R.id.ll_restart;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int ll_level = R.id.ll_level;
    public static final int et_content = R.id.et_content;

    private ViewIds() {
    }
}
