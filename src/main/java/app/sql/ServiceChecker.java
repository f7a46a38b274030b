/*
 * Tells whether a package declares a service with the exact class name that is exported, enabled
 * and guarded by no permission. Any exception yields false, such as an unknown package or a null
 * services array when the package declares none.
 */
package app.sql;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class ServiceChecker {

    public static boolean isServiceEnabled(Context context, String packageName, String className) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SERVICES);
            ServiceInfo[] services = pi.services;
            for (ServiceInfo service : services) {
                if (service.exported
                        && service.enabled
                        && service.permission == null
                        && service.name.equals(className)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
