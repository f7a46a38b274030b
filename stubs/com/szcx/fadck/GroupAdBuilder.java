// Stand-in for the ad SDK (com.szcx.fadck), which can't be had: a plain ad service with no network.
package com.szcx.fadck;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An ad placed into a ViewGroup: a plain placeholder of the configured size, whose click is the
 * ad's click.
 */
public class GroupAdBuilder extends AdWithQueue {
    private final ViewGroup group;
    private TextView placeholder;

    protected GroupAdBuilder(ViewGroup group) {
        this.group = group;
    }

    public static GroupAdBuilder create(ViewGroup group) {
        return new GroupAdBuilder(group);
    }

    @Override
    protected void attach() {
        Context context = group.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        AdConfig config = getConfig();
        placeholder = new TextView(context);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(0xFF3949AB);
        placeholder.setOnClickListener(v -> dispatch(Fadcker.EVENT_CLICK));
        group.addView(placeholder, new ViewGroup.LayoutParams(
                config.getWidth() > 0 ? (int) (config.getWidth() * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                config.getHeight() > 0 ? (int) (config.getHeight() * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void detach() {
        if (placeholder != null) {
            group.removeView(placeholder);
            placeholder = null;
        }
    }
}
