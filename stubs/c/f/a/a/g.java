// Stand-in for a channel reader library, which can't be had: reads the channel the app was
// packaged with from the application meta-data "channel".
package c.f.a.a;

import android.content.Context;

public final class g {
    private g() {
    }

    /**
     * The packaged channel's info, or null when the app carries none.
     */
    public static b_2 b(Context context) {
        String channel = c.b.a.a.a.e(context);
        return channel == null ? null : new b_2(channel);
    }
}
