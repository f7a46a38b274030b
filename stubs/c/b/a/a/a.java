// Stand-in for a channel reader library, which can't be had: reads the channel the app was
// packaged with from the application meta-data "channel".
package c.b.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class a {
    private a() {
    }

    /**
     * The packaged channel, or null when the app carries none.
     */
    public static String e(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
